// Stand-in for the B4A core: loads the layout files (assets/NAME.bal) and serves the designer scripts.
//
// The .bal format used here (UTF-8 JSON):
//
//   {"views": [ VIEW, ... ]}          views in z-order: the first is at the bottom
//
//   VIEW = {"name": "lbltitle",       required; the module field _lbltitle (any case) receives the view
//           "type": "Label",          required; Panel, Label, Button, EditText, ImageView, ScrollView,
//                                     HorizontalScrollView, ListView, WebView, CheckBox, RadioButton,
//                                     ToggleButton, SeekBar, ProgressBar, Spinner or CustomView
//           "event": "lbltitle",      event name (default: the name); events are raised as <event>_click ...
//           "left": 0, "top": 0, "width": 100, "height": 40,
//                                     position and size in dip; a negative width/height fills the parent
//           "text": "", "hint": "", "textColor": "#FF000000", "color": "#FFFFFFFF", "textSize": 14,
//           "gravity": "LEFT|CENTER_VERTICAL",  (names of android.view.Gravity constants joined by |, or a number)
//           "visible": true, "enabled": true, "checked": false, "max": 100, "value": 0,
//           "innerHeight": 300,       ScrollView: height of the inner panel in dip (default: the view's height)
//           "innerWidth": 300,        HorizontalScrollView: width of the inner panel in dip (default: the view's width)
//           "class": "de.donmanfred.PDFViewwrapper",  CustomView: the wrapper class
//           "children": [ VIEW, ... ]}  the views inside a Panel (or inside a ScrollView's inner panel)
//
// Only "name" and "type" are required. Loading creates each view in its parent, binds it to the module's
// field `_<name>` (a static field, or an instance field of the activity or class instance), choosing the
// wrapper by the field's declared type when it is a more specific view wrapper than "type" asks for
// (a field of another wrapper type gets the created view re-wrapped), wires its events on the given BA,
// then runs com.dalvono.Stash2Go.designerscripts.LS_<lower-case layout name>.LS_general with every named
// view (lower-case names), the parent's size in pixels and the device scale.
// A CustomView wrapper is created, given Initialize(BA, event) when it has that method, then
// DesignerCreateView(PanelWrapper base, LabelWrapper lbl, collections.Map props): base is a panel placed
// where the layout says, lbl carries the text properties, props holds the VIEW's JSON entries. The
// wrapper adds its own view into base. The views map (and so the designer script) sees the base panel.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
    private static double scaleRate = 0.3;
    private static Context scaleContext;

    /** A view of a loaded layout as the designer script reaches it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * The designer's AutoScaleAll: layouts are made for a 320 x 430 dip screen; on a larger or smaller one
     * every view's position, size and text size is multiplied by 1 + rate * ((width + height) / (750 dip) - 1).
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        if (scaleContext == null || views.isEmpty())
            return;
        LayoutValues lv = LayoutValues.getCurrent(scaleContext);
        double delta = (lv.Width + lv.Height) / (750.0 * lv.Scale) - 1;
        double s = 1 + scaleRate * delta;
        if (Math.abs(s - 1) < 1e-6)
            return;
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> w = a.vw;
            ViewGroup.LayoutParams lp = w.getObject().getLayoutParams();
            if (lp instanceof BALayout.LayoutParams) {
                BALayout.LayoutParams b = (BALayout.LayoutParams) lp;
                b.left = (int) Math.round(b.left * s);
                b.top = (int) Math.round(b.top * s);
                if (b.width >= 0)
                    b.width = (int) Math.round(b.width * s);
                if (b.height >= 0)
                    b.height = (int) Math.round(b.height * s);
                w.getObject().setLayoutParams(b);
            }
            if (w instanceof TextViewWrapper)
                ((TextViewWrapper<?>) w).setTextSize((float) (((TextViewWrapper<?>) w).getTextSize() * s));
        }
    }

    // ---- loading ----

    private static String[] assetNames;

    /** Reads assets/NAME.bal (any case, with or without the .bal extension). */
    public static JSONObject readLayoutFile(Context context, String layoutFile) throws Exception {
        String want = layoutFile.toLowerCase(BA.cul);
        if (!want.endsWith(".bal"))
            want = want + ".bal";
        if (assetNames == null)
            assetNames = context.getAssets().list("");
        String found = null;
        for (String n : assetNames) {
            if (n.toLowerCase(BA.cul).equals(want)) {
                found = n;
                break;
            }
        }
        if (found == null)
            throw new java.io.FileNotFoundException("layout file not found: " + layoutFile + " (assets/" + want + ")");
        InputStream in = context.getAssets().open(found);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return new JSONObject(new String(out.toByteArray(), "UTF-8"));
        } finally {
            in.close();
        }
    }

    /** The module whose fields receive the views: a class instance, or the activity / static module. */
    private static class Module {
        Class<?> cls;
        Object instance;
        final HashMap<String, Field> fields = new HashMap<String, Field>();

        Module(BA ba) {
            if (ba.eventsTarget != null) {
                instance = ba.eventsTarget;
                cls = instance.getClass();
            } else {
                cls = ba.getModuleClass();
                if (cls.isInstance(ba.context))
                    instance = ba.context;
                else if (ba.activity != null && cls.isInstance(ba.activity))
                    instance = ba.activity;
            }
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    String key = f.getName().toLowerCase(BA.cul);
                    if (!fields.containsKey(key))
                        fields.put(key, f);
                }
            }
        }

        Field field(String name) {
            Field f = fields.get("_" + name);
            if (f == null)
                return null;
            if (!Modifier.isStatic(f.getModifiers()) && instance == null)
                return null;
            f.setAccessible(true);
            return f;
        }

        void set(Field f, Object value) throws IllegalAccessException {
            f.set(Modifier.isStatic(f.getModifiers()) ? null : instance, value);
        }
    }

    /**
     * Loads a layout into parent (the activity's BALayout or a panel), binds the module's fields, wires the
     * events and runs the layout's designer script. parentWidth / parentHeight are the parent's size in pixels.
     */
    public static LayoutValues loadLayout(String layoutFile, BA ba, ViewGroup parent, int parentWidth, int parentHeight) throws Exception {
        Context context = ba.context;
        scaleContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JSONObject bal = readLayoutFile(context, layoutFile);
        Module module = new Module(ba);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        JSONArray list = bal.optJSONArray("views");
        if (list != null) {
            for (int i = 0; i < list.length(); i++)
                createView(list.getJSONObject(i), ba, parent, module, views);
        }
        LayoutValues lv = LayoutValues.getCurrent(context);
        String simple = layoutFile.toLowerCase(BA.cul);
        if (simple.endsWith(".bal"))
            simple = simple.substring(0, simple.length() - 4);
        String pkg = module.cls.getName().contains(".") ? module.cls.getName().substring(0, module.cls.getName().lastIndexOf('.')) : context.getPackageName();
        Class<?> script;
        try {
            script = Class.forName(pkg + ".designerscripts.LS_" + simple);
        } catch (ClassNotFoundException e) {
            return lv;
        }
        Method general = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
        try {
            general.invoke(null, ba, parent, lv, new HashMap<String, Object>(), views, parentWidth, parentHeight, BALayout.getDeviceScale());
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw new RuntimeException(t);
        }
        return lv;
    }

    private static Class<?> wrapperForType(String type) {
        switch (type.toLowerCase(BA.cul)) {
            case "panel": return PanelWrapper.class;
            case "label": return LabelWrapper.class;
            case "button": return ButtonWrapper.class;
            case "edittext": return EditTextWrapper.class;
            case "imageview": return ImageViewWrapper.class;
            case "scrollview": return ScrollViewWrapper.class;
            case "horizontalscrollview": return HorizontalScrollViewWrapper.class;
            case "listview": return ListViewWrapper.class;
            case "webview": return WebViewWrapper.class;
            case "checkbox": return CompoundButtonWrapper.CheckBoxWrapper.class;
            case "radiobutton": return CompoundButtonWrapper.RadioButtonWrapper.class;
            case "togglebutton": return CompoundButtonWrapper.ToggleButtonWrapper.class;
            case "seekbar": return SeekBarWrapper.class;
            case "progressbar": return ProgressBarWrapper.class;
            case "spinner": return ConcreteViewWrapper.class;
            default: return null;
        }
    }

    private static int px(JSONObject j, String key, float scale) {
        if (!j.has(key))
            return key.equals("width") || key.equals("height") ? -1 : 0;
        double v = j.optDouble(key, 0);
        if (v < 0)
            return -1;
        return (int) Math.round(v * scale);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void createView(JSONObject j, BA ba, ViewGroup parent, Module module, Map<String, ViewWrapperAndAnchor> views) throws Exception {
        String name = j.getString("name").toLowerCase(BA.cul);
        String type = j.optString("type", "");
        String event = j.optString("event", name);
        float scale = BALayout.getDeviceScale();
        int left = px(j, "left", scale), top = px(j, "top", scale), width = px(j, "width", scale), height = px(j, "height", scale);
        Field field = module.field(name);
        if (type.equalsIgnoreCase("CustomView")) {
            createCustomView(j, ba, parent, module, views, name, event, field, left, top, width, height);
            return;
        }
        Class<?> wc = wrapperForType(type);
        if (field != null && ViewWrapper.class.isAssignableFrom(field.getType()) && !Modifier.isAbstract(field.getType().getModifiers())
                && (wc == null || wc.isAssignableFrom(field.getType())))
            wc = field.getType();
        if (wc == null)
            throw new RuntimeException("Layout view " + name + ": unknown type '" + type + "'");
        ViewWrapper w = (ViewWrapper) wc.getDeclaredConstructor().newInstance();
        if (w instanceof ScrollViewWrapper) {
            int inner = j.has("innerHeight") ? px(j, "innerHeight", scale) : Math.max(0, height);
            ((ScrollViewWrapper) w).Initialize2(ba, inner, event);
        } else if (w instanceof HorizontalScrollViewWrapper) {
            int inner = j.has("innerWidth") ? px(j, "innerWidth", scale) : Math.max(0, width);
            ((HorizontalScrollViewWrapper) w).Initialize(ba, inner, event);
        } else if (type.equalsIgnoreCase("spinner") && wc == ConcreteViewWrapper.class) {
            Spinner sp = new Spinner(ba.context);
            sp.setAdapter(new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item));
            w.setObject(sp);
            w.innerInitialize(ba, event.toLowerCase(BA.cul), false);
        } else {
            w.Initialize(ba, event);
        }
        View view = (View) w.getObject();
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        addTo(parent, view, left, top, width, height);
        applyProperties(w, j);
        bind(module, field, w, view);
        views.put(name, new ViewWrapperAndAnchor(w));
        JSONArray children = j.optJSONArray("children");
        if (children != null) {
            ViewGroup container = null;
            if (w instanceof ScrollViewWrapper)
                container = (ViewGroup) ((ScrollViewWrapper) w).getPanel().getObject();
            else if (w instanceof HorizontalScrollViewWrapper)
                container = (ViewGroup) ((HorizontalScrollViewWrapper) w).getPanel().getObject();
            else if (view instanceof BALayout)
                container = (ViewGroup) view;
            if (container == null)
                throw new RuntimeException("Layout view " + name + " (" + type + ") cannot hold children");
            for (int i = 0; i < children.length(); i++)
                createView(children.getJSONObject(i), ba, container, module, views);
        }
    }

    private static void createCustomView(JSONObject j, BA ba, ViewGroup parent, Module module, Map<String, ViewWrapperAndAnchor> views,
                                         String name, String event, Field field, int left, int top, int width, int height) throws Exception {
        String cls = j.optString("class", "");
        Class<?> c = cls.length() > 0 ? Class.forName(cls) : field != null ? field.getType() : null;
        if (c == null)
            throw new RuntimeException("Layout view " + name + ": CustomView without class");
        Object cv = c.getDeclaredConstructor().newInstance();
        try {
            Method init = c.getMethod("Initialize", BA.class, String.class);
            init.invoke(cv, ba, event);
        } catch (NoSuchMethodException e) {
            // the custom view takes no event name
        }
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        addTo(parent, (View) base.getObject(), left, top, width, height);
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        applyProperties(lbl, j);
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        for (Iterator<String> it = j.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("children"))
                props.Put(k, j.get(k));
        }
        Method create = null;
        for (Method m : c.getMethods()) {
            String n = m.getName().toLowerCase(BA.cul);
            if ((n.equals("designercreateview") || n.equals("_designercreateview")) && m.getParameterTypes().length == 3) {
                create = m;
                break;
            }
        }
        if (create == null)
            throw new RuntimeException("Layout view " + name + ": " + c.getName() + " has no DesignerCreateView");
        try {
            create.invoke(cv, base, lbl, props);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw new RuntimeException(t);
        }
        if (field != null && field.getType().isInstance(cv))
            module.set(field, cv);
        views.put(name, new ViewWrapperAndAnchor(base));
    }

    private static void addTo(ViewGroup parent, View view, int left, int top, int width, int height) {
        if (parent instanceof BALayout) {
            parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
        } else {
            PanelWrapper p = new PanelWrapper();
            p.setObject(parent);
            p.AddView(view, left, top, width, height);
        }
    }

    @SuppressWarnings("rawtypes")
    private static void bind(Module module, Field field, ViewWrapper w, View view) throws Exception {
        if (field == null)
            return;
        Class<?> t = field.getType();
        if (t.isInstance(w)) {
            module.set(field, w);
        } else if (ObjectWrapper.class.isAssignableFrom(t) && !Modifier.isAbstract(t.getModifiers())) {
            @SuppressWarnings("unchecked")
            ObjectWrapper<Object> other = (ObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
            other.setObject(view);
            module.set(field, other);
        } else if (t.isInstance(view)) {
            module.set(field, view);
        }
    }

    private static int color(String s) {
        return Color.parseColor(s.trim());
    }

    private static int gravity(Object g) {
        if (g instanceof Number)
            return ((Number) g).intValue();
        int r = 0;
        for (String part : String.valueOf(g).split("\\|")) {
            String p = part.trim().toUpperCase(java.util.Locale.ROOT);
            if (p.length() == 0)
                continue;
            try {
                r |= android.view.Gravity.class.getField(p).getInt(null);
            } catch (Exception e) {
                r |= Integer.parseInt(p);
            }
        }
        return r;
    }

    @SuppressWarnings("rawtypes")
    private static void applyProperties(ViewWrapper w, JSONObject j) throws Exception {
        if (j.has("color"))
            w.setColor(color(j.getString("color")));
        if (w instanceof TextViewWrapper) {
            TextViewWrapper t = (TextViewWrapper) w;
            if (j.has("text"))
                t.setText((CharSequence) j.getString("text"));
            if (j.has("textColor"))
                t.setTextColor(color(j.getString("textColor")));
            if (j.has("textSize"))
                t.setTextSize((float) j.getDouble("textSize"));
            if (j.has("gravity"))
                t.setGravity(gravity(j.get("gravity")));
        } else if (w instanceof ImageViewWrapper && j.has("gravity")) {
            ((ImageViewWrapper) w).setGravity(gravity(j.get("gravity")));
        }
        if (w instanceof EditTextWrapper && j.has("hint"))
            ((EditTextWrapper) w).setHint(j.getString("hint"));
        if (w instanceof CompoundButtonWrapper && j.has("checked"))
            ((CompoundButtonWrapper) w).setChecked(j.getBoolean("checked"));
        if (w instanceof SeekBarWrapper) {
            if (j.has("max"))
                ((SeekBarWrapper) w).setMax(j.getInt("max"));
            if (j.has("value"))
                ((SeekBarWrapper) w).setValue(j.getInt("value"));
        }
        if (w instanceof ProgressBarWrapper && j.has("value"))
            ((ProgressBarWrapper) w).setProgress(j.getInt("value"));
        if (j.has("visible"))
            w.setVisible(j.getBoolean("visible"));
        if (j.has("enabled"))
            w.setEnabled(j.getBoolean("enabled"));
    }
}
