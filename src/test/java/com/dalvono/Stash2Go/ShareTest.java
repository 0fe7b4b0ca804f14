package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import at.galdezo.b4a.ahashare.ahacontentchooser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Sharing a pattern or a project from its submenu through the share chooser. */
public class ShareTest extends AppTest {
    /** Another app on the device that takes shared pictures. */
    private static void installShareApp(String pkg, String label) {
        // Registers the package, its label, an icon and one share activity. The intent filter is
        // what lets an ACTION_SEND image query match the activity.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(pi);
        shadowOf(pm).setApplicationIcon(pkg, new ColorDrawable(0xFF3366CC));
        ComponentName c = new ComponentName(pkg, pkg + ".ShareActivity");
        shadowOf(pm).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType throws a checked exception, and wrapping it in AssertionError turns a
            // malformed MIME type into a test failure.
            f.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(pm).addIntentFilterForActivity(c, f);
    }

    @Before
    public void appsThatTakeShares() {
        installShareApp("com.example.mail", "Mail");
        // Messenger is installed exactly like Mail, yet the share test expects it absent, so the
        // chooser's exclusion is what is being checked.
        installShareApp("com.facebook.orca", "Messenger");
    }

    private Intent lastOutsideIntent() {
        // Returns the newest entry; if no intent was sent, the list is empty and get(-1) throws.
        return d.outsideIntents.get(d.outsideIntents.size() - 1);
    }

    @Test
    public void shareProjectListsTheAppsAndSendsItToThePickedOne() throws Exception {
        d.tap("Projects");
        d.tap("My Autumn Shawl");
        d.menu("menu");
        d.tap("Share Project");
        assertTrue(d.top() instanceof ahacontentchooser);
        assertShows("My Autumn Shawl");
        // findText gives null when no view shows the text.
        assertNull("Messenger is left out", d.findText("Messenger"));
        d.tap("Mail");
        Intent sent = lastOutsideIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.mail", sent.getComponent().getPackageName());
        assertEquals("image/png", sent.getType());
        assertEquals("My Autumn Shawl", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Shared by Stash2Go: My Autumn Shawl\nRavelry URL: https://www.ravelry.com/projects/knitwit/my-autumn-shawl",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // Only the file name share.png is checked, not the folder in front of it.
        assertTrue(String.valueOf(sent.getExtras().get(Intent.EXTRA_STREAM)).endsWith("/share.png"));

        // back from the mail app, the chooser has closed on the project
        d.stack.get(d.stack.size() - 1).pause().resume();
        // settle lets the chooser finish closing before the top screen is checked.
        d.settle();
        assertTrue(d.top() instanceof projectdetails);
    }

    private void openProjectShare() throws Exception {
        d.tap("Projects");
        d.tap("My Autumn Shawl");
        d.menu("menu");
        d.tap("Share Project");
    }

    @Test
    public void aLongPressOnAnAppOpensItsSystemSettings() throws Exception {
        openProjectShare();
        View app = d.findText("Mail");
        // Climbs from the label to the nearest ancestor that takes long clicks, because the text
        // view itself does not.
        while (!app.isLongClickable())
            app = (View) app.getParent();
        app.performLongClick();
        d.settle();
        Intent settings = lastOutsideIntent();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The package: URI names the app that was long-pressed.
        assertEquals("package:com.example.mail", settings.getDataString());
    }

    @Test
    public void aTapBesideTheAppsClosesTheChooser() throws Exception {
        openProjectShare();
        ((ViewGroup) d.top().findViewById(android.R.id.content)).getChildAt(0).performClick();
        d.settle();
        assertTrue(d.top() instanceof projectdetails);
    }

    @Test
    public void sharePatternSendsItsNameAndLink() throws Exception {
        d.tap("Projects");
        d.tap("My Autumn Shawl");
        d.menu("menu");
        // The pattern is reached through the project's Show Pattern, so the shared pattern is the
        // project's own, Autumn Leaves Shawl.
        d.tap("Show Pattern");
        d.menu("menu");
        d.tap("Share Pattern");
        assertTrue(d.top() instanceof ahacontentchooser);
        assertShows("Autumn Leaves Shawl");
        d.tap("Mail");
        Intent sent = lastOutsideIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Shared by Stash2Go: Autumn Leaves Shawl\nRavelry URL: https://www.ravelry.com/patterns/library/autumn-leaves-shawl",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
