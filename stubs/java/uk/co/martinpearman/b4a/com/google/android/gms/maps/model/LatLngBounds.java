// Stand-in for the Google Maps SDK's LatLng bounds (the maps SDK can't be had here): a south-west
// and a north-east corner, as built by LatLngBoundsBuilder. The east edge may lie west of the west
// edge when the bounds cross the 180th meridian.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class LatLngBounds extends AbsObjectWrapper<LatLngBounds.Bounds> {

    public static final class Bounds {
        public final MapFragmentWrapper.LatLng southwest;
        public final MapFragmentWrapper.LatLng northeast;

        public Bounds(MapFragmentWrapper.LatLng southwest, MapFragmentWrapper.LatLng northeast) {
            this.southwest = southwest;
            this.northeast = northeast;
        }

        /** Longitude span in degrees, eastwards from the west edge (0..360). */
        public double longitudeSpan() {
            double span = northeast.longitude - southwest.longitude;
            return span < 0 ? span + 360 : span;
        }

        public MapFragmentWrapper.LatLng center() {
            double lng = southwest.longitude + longitudeSpan() / 2;
            if (lng > 180)
                lng -= 360;
            double y = (mercatorY(southwest.latitude) + mercatorY(northeast.latitude)) / 2;
            double lat = Math.toDegrees(Math.atan(Math.sinh(y)));
            return new MapFragmentWrapper.LatLng(lat, lng);
        }

        /** Web Mercator y of a latitude, in radians (the poles are cut at 85.0511 degrees as on the map). */
        public static double mercatorY(double latitude) {
            double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
            return Math.log(Math.tan(Math.PI / 4 + lat / 2));
        }
    }
}
