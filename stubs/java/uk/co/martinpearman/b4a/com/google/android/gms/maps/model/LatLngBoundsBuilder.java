// Stand-in for the Google Maps SDK's bounds builder (the maps SDK can't be had here): grows the
// smallest bounds that hold every included point; a longitude outside is reached over the shorter
// way round, east or west.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class LatLngBoundsBuilder extends AbsObjectWrapper<LatLngBoundsBuilder.State> {

    public static final class State {
        boolean empty = true;
        double south, north, west, east;
    }

    public void Initialize() {
        setObject(new State());
    }

    /** point: a LatLng (LatLngWrapper.getObject()). */
    public void Include(Object point) {
        MapFragmentWrapper.LatLng p = (MapFragmentWrapper.LatLng) point;
        State s = getObject();
        if (s.empty) {
            s.empty = false;
            s.south = s.north = p.latitude;
            s.west = s.east = p.longitude;
            return;
        }
        s.south = Math.min(s.south, p.latitude);
        s.north = Math.max(s.north, p.latitude);
        if (!containsLongitude(s, p.longitude)) {
            double eastwards = mod360(p.longitude - s.east);
            double westwards = mod360(s.west - p.longitude);
            if (eastwards < westwards)
                s.east = p.longitude;
            else
                s.west = p.longitude;
        }
    }

    public LatLngBounds Build() {
        State s = getObject();
        if (s.empty)
            throw new IllegalStateException("no included points");
        LatLngBounds b = new LatLngBounds();
        b.setObject(new LatLngBounds.Bounds(new MapFragmentWrapper.LatLng(s.south, s.west),
                new MapFragmentWrapper.LatLng(s.north, s.east)));
        return b;
    }

    private static boolean containsLongitude(State s, double lng) {
        if (s.west <= s.east)
            return s.west <= lng && lng <= s.east;
        return lng >= s.west || lng <= s.east;
    }

    private static double mod360(double d) {
        d = d % 360;
        return d < 0 ? d + 360 : d;
    }
}
