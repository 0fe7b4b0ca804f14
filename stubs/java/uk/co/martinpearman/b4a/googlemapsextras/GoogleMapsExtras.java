// Stand-in for extra Google Maps calls (the maps SDK can't be had here): moves the stand-in map's
// camera to the centre of the bounds at the highest zoom (Web Mercator, 256 dip tiles) that shows
// the whole bounds inside the map view less the padding.
package uk.co.martinpearman.b4a.googlemapsextras;

import anywheresoftware.b4a.objects.MapFragmentWrapper;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.model.LatLngBounds;

public class GoogleMapsExtras {
    private static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    /** map: GoogleMapWrapper.getObject(); bounds: LatLngBounds.getObject(); padding in pixels on each side. */
    public static void AnimateToBounds(Object map, Object bounds, int padding) {
        MapFragmentWrapper.GoogleMap m = (MapFragmentWrapper.GoogleMap) map;
        LatLngBounds.Bounds b = (LatLngBounds.Bounds) bounds;
        float density = m.getView().getResources().getDisplayMetrics().density;
        // an unsized view counts as 256 dip square
        double width = (m.getWidth() > 0 ? m.getWidth() : 256 * density) - 2.0 * padding;
        double height = (m.getHeight() > 0 ? m.getHeight() : 256 * density) - 2.0 * padding;
        width = Math.max(width, 1) / density;
        height = Math.max(height, 1) / density;
        // the world is 256 * 2^zoom dip wide: 360 degrees of longitude, 2 pi of Mercator y
        double lngFraction = b.longitudeSpan() / 360;
        double yFraction = Math.abs(LatLngBounds.Bounds.mercatorY(b.northeast.latitude)
                - LatLngBounds.Bounds.mercatorY(b.southwest.latitude)) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (lngFraction > 0)
            zoom = Math.min(zoom, log2(width / 256 / lngFraction));
        if (yFraction > 0)
            zoom = Math.min(zoom, log2(height / 256 / yFraction));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        m.setCameraPosition(new MapFragmentWrapper.CameraPosition(b.center(), (float) zoom));
    }

    private static double log2(double d) {
        return Math.log(d) / Math.log(2);
    }
}
