// Host part (test scope): plays the device and the user for the app under Robolectric. It starts
// the stand-in web API, points the app at it, starts activities the app asks for, plays the
// browser's part of the OAuth2 sign-in, taps views by their text and reads the screen.
package stash2go.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public final class Driver {
    public final WebApiServer server;
    /** Activities started by the app, top last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent outside itself (browser, mail, share...). */
    public final List<Intent> outsideIntents = new ArrayList<>();
    /** The app's services that are running. */
    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

    private Driver(WebApiServer server) {
        this.server = server;
    }

    /** Starts the stand-in web API on a free port and points the app's HTTP at it. */
    public static Driver start() {
        resetProcess();
        WebApiServer server = WebApiServer.start(0);
        System.setProperty("stash2go.webapi", server.baseUrl());
        return new Driver(server);
    }

    /**
     * Robolectric keeps the app's classes loaded from one test to the next, so the modules' static
     * process state is set back as a new process would have it.
     */
    private static void resetProcess() {
        File dir = new File("target/classes/com/dalvono/Stash2Go");
        String[] names = dir.list();
        if (names == null)
            return;
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$"))
                continue;
            try {
                Class<?> c = Class.forName("com.dalvono.Stash2Go." + n.substring(0, n.length() - 6));
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
                        continue;
                    Object v;
                    switch (f.getName()) {
                        case "processBA": case "mostCurrent": case "previousOne": v = null; break;
                        case "isFirst": case "firstTime": case "__c_firstTime": v = true; break; // activities, receivers
                        case "processGlobalsRun": case "afterFirstLayout": v = false; break;
                        default: continue;
                    }
                    f.setAccessible(true);
                    f.set(null, v);
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not a module
            }
        }
    }

    public void stop() {
        server.stop();
    }

    /** Starts the launcher activity as the home screen does, then lets it settle. */
    public Activity launch() throws Exception {
        Class<? extends Activity> main = Class.forName("com.dalvono.Stash2Go.main").asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(main, new Intent(Intent.ACTION_MAIN)).setup());
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper, the app's timers and its web requests until nothing is left to do, and
     * starts or closes the activities the app asked for on the way.
     */
    public void settle() throws Exception {
        int quiet = 0;
        for (int round = 0; round < 2000 && quiet < 5; round++) {
            if (pendingAnswer != null)
                pendingAnswer.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean changed = followActivities();
            if (!changed && shadowOf(Looper.getMainLooper()).isIdle() && !webBusy()) {
                quiet++;
                Thread.sleep(quiet == 1 ? 50 : 10);
            } else {
                quiet = 0;
                Thread.sleep(2);
            }
        }
        pendingAnswer = null;
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        // the app's own services it starts are created (once) and handed each start, as the system does
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ComponentName c = next.getComponent();
            try {
                Class<? extends android.app.Service> cls = Class.forName(c.getClassName()).asSubclass(android.app.Service.class);
                if (!services.containsKey(cls))
                    services.put(cls, Robolectric.buildService(cls, next).create());
                services.get(cls).withIntent(next).startCommand(0, 0);
                changed = true;
            } catch (ClassNotFoundException | NullPointerException e) {
                outsideIntents.add(next);
            }
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName c = next.getComponent();
            if (c == null || !c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outsideIntents.add(next);
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                if (below != null)
                    below.pause();
                if (below != null && !below.get().isFinishing()) {
                    // hidden below the new screen: as on a device its window no longer lays out its views
                    below.stop();
                    below.get().findViewById(android.R.id.content).setVisibility(View.GONE);
                }
                stack.add(Robolectric.buildActivity(cls, next).setup());
                changed = true;
            } catch (ClassNotFoundException e) {
                outsideIntents.add(next);
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.pause().stop().destroy();
            if (!stack.isEmpty() && !top().isFinishing()) {
                top().findViewById(android.R.id.content).setVisibility(View.VISIBLE);
                stack.get(stack.size() - 1).restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    private static boolean webBusy() {
        try {
            Class<?> w = Class.forName("anywheresoftware.b4h.okhttp.OkHttpClientWrapper");
            java.lang.reflect.Method client = w.getDeclaredMethod("client");
            client.setAccessible(true);
            okhttp3.OkHttpClient c = (okhttp3.OkHttpClient) client.invoke(null);
            java.lang.reflect.Field streams = w.getDeclaredField("streams");
            streams.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor ex = (java.util.concurrent.ThreadPoolExecutor) streams.get(null);
            return c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() + ex.getActiveCount() > 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * Plays the browser for the app's sign-in page: asks the stand-in's authorize URL the app's
     * WebView was given, and hands the redirect it answers to the WebView's client.
     */
    public boolean signIn() throws Exception {
        WebView wv = find(WebView.class, v -> {
            String url = shadowOf(v).getLastLoadedUrl();
            return url != null && url.contains("/oauth2/auth");
        });
        if (wv == null)
            return false;
        URL u = new URL(shadowOf(wv).getLastLoadedUrl().replace(" ", "%20"));
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + u.getFile()).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setRequestProperty("X-Original-Host", u.getHost());
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        if (location == null)
            return false;
        if (!shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, location))
            shadowOf(wv).getWebViewClient().onPageFinished(wv, location);
        settle();
        return true;
    }

    /** Taps the view showing this text (or its nearest clickable parent), as a finger would. */
    public void tap(String text) throws Exception {
        View v = findText(text);
        if (v == null && tapListItem(text))
            return;
        if (v == null)
            throw new AssertionError("Nothing on the screen shows \"" + text + "\". The screen shows: " + texts());
        tap(v);
    }

    /** Taps the view showing this text that lies nearest to the one showing beside (e.g. the "+" of a counter). */
    public void tap(String text, String beside) throws Exception {
        View b = findText(beside);
        if (b == null)
            throw new AssertionError("Nothing on the screen shows \"" + beside + "\". The screen shows: " + texts());
        List<View> all = new ArrayList<>();
        walk(b.getRootView(), all::add);
        View near = null;
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof TextView && text.equals(String.valueOf(((TextView) all.get(i)).getText()).trim()) && spot(all, i) != null
                    && (near == null || distance(all.get(i), b) < distance(near, b)))
                near = all.get(i);
        if (near == null)
            throw new AssertionError("Nothing on the screen shows \"" + text + "\". The screen shows: " + texts());
        tap(near);
    }

    private static double distance(View a, View b) {
        int[] p = points(a)[0], q = points(b)[0];
        return Math.hypot(p[0] - q[0], p[1] - q[1]);
    }

    /** Taps where this view is seen: what takes the touch there (the view, a view over it, or their clickable parent). */
    private void tap(View v) throws Exception {
        List<View> all = new ArrayList<>();
        walk(v.getRootView(), all::add);
        int[] spot = spot(all, all.indexOf(v));
        View over = over(all, all.indexOf(v), spot);
        if (over instanceof android.widget.AdapterView) {
            // a list lying over it: the finger lands on the list's cell there, if any
            ViewGroup list = (ViewGroup) over;
            over = null;
            for (int c = 0; c < list.getChildCount(); c++)
                if (at(list.getChildAt(c), spot))
                    over = list.getChildAt(c);
            if (over == null) {
                settle();
                return;
            }
        }
        if (over != null)
            v = over;
        View target = v;
        while (target != null && !target.hasOnClickListeners()) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // a list cell: the list reports the item click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target == null ? v : target).performClick();
        settle();
    }

    /** Taps a cell of a shown list that is scrolled out of sight, as a finger would after scrolling to it. */
    private boolean tapListItem(String text) throws Exception {
        List<View> all = new ArrayList<>();
        walk(top().getWindow().getDecorView(), all::add);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!(all.get(i) instanceof android.widget.AdapterView) || spot(all, i) == null || over(all, i, spot(all, i)) != null)
                continue;
            android.widget.AdapterView<?> l = (android.widget.AdapterView<?>) all.get(i);
            for (int pos = 0; l.getAdapter() != null && pos < l.getAdapter().getCount(); pos++) {
                View cell = l.getAdapter().getView(pos, null, l);
                if (findText(cell, text) != null) {
                    l.performItemClick(cell, pos, l.getItemIdAtPosition(pos));
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the action bar's item with this title (e.g. the "menu" item that opens a screen's submenu). */
    public void menu(String title) throws Exception {
        org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(top());
        top().onCreateOptionsMenu(m);
        top().onPrepareOptionsMenu(m);
        for (int i = 0; i < m.size(); i++)
            if (title.equals(String.valueOf(m.getItem(i).getTitle()))) {
                ((org.robolectric.fakes.RoboMenuItem) m.getItem(i)).click();
                settle();
                return;
            }
        throw new AssertionError("The action bar has no item \"" + title + "\"");
    }

    /** Presses the device's back key. */
    public void back() throws Exception {
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Taps the action bar's home button (it opens a screen's slide menu). */
    public void home() throws Exception {
        shadowOf(top()).clickMenuItem(android.R.id.home);
        settle();
    }

    /**
     * Answers the next dialog the app opens (a modal one waits for its answer inside the tap that opens it):
     * types text into its text field (when text is not null), then taps its button or list entry showing
     * choice. Call it right before the tap whose settling opens the dialog (at once, or when a web request it
     * starts is answered).
     */
    public void willAnswer(String text, String choice) {
        Dialog before = ShadowDialog.getLatestDialog();
        android.os.Handler h = new android.os.Handler(Looper.getMainLooper());
        int[] tries = {0};
        boolean[] queued = {true};
        long deadline = System.currentTimeMillis() + 10000;
        Runnable[] r = new Runnable[1];
        r[0] = () -> {
            queued[0] = false;
            if (tries[0] < 0) // answered
                return;
            Dialog dl = ShadowDialog.getLatestDialog();
            if (dl == null || dl == before || !dl.isShowing()) {
                // behind what the tap queued, and while other work is queued or a web request is out (the
                // dialog may open when its answer is in); settle() posts it again on each of its rounds
                // until the tap's settling ends
                boolean busy = webBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
                if (tries[0]++ < 50 || (busy && System.currentTimeMillis() < deadline)) {
                    queued[0] = true;
                    h.post(r[0]);
                }
                return;
            }
            pendingAnswer = null;
            tries[0] = Integer.MIN_VALUE;
            View root = dl.getWindow().getDecorView();
            if (text != null)
                walk(root, v -> {
                    if (v instanceof android.widget.EditText)
                        ((android.widget.EditText) v).setText(text);
                });
            View v = findText(root, choice);
            android.widget.ListView items = dl instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dl).getListView() : null;
            if (v == null && items != null) // list entries not laid out yet
                for (int i = 0; i < items.getAdapter().getCount(); i++)
                    if (choice.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                        items.performItemClick(null, i, items.getAdapter().getItemId(i));
                        return;
                    }
            if (v == null)
                throw new AssertionError("The dialog has no \"" + choice + "\"");
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            } else
                v.performClick();
        };
        pendingAnswer = () -> {
            if (!queued[0]) {
                queued[0] = true;
                h.post(r[0]);
            }
        };
        h.post(r[0]);
    }

    /** Queues the answer willAnswer keeps ready for a dialog not open yet (unless it is queued). */
    private Runnable pendingAnswer;

    /** Types text into the text field showing this hint (or this text) and presses the keyboard's enter key. */
    public void enter(String hint, String text) throws Exception {
        android.widget.EditText e = find(android.widget.EditText.class, x -> hint.equals(String.valueOf(x.getHint())) || hint.equals(x.getText().toString()));
        if (e == null)
            throw new AssertionError("No text field shows \"" + hint + "\"");
        e.setText(text);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        settle();
    }

    /**
     * Answers the system's permission request of the top activity as a user would (allow or deny):
     * the activity pauses under the system's dialog, gets the result, and resumes.
     */
    public void answerPermission(boolean allow) throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
        if (req == null)
            throw new AssertionError("The app asked for no permission");
        if (allow)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.pause();
        top().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        c.resume();
        settle();
    }

    /** Long-taps the view showing this text (or its nearest parent that takes long taps). */
    public void longTap(String text) throws Exception {
        View v = findText(text);
        if (v == null)
            throw new AssertionError("Nothing on the screen shows \"" + text + "\". The screen shows: " + texts());
        List<View> all = new ArrayList<>();
        walk(v.getRootView(), all::add);
        View over = over(all, all.indexOf(v), spot(all, all.indexOf(v)));
        if (over != null)
            v = over;
        View target = v;
        while (target != null && !target.isLongClickable())
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        (target == null ? v : target).performLongClick();
        settle();
    }

    /** Answers the open dialog with the button showing this text. */
    public void answer(String buttonText) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing())
            throw new AssertionError("No dialog is open");
        View b = findText(d.getWindow().getDecorView(), buttonText);
        if (b == null)
            throw new AssertionError("The dialog has no button \"" + buttonText + "\"");
        b.performClick();
        settle();
    }

    public View findText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View v = findText(d.getWindow().getDecorView(), text);
            if (v != null)
                return v;
        }
        return findText(top().getWindow().getDecorView(), text);
    }

    /**
     * The topmost shown view showing this text (else containing it): views added later lie over earlier ones,
     * and one hidden under an opaque view does not count.
     */
    private static View findText(View root, String text) {
        List<View> all = new ArrayList<>();
        walk(root, all::add);
        for (int exact = 1; exact >= 0; exact--)
            for (int i = all.size() - 1; i >= 0; i--) {
                String t = all.get(i) instanceof TextView ? String.valueOf(((TextView) all.get(i)).getText()) : null;
                if (t != null && (exact == 1 ? text.equals(t.trim()) : t.contains(text)) && spot(all, i) != null)
                    return all.get(i);
            }
        return null;
    }

    /** Where a finger sees all.get(i): the first of its points (its middle first) that no opaque view drawn over it hides; null if none. */
    private static int[] spot(List<View> all, int i) {
        for (int[] p : points(all.get(i))) {
            boolean hidden = false;
            for (int j = i + 1; j < all.size() && !hidden; j++)
                hidden = !inside(all.get(j), all.get(i)) && at(all.get(j), p) && all.get(j).getBackground() != null
                        && all.get(j).getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE;
            if (!hidden)
                return p;
        }
        return null;
    }

    /** The topmost view drawn after all.get(i) (not inside it) that takes a touch at this point; null if none. */
    private static View over(List<View> all, int i, int[] point) {
        for (int j = all.size() - 1; j > i; j--) {
            View o = all.get(j);
            if (!inside(o, all.get(i)) && at(o, point) && (o.isClickable() || o.isLongClickable() || o instanceof android.widget.AdapterView
                    || o instanceof android.widget.ScrollView))
                return o;
        }
        return null;
    }

    private static boolean inside(View o, View v) {
        for (android.view.ViewParent p = o.getParent(); p != null; p = p.getParent())
            if (p == v)
                return true;
        return false;
    }

    /** The view's middle, then points spread over it, in the window. */
    private static int[][] points(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        int[][] out = new int[10][];
        out[0] = new int[] {p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2};
        for (int k = 0; k < 9; k++)
            out[k + 1] = new int[] {p[0] + v.getWidth() * (1 + 2 * (k % 3)) / 6, p[1] + v.getHeight() * (1 + 2 * (k / 3)) / 6};
        return out;
    }

    private static boolean at(View v, int[] point) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        return point[0] >= p[0] && point[0] < p[0] + v.getWidth() && point[1] >= p[1] && point[1] < p[1] + v.getHeight();
    }

    public <V extends View> V find(Class<V> type, java.util.function.Predicate<V> test) {
        List<V> all = new ArrayList<>();
        walk(top().getWindow().getDecorView(), v -> {
            if (type.isInstance(v) && test.test(type.cast(v)))
                all.add(type.cast(v));
        });
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The texts shown inside this view (e.g. the list on top of the screen), in drawing order. */
    public List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        walk(root, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                out.add(((TextView) v).getText().toString());
        });
        return out;
    }

    /** The HTML the topmost WebView on the screen was given last (null if none). */
    public String html() {
        WebView wv = find(WebView.class, v -> true);
        if (wv == null)
            return null;
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf(wv).getLastLoadDataWithBaseURL();
        return data != null ? data.data : null;
    }

    /** The texts on the screen (and in an open dialog), in drawing order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        walk(top().getWindow().getDecorView(), v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                out.add(((TextView) v).getText().toString());
        });
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing())
            walk(d.getWindow().getDecorView(), v -> {
                if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                    out.add(((TextView) v).getText().toString());
            });
        return out;
    }

    private static void walk(View v, java.util.function.Consumer<View> visit) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        visit.accept(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                walk(((ViewGroup) v).getChildAt(i), visit);
    }

    /** Draws the top activity's window into a PNG file. */
    public void screenshot(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
