// Stand-in for the B4A core library: the language keywords (Common). Every member is static; the
// generated code also reaches them through its `__c` field. Written from the generated code's calls.
package anywheresoftware.b4a.keywords;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Random;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.agraham.dialogs.ModalDialog;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    /** The package of the app's modules (a module named by a string is looked up here). */
    private static final String APP_PACKAGE = "com.dalvono.Stash2Go";
    /** How long CallSubDelayed waits for a module it started (polled every POLL_MS). */
    private static final int POLL_MS = 20, POLL_TRIES = 500;

    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";

    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Bit Bit = new Bit();
    public static final Regex Regex = new Regex();

    /** The device's display density (1 = 160 dpi). */
    public static float Density = Resources.getSystem().getDisplayMetrics().density;

    private static final Random random = new Random();
    private static Dialog progressDialog;

    // ---- logging ----

    public static void Log(String message) {
        BA.Log(message);
    }

    public static void LogImpl(String id, String message, int color) {
        BA.Log(message);
    }

    // ---- logic, numbers and strings ----

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Floor(double n) {
        return Math.floor(n);
    }

    public static long Round(double n) {
        return Math.round(n);
    }

    /** Rounds to the given number of digits after the point. */
    public static double Round2(double n, int digits) {
        double shift = Math.pow(10, digits);
        return Math.round(n * shift) / shift;
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean IsNumber(String text) {
        try {
            double d = Double.parseDouble(text);
            return !Double.isNaN(d) && !Double.isInfinite(d);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
                                       int minimumFractions, boolean groupingUsed) {
        NumberFormat f = NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    /** A value written into a smart string ($"...${x}..."$); the empty format writes it as text. */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    /** The Java class name of the object (of the wrapped object for wrappers). */
    public static String GetType(Object o) {
        if (o instanceof ObjectWrapper)
            o = ((ObjectWrapper<?>) o).getObjectOrNull();
        return o == null ? "null" : o.getClass().getName();
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    /** A Map from alternating keys and values. */
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- screen sizes ----

    public static int DipToCurrent(int length) {
        return (int) (length * BA.density);
    }

    /** A percentage of the width of the activity's layout (of the screen before it is laid out). */
    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (percentage / 100.0 * layoutSize(ba, true));
    }

    /** A percentage of the height of the activity's layout (of the screen before it is laid out). */
    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (percentage / 100.0 * layoutSize(ba, false));
    }

    private static int layoutSize(BA ba, boolean width) {
        BALayout vg = ba.vg;
        if (vg == null || vg.getWidth() == 0) {
            BA a = ba.getActivityBA();
            if (a != null && a.vg != null)
                vg = a.vg;
        }
        if (vg != null && vg.getWidth() > 0)
            return width ? vg.getWidth() : vg.getHeight();
        DisplayMetrics dm = ba.getActivityContext().getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.getActivityContext().getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(Object dir, String fileName) throws IOException {
        InputStream in = File.OpenInput(String.valueOf(dir), fileName).getObject();
        try {
            return wrap(BitmapFactory.decodeStream(in), dir, fileName);
        } finally {
            in.close();
        }
    }

    /** Loads the bitmap subsampled (by a power of two) to no less than maxWidth x maxHeight. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
            throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream in = File.OpenInput(dir, fileName).getObject();
        try {
            BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
        int sample = 1;
        while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
            sample *= 2;
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = sample;
        in = File.OpenInput(dir, fileName).getObject();
        try {
            return wrap(BitmapFactory.decodeStream(in, null, o2), dir, fileName);
        } finally {
            in.close();
        }
    }

    private static CanvasWrapper.BitmapWrapper wrap(Bitmap b, Object dir, String fileName) throws IOException {
        if (b == null)
            throw new IOException("Cannot decode the bitmap " + fileName + " in " + dir + ".");
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(b);
        return w;
    }

    // ---- exceptions and events ----

    /**
     * The exception caught last in the module (Try / Catch). A class instance that caught none itself
     * reports the one its module caught (the app's helper class logs its activity's exceptions).
     */
    public static LastExceptionWrapper LastException(BA ba) {
        Exception e = ba.getLastException();
        if (e == null && ba.processBA != null)
            e = ba.processBA.getLastException();
        LastExceptionWrapper w = new LastExceptionWrapper();
        w.setObject(e);
        return w;
    }

    /** The object that raised the event that is running. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** True when the module or class instance has the sub. */
    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = targetBA(component);
        return target != null && target.subExists(sub.toLowerCase(BA.cul));
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        return callSub(component, sub, argument);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        return callSub(component, sub, argument1, argument2);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        callSubDelayed(ba, component, sub, argument);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        callSubDelayed(ba, component, sub, argument1, argument2);
    }

    /**
     * Runs the sub now. A class instance runs it on itself; a module runs it through its process BA,
     * unless it is an activity that is paused or not running, or a module that is not running
     * (then nothing happens and "" is returned, as for a missing sub).
     */
    private static Object callSub(Object component, String sub, Object... args) {
        BA target = targetBA(component);
        if (target == null)
            return "";
        if (target.eventsTarget == null && isActivity(target) && target.isActivityPaused())
            return "";
        Object r = target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
        return r == null ? "" : r;
    }

    /**
     * Runs the sub on a later turn of the message loop. An activity module that is not running (never
     * created, or its activity finished) is started first; a paused one keeps the call until it
     * resumes. A service module that is not running is started first.
     */
    private static void callSubDelayed(final BA ba, final Object component, String sub, final Object... args) {
        final String s = sub.toLowerCase(BA.cul);
        BA.handler.post(new Runnable() {
            public void run() {
                Class<?> module = moduleClass(component);
                BA target = targetBA(component);
                if (module != null && Activity.class.isAssignableFrom(module)) {
                    if (!activityAlive(target))
                        StartActivity(ba, module);
                } else if (module != null && Service.class.isAssignableFrom(module)) {
                    if (target == null || target.service == null)
                        StartService(ba, module);
                }
                deliverWhenReady(module, component, s, args, 0);
            }
        });
    }

    /** True while the activity module has a process BA and an activity that is not finishing. */
    private static boolean activityAlive(BA target) {
        if (target == null)
            return false;
        BA a = target.getActivityBA();
        if (a == null)
            return true; // being created: its activity BA comes after the first layout
        return a.activity != null && !a.activity.isFinishing() && !a.activity.isDestroyed();
    }

    /** Delivers once the module runs; a paused activity's BA holds the call until it resumes. */
    private static void deliverWhenReady(final Class<?> module, final Object component, final String sub,
                                         final Object[] args, final int tries) {
        BA target = targetBA(component);
        boolean activity = module != null && Activity.class.isAssignableFrom(module);
        boolean service = module != null && Service.class.isAssignableFrom(module);
        boolean ready = target != null;
        if (ready && activity)
            ready = activityAlive(target);
        else if (ready && service)
            ready = target.service != null;
        if (ready) {
            target.raiseEvent2(null, false, sub, false, args);
            return;
        }
        if (!activity && !service)
            return; // a class instance or receiver that is not initialized: nothing to call
        if (tries >= POLL_TRIES) {
            BA.LogInfo("CallSubDelayed: " + component + " is not running; " + sub + " not called.");
            return;
        }
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                deliverWhenReady(module, component, sub, args, tries + 1);
            }
        }, POLL_MS);
    }

    private static boolean isActivity(BA target) {
        return target.sharedProcessBA.moduleType == BA.SharedProcessBA.ModuleType.ACTIVITY;
    }

    /** The BA that runs the component's subs: a class instance's own BA or a module's process BA. */
    private static BA targetBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        Class<?> c = moduleClass(component);
        if (c == null)
            return null;
        try {
            Field f = c.getField("processBA");
            return (BA) f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The module class named by a Class, a module name or a module instance. */
    private static Class<?> moduleClass(Object component) {
        if (component instanceof Class)
            return (Class<?>) component;
        if (component instanceof String) {
            try {
                return Class.forName(APP_PACKAGE + "." + ((String) component).toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Module not found: " + component, e);
            }
        }
        if (component instanceof B4AClass)
            return component.getClass();
        return null;
    }

    // ---- resumable subs ----

    /** Resumes rs after the given milliseconds, always on a later turn of the message loop. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.resumeSub(rs, null);
            }
        }, Math.max(milliseconds, 0));
    }

    /** Resumes rs with the event's parameters when the event is next raised on ba (by sender, if given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    // ---- activities and services ----

    /** Starts an activity given by its class, its module name, an Intent or an IntentWrapper. */
    public static void StartActivity(BA ba, Object activity) {
        Intent i;
        if (activity instanceof IntentWrapper)
            i = ((IntentWrapper) activity).getObject();
        else if (activity instanceof Intent)
            i = (Intent) activity;
        else
            i = new Intent(BA.applicationContext, moduleClass(activity));
        Context c = ba.getActivityContext();
        if (!(c instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c = BA.applicationContext;
        }
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, moduleClass(service)));
    }

    /** Stops the service; "" stops the service module that calls it. */
    public static void StopService(BA ba, Object service) {
        if ("".equals(service)) {
            Service s = ba.service != null ? ba.service : ba.processBA.service;
            if (s != null)
                s.stopSelf();
            return;
        }
        BA.applicationContext.stopService(new Intent(BA.applicationContext, moduleClass(service)));
    }

    // ---- dialogs and toasts ----

    public static void ToastMessageShow(final CharSequence message, final boolean longDuration) {
        runOnMain(new Runnable() {
            public void run() {
                Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A modal message box with an OK button (see ModalDialog for how it waits on this host). */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        ModalDialog.show(ba, title, message, null, "OK", "", "", null, null);
    }

    /**
     * A modal message box with up to three buttons (empty text = no button). Returns the button tapped
     * as DialogResponse, or DialogResponse.CANCEL when it is closed unanswered (see ModalDialog).
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                              Bitmap icon, BA ba) {
        return ModalDialog.show(ba, title, message, null, positive, cancel, negative, icon, null);
    }

    /** Shows a message box with an OK button; raises msgbox_result(DialogResponse) on ba. Returns the sender. */
    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return showDialog(message, title, "OK", "", "", null, ba, true, ba);
    }

    /** Shows a message box with up to three buttons; raises msgbox_result(DialogResponse) on ba. Returns the sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Bitmap b = icon == null ? null : icon.getObjectOrNull();
        return showDialog(message, title, positive, cancel, negative, b, ba, cancelable, ba);
    }

    /** Builds and shows the dialog; with resultBA, the answer is raised there as msgbox_result. */
    private static Object showDialog(CharSequence message, CharSequence title, String positive, String cancel,
                                     String negative, Bitmap icon, final BA ba, boolean cancelable, final BA resultBA) {
        final Object[] sender = new Object[1];
        final Context c = ba.getActivityContext();
        if (!(c instanceof Activity) || ((Activity) c).isFinishing()) {
            BA.LogInfo("Message box without an activity: " + title + " - " + message);
            final Object none = new Object();
            if (resultBA != null)
                BA.handler.post(new Runnable() {
                    public void run() {
                        resultBA.raiseEvent(none, "msgbox_result", DialogResponse.CANCEL);
                    }
                });
            return none;
        }
        final boolean[] answered = new boolean[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answered[0] = true;
                if (resultBA != null)
                    resultBA.raiseEvent(sender[0], "msgbox_result", which);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(c);
        b.setTitle(title).setMessage(message).setCancelable(cancelable);
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new BitmapDrawable(c.getResources(), icon));
        final AlertDialog d = b.create();
        sender[0] = d;
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                anywheresoftware.b4a.Msgbox.unregister(d);
                // closed without a button (back key, outside touch, activity paused): CANCEL
                if (!answered[0] && resultBA != null) {
                    answered[0] = true;
                    resultBA.raiseEvent(sender[0], "msgbox_result", DialogResponse.CANCEL);
                }
            }
        });
        d.show();
        anywheresoftware.b4a.Msgbox.register(d);
        return d;
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    /** Shows a spinning progress dialog (replacing the one shown before). */
    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Context c = ba.getActivityContext();
        if (!(c instanceof Activity) || ((Activity) c).isFinishing())
            return;
        final ProgressDialog d = new ProgressDialog(c);
        d.setMessage(text);
        d.setIndeterminate(true);
        d.setCancelable(cancelable);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                anywheresoftware.b4a.Msgbox.unregister(d);
            }
        });
        d.show();
        anywheresoftware.b4a.Msgbox.register(d);
        progressDialog = d;
    }

    public static void ProgressDialogHide() {
        Dialog d = progressDialog;
        progressDialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone
            }
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            BA.handler.post(r);
    }

    /** What LastException returns: the exception, with its message. */
    public static class LastExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            Exception e = getObjectOrNull();
            return e == null ? "" : String.valueOf(e.getMessage());
        }

        @Override
        public String toString() {
            Exception e = getObjectOrNull();
            return e == null ? "" : "(" + e.getClass().getSimpleName() + ") " + e;
        }
    }
}
