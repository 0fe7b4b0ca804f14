// Stand-in for the geocoder (no geocoding service here). It answers from the same setting as the
// stand-in location (stash2go.location / STASH2GO_LOCATION, "lat,lng"): a place name resolves to
// that position (a name that is itself "lat,lng" resolves to those numbers), and a position
// resolves to one address whose line gives its coordinates. Results come posted as
// "<Initialize name>_geocodedone"(AddressWrapper[], tag).
package uk.co.martinpearman.b4a.location;

import android.location.Address;

import java.util.Locale;

import anywheresoftware.b4a.BA;

public class GeocoderWrapper {
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Whether a position to answer with is set. */
    public static boolean IsPresent() {
        return position(null) != null;
    }

    public void GetFromLocation(BA ba, double latitude, double longitude, int maxResults, String tag) {
        Address a = address(latitude, longitude, String.format(Locale.US, "%.5f, %.5f", latitude, longitude));
        done(ba, tag, maxResults > 0 ? new Address[] { a } : new Address[0]);
    }

    public void GetFromLocationName(BA ba, String locationName, int maxResults, String tag) {
        double[] p = position(locationName);
        if (p == null)
            p = position(null);
        done(ba, tag, p != null && maxResults > 0 ? new Address[] { address(p[0], p[1], locationName) } : new Address[0]);
    }

    private void done(BA ba, String tag, Address[] found) {
        AddressWrapper[] results = new AddressWrapper[found.length];
        for (int i = 0; i < found.length; i++) {
            results[i] = new AddressWrapper();
            results[i].setObject(found[i]);
        }
        ba.raiseEventFromUI(this, eventName + "_geocodedone", results, tag);
    }

    private static Address address(double latitude, double longitude, String line) {
        Address a = new Address(Locale.getDefault());
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAddressLine(0, line);
        return a;
    }

    /** {lat, lng} parsed from text, or (text null) from the setting; null if there is none. */
    private static double[] position(String text) {
        String s = text;
        if (s == null) {
            s = System.getProperty("stash2go.location");
            if (s == null || s.trim().isEmpty())
                s = System.getenv("STASH2GO_LOCATION");
        }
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
