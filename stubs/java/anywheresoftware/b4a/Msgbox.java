// Stand-in for the B4A runtime (no registry serves it): keeps the dialogs the keywords open so that
// an activity that pauses can close them (Msgbox.dismiss in onPause).
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    /** Set while dialogs are being closed because the activity pauses. */
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    /** Records a dialog that is now showing. */
    public static void register(Dialog d) {
        synchronized (open) {
            if (!open.contains(d))
                open.add(d);
        }
    }

    /** Forgets a dialog that was closed. */
    public static void unregister(Dialog d) {
        synchronized (open) {
            open.remove(d);
        }
    }

    /** Closes the open dialogs. */
    public static void dismiss(boolean closeAll) {
        ArrayList<Dialog> toClose;
        synchronized (open) {
            toClose = new ArrayList<Dialog>(open);
            open.clear();
        }
        if (toClose.isEmpty())
            return;
        isDismissing = true;
        for (Dialog d : toClose) {
            try {
                if (d.isShowing())
                    d.dismiss();
            } catch (RuntimeException e) {
                // the window may already be gone
            }
        }
    }
}
