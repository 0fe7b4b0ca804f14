// Stand-in for the B4A Phone library's PackageManager (no registry serves it), written from its callers: the
// apps that handle an intent, their icons, labels and versions.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
    private static PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** The activities that can handle the intent, each as "package/class". */
    public List QueryIntentActivities(Intent Intent) {
        List l = new List();
        l.Initialize();
        for (ResolveInfo ri : pm().queryIntentActivities(Intent, 0))
            l.Add(ri.activityInfo.packageName + "/" + ri.activityInfo.name);
        return l;
    }

    public Drawable GetApplicationIcon(String Package) throws PackageManager.NameNotFoundException {
        return pm().getApplicationIcon(Package);
    }

    public String GetApplicationLabel(String Package) throws PackageManager.NameNotFoundException {
        return String.valueOf(pm().getApplicationLabel(pm().getApplicationInfo(Package, 0)));
    }

    public int GetVersionCode(String Package) throws PackageManager.NameNotFoundException {
        return (int) pm().getPackageInfo(Package, 0).getLongVersionCode();
    }

    public String GetVersionName(String Package) throws PackageManager.NameNotFoundException {
        return pm().getPackageInfo(Package, 0).versionName;
    }
}
