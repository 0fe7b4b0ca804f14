// Stand-in for the B4A runtime (no registry serves it): the service module's handle on its Service
// and the start glue the generated shells call. There is no Starter service here, so activities
// and services start at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** One-time process setup for services: nothing is needed. */
    public static void init() {
    }

    /** Leaves the foreground state (if the service is in it). */
    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        /** true: the caller schedules its WaitForLayout itself (no Starter service to wait for). */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean fullScreen) {
            return true;
        }

        /** true: service_create is raised now. */
        public static boolean startFromServiceCreate(BA processBA, boolean unused) {
            return true;
        }

        /** Runs the start handler at once. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        /** Runs r on the main looper (only reached if a start had to wait). */
        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The start intent for service_start: the broadcast a receiver forwarded, else the intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent i = intent;
            if (intent != null && intent.hasExtra("b4a_internal_intent")) {
                Intent inner = intent.getParcelableExtra("b4a_internal_intent");
                if (inner != null)
                    i = inner;
            }
            IntentWrapper w = new IntentWrapper();
            w.setObject(i);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
            try {
                if (foreground && Build.VERSION.SDK_INT >= 26)
                    context.startForegroundService(intent);
                else
                    context.startService(intent);
            } catch (IllegalStateException e) {
                BA.LogInfo("Could not start service: " + e);
            }
        }
    }
}
