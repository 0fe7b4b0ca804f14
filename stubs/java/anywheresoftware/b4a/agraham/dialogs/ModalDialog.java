// Stand-in helper for the synchronous B4A dialogs (agraham Dialogs, com.maximus id): shows an AlertDialog and
// keeps running the main looper's messages until one of its buttons (or list items) is tapped, as a modal
// dialog does. On a device the wait takes the next message as it comes (where the platform lets the queue be
// read). On the test host (Robolectric: the test thread is the main looper) it cannot wait for a tap that is
// not queued yet: it runs the messages that are already due, so a test answers by posting to the main looper,
// before the dialog opens, a runnable that taps the button; when no due message is left the dialog is closed
// unanswered (DialogResponse.CANCEL, -3). A tapped button answers at once, not through a posted message.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ModalDialog {
    private ModalDialog() {
    }

    /** The context dialogs are shown on: the BA's activity (or the best one the process has). */
    public static Context context(BA ba) {
        return ba.getActivityContext();
    }

    /**
     * Shows a dialog with the given view and buttons (empty text = no button) and returns the button tapped
     * (DialogInterface.BUTTON_POSITIVE / _NEUTRAL (cancel) / _NEGATIVE), or BUTTON_NEUTRAL when closed unanswered.
     * listItems, when not null, makes a list dialog; a tapped item's index is then returned.
     */
    public static int show(BA ba, CharSequence title, CharSequence message, View view, String positive, String cancel,
                           String negative, Bitmap icon, CharSequence[] listItems) {
        Context c = context(ba);
        if (!(c instanceof Activity) || ((Activity) c).isFinishing()) {
            BA.LogInfo("Dialog without an activity: " + title + " - " + message);
            return DialogInterface.BUTTON_NEUTRAL;
        }
        final int[] result = {Integer.MIN_VALUE};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(c);
        if (title != null && title.length() > 0)
            b.setTitle(title);
        if (listItems != null)
            b.setItems(listItems, click);
        else if (message != null && message.length() > 0)
            b.setMessage(message);
        if (view != null)
            b.setView(view);
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new BitmapDrawable(c.getResources(), icon));
        b.setCancelable(true);
        final AlertDialog d = b.create();
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                Msgbox.unregister(d);
            }
        });
        d.show();
        Msgbox.register(d);
        // a tapped button answers at once (not through a posted message), so the answer is there when the tap returns
        for (final int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            android.widget.Button button = d.getButton(which);
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        result[0] = which;
                        d.dismiss();
                    }
                });
            }
        }
        runUntil(d, result);
        if (d.isShowing())
            d.dismiss();
        return result[0] == Integer.MIN_VALUE ? DialogInterface.BUTTON_NEUTRAL : result[0];
    }

    private static Field messagesField;
    private static Method nextMethod;

    /** Runs the main looper's messages until the dialog is answered or closed (see the top of the file). */
    private static void runUntil(AlertDialog d, int[] result) {
        if (Looper.myLooper() != Looper.getMainLooper())
            return;
        boolean mayBlock = !"robolectric".equals(Build.FINGERPRINT);
        try {
            if (nextMethod == null) {
                messagesField = MessageQueue.class.getDeclaredField("mMessages");
                messagesField.setAccessible(true);
                nextMethod = MessageQueue.class.getDeclaredMethod("next");
                nextMethod.setAccessible(true);
            }
            MessageQueue q = Looper.myQueue();
            while (result[0] == Integer.MIN_VALUE && d.isShowing()) {
                if (!mayBlock) {
                    Message head = (Message) messagesField.get(q);
                    if (head == null || head.getTarget() == null || head.getWhen() > SystemClock.uptimeMillis())
                        return;
                }
                Message m = (Message) nextMethod.invoke(q);
                if (m == null)
                    return;
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            BA.LogInfo("modal dialog cannot wait: " + e);
        }
    }
}
