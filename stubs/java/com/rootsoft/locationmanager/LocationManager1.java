// Stand-in for the device location (no GPS or network location here): the position is the setting
// stash2go.location (system property) or else STASH2GO_LOCATION (environment), "lat,lng" in
// degrees. A request reports it once as "<event>_locationchanged"; with no setting it reports
// "<event>_providerdisabled" instead, as a phone with location turned off would.
package com.rootsoft.locationmanager;

import android.location.LocationManager;

import anywheresoftware.b4a.BA;

public class LocationManager1 {
    private BA ba;
    private String eventName;
    private boolean listening;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Raises (posted) "<event>_locationchanged"(longitude, latitude, altitude, speed, accuracy, provider, bearing, time). */
    public void requestMobileLocation() {
        if (ba == null)
            throw new IllegalStateException("LocationManager1 is not initialized");
        listening = true;
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!listening)
                    return;
                double[] p = position();
                if (p == null)
                    ba.raiseEvent(LocationManager1.this, eventName + "_providerdisabled", LocationManager.NETWORK_PROVIDER);
                else
                    ba.raiseEvent(LocationManager1.this, eventName + "_locationchanged", p[1], p[0], 0.0, 0f, 20f,
                            LocationManager.NETWORK_PROVIDER, 0f, System.currentTimeMillis());
            }
        });
    }

    public void stopMobileListening() {
        listening = false;
    }

    /** {latitude, longitude} from the setting, or null when it is unset or not two numbers. */
    private static double[] position() {
        String s = System.getProperty("stash2go.location");
        if (s == null || s.trim().isEmpty())
            s = System.getenv("STASH2GO_LOCATION");
        if (s == null)
            return null;
        String[] parts = s.split(",");
        if (parts.length != 2)
            return null;
        try {
            return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
