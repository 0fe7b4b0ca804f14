// Stand-in for the Google Maps view (the maps SDK and its service can't be had here): a plain view
// that keeps the markers and the camera position the code sets and shows them as text, one line per
// marker (a tap on a line raises "<event>_markerclick" as a tap on a marker would). The map is ready
// as soon as its view exists: "<event>_ready" is raised then (posted).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class MapFragmentWrapper extends AbsObjectWrapper<MapFragmentWrapper.MapView> {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Called by the layout loader: the map's view fills the designer's base panel. */
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, anywheresoftware.b4a.objects.collections.Map props) {
        ViewGroup parent = (ViewGroup) (Object) base.getObject();
        MapView view = new MapView(parent.getContext(), this);
        setObject(view);
        fillParent(parent, view);
        ba.raiseEventFromUI(this, eventName + "_ready");
    }

    /** Keeps the view as large as the base panel, also when a designer script resizes the panel later. */
    static void fillParent(ViewGroup parent, final View child) {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : parent.getWidth();
        int h = lp != null && lp.height > 0 ? lp.height : parent.getHeight();
        parent.addView(child, new BALayout.LayoutParams(0, 0, w, h));
        parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                ViewGroup.LayoutParams clp = child.getLayoutParams();
                if (clp.width != r - l || clp.height != b - t)
                    child.setLayoutParams(new BALayout.LayoutParams(0, 0, r - l, b - t));
            }
        });
    }

    /** The stand-in map needs no Play services: always there. */
    public boolean IsGooglePlayServicesAvailable(BA ba) {
        return true;
    }

    /** An uninitialized GoogleMapWrapper until the view exists. */
    public GoogleMapWrapper GetMap() {
        GoogleMapWrapper map = new GoogleMapWrapper();
        if (IsInitialized())
            map.setObject(getObject().map);
        return map;
    }

    void markerClicked(Marker marker) {
        MarkerWrapper mw = new MarkerWrapper();
        mw.setObject(marker);
        ba.raiseEvent(this, eventName + "_markerclick", mw);
    }

    // ----- the objects the wrappers hold -----

    public static final class LatLng {
        public final double latitude;
        public final double longitude;

        /**
         * Google's LatLng clamps latitude to the range -90 to 90 and wraps longitude into the
         * range -180 to 180. This stub keeps both values exactly as given, so a latitude of 95
         * stays 95.
         */
        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
        }
    }

    public static final class CameraPosition {
        public final LatLng target;
        public final float zoom;

        public CameraPosition(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    public static final class Marker {
        final GoogleMap map;
        LatLng position;
        String title;
        String snippet;

        Marker(GoogleMap map, LatLng position, String title) {
            this.map = map;
            this.position = position;
            this.title = title;
        }
    }

    /** The map's state: markers, camera, my-location layer. */
    public static final class GoogleMap {
        final MapView view;
        final ArrayList<Marker> markers = new ArrayList<Marker>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
        boolean myLocationEnabled;

        GoogleMap(MapView view) {
            this.view = view;
        }

        public void setCameraPosition(CameraPosition camera) {
            this.camera = camera;
            view.refresh();
        }

        public View getView() {
            return view;
        }

        /** Width and height of the map view in pixels (0 before it is laid out and sized). */
        public int getWidth() {
            return view.getWidth() > 0 ? view.getWidth() : Math.max(0, view.getLayoutParams() == null ? 0 : view.getLayoutParams().width);
        }

        public int getHeight() {
            return view.getHeight() > 0 ? view.getHeight() : Math.max(0, view.getLayoutParams() == null ? 0 : view.getLayoutParams().height);
        }
    }

    /** The view: the camera position on top, then one line per marker (title and snippet). */
    public static final class MapView extends ScrollView {
        final MapFragmentWrapper owner;
        final GoogleMap map;
        private final LinearLayout lines;

        MapView(Context context, MapFragmentWrapper owner) {
            super(context);
            this.owner = owner;
            this.map = new GoogleMap(this);
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
            lines = new LinearLayout(context);
            lines.setOrientation(LinearLayout.VERTICAL);
            addView(lines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            refresh();
        }

        void refresh() {
            lines.removeAllViews();
            TextView head = line();
            head.setText(String.format(Locale.US, "Map %s, zoom %.1f%s", map.camera.target, map.camera.zoom,
                    map.myLocationEnabled ? ", my location on" : ""));
            for (final Marker m : map.markers) {
                TextView tv = line();
                tv.setText(m.snippet == null || m.snippet.length() == 0 ? m.title : m.title + ": " + m.snippet);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.markerClicked(m);
                    }
                });
            }
        }

        private TextView line() {
            TextView tv = new TextView(getContext());
            tv.setTextColor(Color.rgb(0x20, 0x20, 0x20));
            int pad = Math.round(4 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            lines.addView(tv);
            return tv;
        }
    }

    // ----- the wrappers the code uses -----

    public static class GoogleMapWrapper extends AbsObjectWrapper<GoogleMap> {
        public MarkerWrapper AddMarker(double latitude, double longitude, String title) {
            GoogleMap map = getObject();
            Marker m = new Marker(map, new LatLng(latitude, longitude), title);
            map.markers.add(m);
            map.view.refresh();
            MarkerWrapper mw = new MarkerWrapper();
            mw.setObject(m);
            return mw;
        }

        /**
         * Google's clear() removes every overlay from the map, including shapes and tile layers.
         * This stub holds only markers, so only the marker list is emptied before the text view is
         * redrawn.
         */
        public void Clear() {
            getObject().markers.clear();
            getObject().view.refresh();
        }

        /**
         * Google's animateCamera moves the camera gradually, and the reported position changes
         * until the animation ends. Here the new position is stored and shown at once. A
         * getCameraPosition call right after this one therefore already returns the target and
         * zoom.
         */
        public void AnimateCamera(Object cameraPosition) {
            getObject().setCameraPosition((CameraPosition) cameraPosition);
        }

        public CameraPositionWrapper getCameraPosition() {
            CameraPositionWrapper cw = new CameraPositionWrapper();
            cw.setObject(getObject().camera);
            return cw;
        }

        public void setMyLocationEnabled(boolean enabled) {
            getObject().myLocationEnabled = enabled;
            getObject().view.refresh();
        }
    }

    public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
        public void Initialize(double latitude, double longitude, float zoom) {
            setObject(new CameraPosition(new LatLng(latitude, longitude), zoom));
        }

        public float getZoom() {
            return getObject().zoom;
        }
    }

    public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
        public void Initialize(double latitude, double longitude) {
            setObject(new LatLng(latitude, longitude));
        }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
        public LatLngWrapper getPosition() {
            LatLngWrapper lw = new LatLngWrapper();
            lw.setObject(getObject().position);
            return lw;
        }

        public String getTitle() {
            return getObject().title;
        }

        public void setSnippet(String snippet) {
            getObject().snippet = snippet;
            getObject().map.view.refresh();
        }
    }
}
