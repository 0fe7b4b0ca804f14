// Stand-in for the B4A runtime (no registry serves it): the receiver module's handle on its
// BroadcastReceiver (the generated shell only creates it).
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
