// Stand-in for the B4A runtime (no registry serves it): the per-module event dispatcher and the
// conversion helpers the generated code calls, written from those calls. Subs are a module's
// `_`-prefixed methods, found by lower-case name; events run them by reflection.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    /** Handler on the main looper; events, Sleep and WaitForLayout are posted to it. */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /** Locale for lower-casing event names. */
    public static Locale cul = Locale.US;
    /** The sender of the event that is running (Common.Sender reads it). */
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** Display density (BALayout.setDeviceScale sets it too). */
    public static float density = 1f;

    private static final String TAG = "B4A";

    /** The activity for activity BAs, else the context the BA was made with. */
    public final Context context;
    /** The activity of an activity BA (and of class BAs made from one); null otherwise. */
    public final Activity activity;
    public Service service;
    public final BALayout vg;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    /** The instance for class BAs; null for static modules. */
    public final Object eventsTarget;
    /** The module's process BA (itself for a process BA). */
    public final BA processBA;
    private final BA parentBA;
    private Class<?> moduleClass;

    private Exception lastException;
    private final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

    private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 1;
    private static WeakReference<BA> lastResumedActivityBA;

    /** Process BA (processBA == null) or activity BA (processBA given) of a module. */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this(context, vg, processBA, (SharedProcessBA.ModuleType) null, className);
    }

    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        if (context != null) {
            Context app = context.getApplicationContext();
            if (app instanceof Application)
                applicationContext = (Application) app;
            else if (context instanceof Application)
                applicationContext = (Application) context;
            density = context.getResources().getDisplayMetrics().density;
        }
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.service = context instanceof Service ? (Service) context : null;
        this.vg = vg;
        this.className = className;
        this.eventsTarget = null;
        this.parentBA = null;
        if (processBA == null) {
            this.processBA = this;
            this.sharedProcessBA = new SharedProcessBA(type != null ? type : guessType(context, className));
        } else {
            this.processBA = processBA;
            this.sharedProcessBA = processBA.sharedProcessBA;
            this.htSubs = processBA.htSubs;
        }
    }

    /** BA of a class instance: dispatches to target, shares the parent's context, activity and pause state. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.service = parent.service;
        this.vg = parent.vg;
        this.className = className;
        this.eventsTarget = target;
        this.parentBA = parent;
        this.processBA = parent.processBA;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
    }

    private static SharedProcessBA.ModuleType guessType(Context context, String className) {
        if (context instanceof Activity)
            return SharedProcessBA.ModuleType.ACTIVITY;
        if (context instanceof Service)
            return SharedProcessBA.ModuleType.SERVICE;
        try {
            Class<?> c = Class.forName(className);
            if (Activity.class.isAssignableFrom(c))
                return SharedProcessBA.ModuleType.ACTIVITY;
            if (Service.class.isAssignableFrom(c))
                return SharedProcessBA.ModuleType.SERVICE;
            if (BroadcastReceiver.class.isAssignableFrom(c))
                return SharedProcessBA.ModuleType.RECEIVER;
        } catch (Exception e) {
            // unknown class: treated as a plain module
        }
        return SharedProcessBA.ModuleType.CLASS;
    }

    public static class SharedProcessBA {
        public enum ModuleType {ACTIVITY, CLASS, SERVICE, RECEIVER}

        public final ModuleType moduleType;
        /** The module's current activity BA (activities only). */
        public WeakReference<BA> activityBA;
        volatile boolean isActivityPaused;
        /** Number of subs of this module running now (events raised from inside them while paused are dropped). */
        int depth;
        /** Events and resumes that arrived while the activity was paused, delivered on resume. */
        final ArrayList<Runnable> held = new ArrayList<Runnable>();

        public SharedProcessBA(ModuleType moduleType) {
            this.moduleType = moduleType;
        }
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** A B4A sub that can pause at Sleep / Wait For; resume runs it on from `state`. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent data);
    }

    private static class Waiter {
        final String event;
        final ResumableSub rs;
        final Object senderFilter;
        final BA ba;

        Waiter(String event, ResumableSub rs, Object senderFilter, BA ba) {
            this.event = event;
            this.rs = rs;
            this.senderFilter = senderFilter;
            this.ba = ba;
        }
    }

    // ---- module structure ----

    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> subs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String name = m.getName();
            if (!name.startsWith("_") || name.length() < 2 || m.isSynthetic())
                continue;
            String key = name.substring(1).toLowerCase(cul);
            Method old = subs.get(key);
            if (old != null && Modifier.isPublic(old.getModifiers()) && !Modifier.isPublic(m.getModifiers()))
                continue;
            m.setAccessible(true);
            subs.put(key, m);
        }
        htSubs = subs;
        if (eventsTarget == null)
            moduleClass = cls;
    }

    public Class<?> getModuleClass() {
        if (eventsTarget != null)
            return eventsTarget.getClass();
        if (moduleClass == null && processBA != this)
            return processBA.getModuleClass();
        if (moduleClass == null) {
            try {
                moduleClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return moduleClass;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** Runs a sub named like the hook if the module has one; true = the hook consumed the call. */
    public boolean runHook(String hook, Object target, Object[] args) {
        if ("ondestroy".equals(hook) && target instanceof Activity && ((Activity) target).isFinishing())
            dropHeldEventsOf((Activity) target);
        if (!subExists(hook))
            return false;
        Object r = raiseEvent2(null, true, hook, false, args);
        return Boolean.TRUE.equals(r);
    }

    /** The BA that owns waiters and the last exception: the process BA for activity BAs. */
    private BA root() {
        return (eventsTarget == null && processBA != this) ? processBA : this;
    }

    // ---- events ----

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Raises `event` on the module: a resumable sub waiting for it gets it first, else the sub
     * (the class instance's callSub, then the `_event` method). A missing sub is skipped (null)
     * unless throwErrorIfMissing. While the activity is paused, an event that does not allow it is
     * held and delivered on resume (dropped when raised from inside a running sub of the module).
     */
    public Object raiseEvent2(final Object sender, boolean allowDuringPause, final String event,
                              final boolean throwErrorIfMissing, final Object... params) {
        if (eventsTarget == null && processBA != this)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        final String ev = event.toLowerCase(cul);
        if (!allowDuringPause && isHeldNow()) {
            if (sharedProcessBA.depth > 0) {
                LogInfo("ignoring event: " + ev + " (activity is paused)");
                return null;
            }
            hold(new Runnable() {
                public void run() {
                    raiseEvent2(sender, false, ev, throwErrorIfMissing, params);
                }
            });
            return null;
        }
        Waiter w = takeWaiter(ev, sender, params);
        if (w != null) {
            Object previousSender = senderHolder.get();
            senderHolder.set(sender);
            try {
                w.ba.resumeSub(w.rs, params, true);
            } finally {
                senderHolder.set(previousSender);
            }
            return null;
        }
        return invokeSub(sender, ev, throwErrorIfMissing, params);
    }

    private Object invokeSub(Object sender, String ev, boolean throwErrorIfMissing, Object[] params) {
        Object previousSender = senderHolder.get();
        senderHolder.set(sender);
        sharedProcessBA.depth++;
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params == null ? new Object[0] : params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(ev);
            if (m == null) {
                if (throwErrorIfMissing)
                    throw new RuntimeException("Sub " + ev + " was not found.");
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            return m.invoke(target, adaptArgs(m, ev, params));
        } catch (InvocationTargetException e) {
            throw propagate(ev, e.getCause());
        } catch (Exception e) {
            throw propagate(ev, e);
        } finally {
            sharedProcessBA.depth--;
            senderHolder.set(previousSender);
        }
    }

    private static Throwable lastLogged;

    private RuntimeException propagate(String where, Throwable t) {
        Throwable root = t instanceof RuntimeException && t.getCause() != null ? t.getCause() : t;
        if (root != lastLogged && t != lastLogged) {
            lastLogged = root;
            android.util.Log.e(TAG, "Error in " + shortName() + "." + where, t);
            System.out.println("Error in " + shortName() + "." + where + ": " + t);
        }
        if (t instanceof Error)
            throw (Error) t;
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        return new RuntimeException(t);
    }

    private String shortName() {
        int i = className == null ? -1 : className.lastIndexOf('.');
        return className == null ? "?" : className.substring(i + 1);
    }

    /** Fits the raised values to the sub's parameter types (count, wrappers, numbers). */
    private Object[] adaptArgs(Method m, String ev, Object[] params) throws Exception {
        Class<?>[] pt = m.getParameterTypes();
        int given = params == null ? 0 : params.length;
        if (given != pt.length)
            LogInfo("BA: sub " + ev + " takes " + pt.length + " arguments, event has " + given);
        if (pt.length == 0)
            return null;
        Object[] a = new Object[pt.length];
        for (int i = 0; i < pt.length; i++)
            a[i] = convert(i < given ? params[i] : null, pt[i]);
        return a;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Class<?> t) throws Exception {
        if (t.isPrimitive()) {
            if (v instanceof ObjectWrapper)
                v = ((ObjectWrapper) v).getObjectOrNull();
            if (t == boolean.class)
                return v != null && ObjectToBoolean(v);
            if (t == char.class)
                return v == null ? (char) 0 : ObjectToChar(v);
            double d = v == null ? 0 : ObjectToNumber(v);
            if (t == int.class) return (int) d;
            if (t == long.class) return v instanceof Long ? (Long) v : (long) d;
            if (t == float.class) return (float) d;
            if (t == short.class) return (short) d;
            if (t == byte.class) return (byte) d;
            return d;
        }
        if (v == null || t.isInstance(v))
            return v;
        if (ObjectWrapper.class.isAssignableFrom(t)) {
            ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
            w.setObject(v instanceof ObjectWrapper ? ((ObjectWrapper) v).getObjectOrNull() : v);
            return w;
        }
        if (v instanceof ObjectWrapper) {
            Object raw = ((ObjectWrapper) v).getObjectOrNull();
            if (raw == null || t.isInstance(raw))
                return raw;
        }
        if (t == String.class)
            return ObjectToString(v);
        if (t == Integer.class) return (int) ObjectToNumber(v);
        if (t == Double.class) return ObjectToNumber(v);
        if (t == Long.class) return ObjectToLongNumber(v);
        if (t == Float.class) return (float) ObjectToNumber(v);
        if (t == Boolean.class) return ObjectToBoolean(v);
        return v;
    }

    /** Posts the event to the handler (menu clicks). */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    /** Posts the event to the handler; a missing sub is skipped (logged when throwErrorIfMissing). */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                String ev = event.toLowerCase(cul);
                if (throwErrorIfMissing && !subExists(ev) && !hasWaiter(ev))
                    LogInfo("BA: no sub and no Wait For for event " + ev + " (" + shortName() + ")");
                raiseEvent2(sender, false, ev, false, params);
            }
        });
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (value)
            return;
        if (sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY) {
            WeakReference<BA> ref = sharedProcessBA.activityBA;
            if (ref != null && ref.get() != null)
                lastResumedActivityBA = ref;
        }
        boolean any;
        synchronized (sharedProcessBA.held) {
            any = !sharedProcessBA.held.isEmpty();
        }
        if (any) {
            handler.post(new Runnable() {
                public void run() {
                    ArrayList<Runnable> todo;
                    synchronized (sharedProcessBA.held) {
                        todo = new ArrayList<Runnable>(sharedProcessBA.held);
                        sharedProcessBA.held.clear();
                    }
                    for (Runnable r : todo)
                        r.run();
                }
            });
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    private boolean isHeldNow() {
        return sharedProcessBA.isActivityPaused && sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY;
    }

    private void hold(Runnable r) {
        synchronized (sharedProcessBA.held) {
            sharedProcessBA.held.add(r);
        }
    }

    /** A finishing activity that is destroyed takes the events held for it along. */
    private void dropHeldEventsOf(Activity a) {
        WeakReference<BA> ref = sharedProcessBA.activityBA;
        BA abA = ref == null ? null : ref.get();
        if (abA == null || abA.activity != a)
            return;
        synchronized (sharedProcessBA.held) {
            sharedProcessBA.held.clear();
        }
    }

    // ---- resumable subs ----

    /** Registers rs to be resumed with the event's parameters when `event` is next raised on this BA. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        BA r = root();
        synchronized (r.waiters) {
            for (Iterator<Waiter> it = r.waiters.iterator(); it.hasNext(); ) {
                if (it.next().rs == rs)
                    it.remove();
            }
            r.waiters.add(new Waiter(event.toLowerCase(cul), rs, senderFilter, this));
        }
    }

    private Waiter takeWaiter(String ev, Object sender, Object[] params) {
        BA r = root();
        synchronized (r.waiters) {
            for (Iterator<Waiter> it = r.waiters.iterator(); it.hasNext(); ) {
                Waiter w = it.next();
                // Without a sender (CallSubDelayed), a filter also matches the first argument: JobDone(job).
                if (w.event.equals(ev) && (senderMatches(w.senderFilter, sender) || (sender == null
                        && params != null && params.length > 0 && senderMatches(w.senderFilter, params[0])))) {
                    it.remove();
                    return w;
                }
            }
        }
        return null;
    }

    private boolean hasWaiter(String ev) {
        BA r = root();
        synchronized (r.waiters) {
            for (Waiter w : r.waiters)
                if (w.event.equals(ev))
                    return true;
        }
        return false;
    }

    private static boolean senderMatches(Object filter, Object sender) {
        if (filter == null || filter == sender)
            return true;
        if (sender == null)
            return false;
        Object f = filter instanceof ObjectWrapper ? ((ObjectWrapper<?>) filter).getObjectOrNull() : filter;
        Object s = sender instanceof ObjectWrapper ? ((ObjectWrapper<?>) sender).getObjectOrNull() : sender;
        return f == s || (f != null && f.equals(s));
    }

    /** Runs rs.resume(this, result) (Sleep posts this); held while the activity is paused. */
    public void resumeSub(ResumableSub rs, Object[] result) {
        resumeSub(rs, result, false);
    }

    private void resumeSub(final ResumableSub rs, final Object[] result, boolean alreadyChecked) {
        if (!alreadyChecked && isHeldNow()) {
            hold(new Runnable() {
                public void run() {
                    resumeSub(rs, result, false);
                }
            });
            return;
        }
        sharedProcessBA.depth++;
        try {
            rs.resume(this, result);
        } catch (Exception e) {
            throw propagate(rs.getClass().getSimpleName(), e);
        } finally {
            sharedProcessBA.depth--;
        }
    }

    // ---- exceptions ----

    public void setLastException(Exception e) {
        if (e != null)
            android.util.Log.w(TAG, shortName() + ": " + e, e);
        root().lastException = e;
    }

    public Exception getLastException() {
        return root().lastException;
    }

    // ---- activities ----

    /** The activity BA of this module (or of the parent module for class BAs); null if none. */
    public BA getActivityBA() {
        if (eventsTarget != null)
            return parentBA.getActivityBA();
        if (activity != null)
            return this;
        WeakReference<BA> ref = sharedProcessBA.activityBA;
        return ref == null ? null : ref.get();
    }

    /** The best context for dialogs: this module's activity, else the last resumed one, else the application. */
    public Context getActivityContext() {
        if (activity != null)
            return activity;
        BA a = getActivityBA();
        if (a != null && a.activity != null)
            return a.activity;
        WeakReference<BA> last = lastResumedActivityBA;
        BA l = last == null ? null : last.get();
        if (l != null && l.activity != null && !l.activity.isFinishing())
            return l.activity;
        return context != null ? context : applicationContext;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        Context c = getActivityContext();
        if (!(c instanceof Activity))
            throw new RuntimeException("No activity to start " + intent + " for a result.");
        int code;
        synchronized (pendingResults) {
            code = nextRequestCode;
            nextRequestCode = nextRequestCode >= 0xffff ? 1 : nextRequestCode + 1;
            pendingResults.put(code, callback);
        }
        ((Activity) c).startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb;
        synchronized (pendingResults) {
            cb = pendingResults.remove(requestCode);
        }
        if (cb != null)
            cb.ResultArrived(resultCode, data);
    }

    // ---- static helpers ----

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // This stub always returns false, whatever BA is passed, so generated code never takes its
        // debug-shell branches; the B4A runtime instead answers from whether the module's process
        // runs in its debug shell mode.
        return false;
    }

    public static void LogInfo(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
        System.out.println(msg);
    }

    public static void Log(String msg) {
        LogInfo(msg);
    }

    /** Sub name comparison for callSub (names arrive lower-case, literals are upper-case). */
    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test == null ? v == null : (test.equals(v)
                    || (test instanceof Number && v instanceof Number
                    && ((Number) test).doubleValue() == ((Number) v).doubleValue())))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        try {
            return Enum.valueOf(cls, name);
        } catch (IllegalArgumentException e) {
            for (T t : cls.getEnumConstants())
                if (t.name().equalsIgnoreCase(name))
                    return t;
            throw e;
        }
    }

    /** "[field=value, ...]" of a B4A Type (or class, without the leading underscores). */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
                continue;
            String name = f.getName();
            if (isClass) {
                if (!name.startsWith("_"))
                    continue;
                name = name.substring(1);
            }
            try {
                f.setAccessible(true);
                if (!first)
                    sb.append(", ");
                sb.append(name).append('=').append(ObjectToString(f.get(o)));
                first = false;
            } catch (Exception e) {
                // inaccessible field: left out
            }
        }
        return sb.append(']').toString();
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue(), o instanceof Float);
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return o != null && "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o == null)
            throw new NumberFormatException("null");
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte)
            return ((Number) o).longValue();
        if (o instanceof Number)
            return (long) ((Number) o).doubleValue();
        if (o == null)
            throw new NumberFormatException("null");
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        String s = String.valueOf(o);
        if (s.isEmpty())
            throw new RuntimeException("Cannot convert an empty string to a char.");
        return s.charAt(0);
    }

    public static String NumberToString(double value) {
        return NumberToString(value, false);
    }

    public static String NumberToString(float value) {
        return NumberToString(value, true);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    /** Whole numbers without ".0", others without exponent or trailing zeros. */
    private static String NumberToString(double d, boolean isFloat) {
        if (Double.isNaN(d) || Double.isInfinite(d))
            return Double.toString(d);
        BigDecimal b = isFloat ? new BigDecimal(Float.toString((float) d)) : BigDecimal.valueOf(d);
        b = b.stripTrailingZeros();
        if (b.signum() == 0)
            return "0";
        return b.toPlainString();
    }
}
