// Stand-in for the B4A Phone library (no registry serves it), written from its callers: device facts, the soft
// keyboard, browser and e-mail intents, the system content chooser and a screen wake lock.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void HideKeyboard(ActivityWrapper Activity) {
        Object o = Activity.getObjectOrNull();
        if (!(o instanceof View))
            return;
        View v = (View) o;
        InputMethodManager imm = (InputMethodManager) BA.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** Intents that open other apps. */
    public static class PhoneIntents {
        public static Intent OpenBrowser(String Uri) {
            return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(Uri));
        }
    }

    /** An e-mail to hand to the user's mail app. */
    public static class Email {
        public List To = newList();
        public String Subject = "";
        public String Body = "";

        private static List newList() {
            List l = new List();
            l.Initialize();
            return l;
        }

        private static String[] strings(List l) {
            String[] s = new String[l.getSize()];
            for (int i = 0; i < s.length; i++)
                s[i] = String.valueOf(l.Get(i));
            return s;
        }

        public Intent GetIntent() {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, strings(To));
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            i.putExtra(Intent.EXTRA_TEXT, Body);
            return i;
        }
    }

    /**
     * Lets the user pick a document with the system chooser. Raises {@code <event>_result(boolean success,
     * String dir, String fileName)}: for a file Uri the folder and the name; for any other Uri dir is
     * "ContentDir" and fileName the Uri string (e.g. content://...).
     */
    public static class ContentChooser {
        public static final String ContentDir = "ContentDir";
        private String eventName;

        public void Initialize(String EventName) {
            eventName = EventName.toLowerCase(BA.cul) + "_result";
        }

        public void Show(final BA ba, String Mime, String Title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType(Mime);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            final String ev = eventName;
            ba.startActivityForResult(new BA.IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    Uri uri = data == null ? null : data.getData();
                    if (resultCode != Activity.RESULT_OK || uri == null) {
                        ba.raiseEvent(ContentChooser.this, ev, false, "", "");
                    } else if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                        java.io.File f = new java.io.File(uri.getPath());
                        ba.raiseEvent(ContentChooser.this, ev, true, String.valueOf(f.getParent()), f.getName());
                    } else {
                        ba.raiseEvent(ContentChooser.this, ev, true, ContentDir, uri.toString());
                    }
                }
            }, Intent.createChooser(i, Title));
        }
    }

    /** Keeps the screen on while a screen wants it. */
    public static class PhoneWakeState {
        private static PowerManager.WakeLock wakeLock;

        @SuppressWarnings("deprecation")
        public void KeepAlive(BA ba, boolean BrightScreen) {
            ReleaseKeepAlive();
            PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            int level = BrightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
            wakeLock = pm.newWakeLock(level | PowerManager.ACQUIRE_CAUSES_WAKEUP, "stash2go:keepalive");
            wakeLock.acquire();
        }

        public void ReleaseKeepAlive() {
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            wakeLock = null;
        }
    }
}
