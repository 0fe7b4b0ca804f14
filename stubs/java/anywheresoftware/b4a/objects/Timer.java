// Stand-in for the B4A core library: Timer. While enabled it raises "<eventname>_tick" on the BA it
// was initialized with every Interval milliseconds, through the main looper's handler. Ticks that
// fall while the module's activity is paused are skipped.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    /** Changes whenever the schedule changes, so that an older posted tick does nothing. */
    private int generation;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean value) {
        if (value && ba == null)
            throw new RuntimeException("Timer should first be initialized.");
        if (value == enabled)
            return;
        enabled = value;
        generation++;
        if (value)
            schedule();
    }

    private void schedule() {
        final int g = generation;
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (!enabled || g != generation)
                    return;
                schedule();
                if (!ba.isActivityPaused())
                    ba.raiseEvent2(Timer.this, false, eventName, false);
            }
        }, Math.max(interval, 1));
    }
}
