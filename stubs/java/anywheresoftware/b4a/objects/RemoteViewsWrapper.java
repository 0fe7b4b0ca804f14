// Stand-in for the B4A core: home-screen widget views (android.widget.RemoteViews) of a receiver module.
// Views are named as in the widget's layout file (assets/NAME.bal); a name is found among the ids of the
// receiver's Android layout whose resource name ends with "_<name>" (e.g. hotrightnowwidget3_pic1 for pic1).
// A view whose <event>_click sub exists gets a click PendingIntent back to the receiver; HandleWidgetEvents
// turns it into that sub, and APPWIDGET_UPDATE / APPWIDGET_DISABLED into <rv event>_RequestUpdate / _Disabled.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteViewsWrapper extends AbsObjectWrapper<RemoteViews> {
    private static final String EVENT_EXTRA = "b4a_internal_event";

    private String eventName;
    private int layoutId;
    private final HashMap<String, Integer> ids = new HashMap<String, Integer>();

    public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
        Context c = ba.context.getApplicationContext() != null ? ba.context.getApplicationContext() : ba.context;
        RemoteViewsWrapper rv = new RemoteViewsWrapper();
        rv.eventName = eventName.toLowerCase(BA.cul);
        rv.layoutId = layoutId;
        rv.setObject(new RemoteViews(c.getPackageName(), layoutId));
        rv.collectIds(c);
        LinkedHashMap<String, String> views = new LinkedHashMap<String, String>();
        try {
            JSONArray list = LayoutBuilder.readLayoutFile(c, layoutName).optJSONArray("views");
            if (list != null)
                collectNames(list, views);
        } catch (Exception e) {
            BA.LogInfo("widget layout " + layoutName + ": " + e + "; using the view ids of the Android layout");
            for (String name : rv.ids.keySet())
                views.put(name, name);
        }
        int request = layoutId & 0xffff;
        for (java.util.Map.Entry<String, String> v : views.entrySet()) {
            String sub = v.getValue() + "_click";
            Integer id = rv.ids.get(v.getKey());
            if (id == null || !ba.subExists(sub))
                continue;
            Intent i = new Intent(c, receiverClass(ba));
            i.setAction("b4a_widget_click_" + v.getKey());
            i.putExtra(EVENT_EXTRA, sub);
            PendingIntent pi = PendingIntent.getBroadcast(c, (request << 8) + id % 256, i,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.getObject().setOnClickPendingIntent(id, pi);
        }
        return rv;
    }

    private static void collectNames(JSONArray list, HashMap<String, String> into) throws Exception {
        for (int k = 0; k < list.length(); k++) {
            JSONObject j = list.getJSONObject(k);
            String name = j.getString("name").toLowerCase(BA.cul);
            into.put(name, j.optString("event", name).toLowerCase(BA.cul));
            JSONArray children = j.optJSONArray("children");
            if (children != null)
                collectNames(children, into);
        }
    }

    /** Maps the view names to the ids of the Android layout: the part of each id's name after the first '_'. */
    private void collectIds(Context c) {
        View root = LayoutInflater.from(c).inflate(layoutId, null);
        addIds(c, root);
    }

    private void addIds(Context c, View v) {
        if (v.getId() != View.NO_ID) {
            try {
                String entry = c.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
                int u = entry.indexOf('_');
                ids.put(u >= 0 ? entry.substring(u + 1) : entry, v.getId());
            } catch (RuntimeException e) {
                // an id without a name
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                addIds(c, g.getChildAt(i));
        }
    }

    private static Class<?> receiverClass(BA ba) {
        try {
            return Class.forName(ba.className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private int id(String viewName) {
        Integer id = ids.get(viewName.toLowerCase(BA.cul));
        if (id == null)
            throw new RuntimeException("Widget view not found: " + viewName);
        return id;
    }

    public void SetText(BA ba, String viewName, CharSequence text) {
        getObject().setTextViewText(id(viewName), text);
    }

    public void SetImage(BA ba, String viewName, Object bitmap) {
        if (bitmap instanceof ObjectWrapper)
            bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
        getObject().setImageViewBitmap(id(viewName), (Bitmap) bitmap);
    }

    /** Raises the widget event the intent carries; false when the intent is not a widget event. */
    public boolean HandleWidgetEvents(BA ba, Object intent) {
        if (intent instanceof ObjectWrapper)
            intent = ((ObjectWrapper<?>) intent).getObjectOrNull();
        Intent i = (Intent) intent;
        if (i == null)
            return false;
        String ev = i.getStringExtra(EVENT_EXTRA);
        if (ev != null) {
            ba.raiseEvent(null, ev);
            return true;
        }
        String action = i.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            ba.raiseEvent(null, eventName + "_requestupdate");
            return true;
        }
        if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
            ba.raiseEvent(null, eventName + "_disabled");
            return true;
        }
        return false;
    }

    /** Pushes the views to every widget of this receiver. */
    public void UpdateWidget(BA ba) {
        Context c = ba.context.getApplicationContext() != null ? ba.context.getApplicationContext() : ba.context;
        AppWidgetManager m = AppWidgetManager.getInstance(c);
        // by the ids of the receiver's widgets: the same as updateAppWidget(provider, views), also on the test host
        m.updateAppWidget(m.getAppWidgetIds(new ComponentName(c, receiverClass(ba))), getObject());
    }
}
