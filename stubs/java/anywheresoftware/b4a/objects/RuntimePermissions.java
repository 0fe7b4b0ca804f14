// Stand-in for the B4A RuntimePermissions library (no registry serves it), written from its callers: checks
// and requests Android runtime permissions; results arrive as activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private static int nextRequestCode = 1;

    /** True if the app holds the permission. */
    public boolean Check(String Permission) {
        return BA.applicationContext.checkSelfPermission(Permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Raises activity_permissionresult(permission, true) later when the permission is held. Otherwise asks for
     * it from the current activity; the activity's onRequestPermissionsResult raises the event. Without an
     * activity the event says false.
     */
    public void CheckAndRequest(final BA ba, final String Permission) {
        if (Check(Permission)) {
            post(ba, Permission, true);
            return;
        }
        Activity act = ba.activity;
        if (act == null) {
            BA abi = ba.getActivityBA();
            if (abi != null)
                act = abi.activity;
        }
        if (act == null || act.isFinishing()) {
            post(ba, Permission, false);
            return;
        }
        act.requestPermissions(new String[] { Permission }, nextRequestCode++);
    }

    private static void post(final BA ba, final String permission, final boolean granted) {
        BA.handler.post(() -> ba.raiseEvent(null, "activity_permissionresult", permission, granted));
    }

    /** A folder of the app on external storage (internal storage if there is none), created if needed. */
    public String GetSafeDirDefaultExternal(String SubFolder) {
        java.io.File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null)
            base = BA.applicationContext.getFilesDir();
        java.io.File dir = SubFolder == null || SubFolder.length() == 0 ? base : new java.io.File(base, SubFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
