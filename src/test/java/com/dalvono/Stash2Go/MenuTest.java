/*
 * Opens each entry of main's submenu and checks its effect. The effects covered are screens that
 * open, intents that leave the app, colour dialogs and settings that repaint main, cache reset
 * with sign-in, and opening a picked PDF. Colour dialogs are answered by posting a task to the
 * main looper before the tap; once the dialog is up, the task sets its three seek bars and presses
 * Select. The Documents provider answers the name and type queries for the picked document, while
 * the PDF bytes come from the test server.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The entries of main's submenu (the action bar's "menu" item). */
public class MenuTest extends AppTest {
    private void entry(String text) throws Exception {
        d.menu("menu");
        d.tap(text);
    }

    /**
     * Goes back after each check so every entry is opened from main.
     */
    private void opens(String text, Class<?> screen) throws Exception {
        entry(text);
        assertEquals(text + " opens", screen, d.top().getClass());
        d.back();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        opens("Own Profile", frienddetails.class);
        opens("Pooling", pooling.class);
        opens("Show Settings", anywheresoftware.b4a.objects.preferenceactivity.class);
        opens("Login/Logout", loginlogout.class);
        opens("Credits", showcredits.class);
    }

    @Test
    public void askQuestionAndRateAppLeaveTheApp() throws Exception {
        entry("Ask a Question");
        Intent browser = d.outsideIntents.get(d.outsideIntents.size() - 1);
        assertEquals("https://www.ravelry.com/discuss/stash2go/3156682/", browser.getDataString());
        entry("Rate App");
        Intent market = d.outsideIntents.get(d.outsideIntents.size() - 1);
        assertEquals("market://details?id=com.dalvono.Stash2Go", market.getDataString());
        // Rate App also shows a thank-you toast, checked as the latest one.
        assertEquals("Thank you for rating this app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showRowCounterTellsWhereTheCountersAre() throws Exception {
        entry("Show Row Counter");
        // With no project open, the entry only tells where the row counters are.
        assertShows("please open a project");
    }

    /** Answers the colour dialog the next tap opens: red to the full, no green, no blue, then Select. */
    private void willPickRed() {
        // Posting to the main looper delays the answer until the following tap has opened the
        // dialog, so this must be called before that tap. Bars 0, 1 and 2 are taken in layout
        // order as red, green and blue and set to 255, 0 and 0.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            List<SeekBar> bars = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), bars);
            bars.get(0).setProgress(255);
            bars.get(1).setProgress(0);
            bars.get(2).setProgress(0);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
    }

    @Test
    public void changeBackgroundColorRepaintsMain() throws Exception {
        d.menu("menu");
        willPickRed();
        d.tap("Change Background Color");
        // 0xffff0000 is opaque red: alpha ff, red ff, green and blue 00.
        assertEquals(0xffff0000, main.mostCurrent._activity.getColor());
    }

    @Test
    public void aBackgroundColorChosenWithFancyColorsOnShows() throws Exception {
        entry("Show Settings");
        // Fancy colours are turned on first, to check that the chosen colour still reaches the
        // background on that path.
        d.tap("Use fancy colors");
        d.back();
        assertTrue("fancy colours are on", main.mostCurrent._ah._getusecolors());
        d.menu("menu");
        willPickRed();
        d.tap("Change Background Color");
        assertEquals(0xffff0000, main.mostCurrent._activity.getColor());
    }

    @Test
    public void changeButtonColorRepaintsTheTiles() throws Exception {
        d.menu("menu");
        willPickRed();
        d.tap("Change Button Color");
        // The first tile's view is taken from main's list of tile maps by its button key; its
        // current drawable must be a gradient painted red.
        View tile = (View) ((java.util.Map<?, ?>) main.mostCurrent._mainmenubuttons.Get(0)).get("button");
        assertEquals(0xffff0000, ((GradientDrawable) tile.getBackground().getCurrent()).getColor().getDefaultColor());
    }

    /**
     * Depth-first, so the seek bars come in the order they are laid out in the dialog.
     */
    private static void collect(View v, List<SeekBar> out) {
        if (v instanceof SeekBar)
            out.add((SeekBar) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aColorSetInTheSettingsTakesEffect() throws Exception {
        entry("Show Settings");
        // FF0000 is entered as hex text into the Background Color preference; leaving the settings
        // must turn main's background to 0xffff0000.
        d.willAnswer("FF0000", "OK");
        d.tap("Background Color");
        d.back();
        assertEquals(main.class, d.top().getClass());
        assertEquals(0xffff0000, main.mostCurrent._activity.getColor());
    }

    @Test
    public void aFailedUserRequestShowsItsErrorAndTheLoginTile() throws Exception {
        entry("Reset Cache");
        // The failure is set after the cache reset and before sign-in, so the current-user request
        // fails after the token has been obtained.
        d.server.failNext("/current_user", 500);
        assertTrue(d.signIn());
        boolean errorShown = false;
        // Reads each shown toast's text through its shadow's text field and records whether any of
        // them held the failure message.
        for (android.widget.Toast t : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts())
            errorShown |= String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text")).contains("stand-in failure 500");
        assertTrue("the error is shown", errorShown);
        // The user request failed, so no user is logged in and main offers the login tile.
        assertEquals("", main._loggedinuser);
        // the token is there: Login asks for the user again without a sign-in page
        d.tap("Login");
        // Login then fetches the user with the kept token, which gives knitwit and the usual
        // tiles.
        assertEquals("knitwit", main._loggedinuser);
        assertShows("Queue");
    }

    @Test
    public void resetCacheSignsInAgain() throws Exception {
        entry("Reset Cache");
        assertTrue("the sign-in page opens again", d.signIn());
        assertEquals("knitwit", main._loggedinuser);
        assertShows("Queue");
    }

    /** The device's document picker: names the chosen document. */
    public static class Documents extends ContentProvider {
        /**
         * The provider needs no setup, and every query returns one row with the display name
         * Autumn Leaves Shawl.pdf, whatever the URI.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_display_name"});
            c.addRow(new Object[] {"Autumn Leaves Shawl.pdf"});
            return c;
        }

        /**
         * Every URI reports the PDF type, and the write methods change nothing.
         */
        public String getType(Uri uri) {
            return "application/pdf";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void openPdfShowsTheChosenDocument() throws Exception {
        entry("Open PDF");
        Intent chooser = d.outsideIntents.get(d.outsideIntents.size() - 1);
        // Open PDF hands a chooser to another app; the test plays the user's pick by returning a
        // result for that request.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the user picks a PDF document
        Uri doc = Uri.parse("content://com.example.documents/document/42");
        // Registers Documents under the document's authority, so the name query on that URI
        // reaches it.
        Robolectric.setupContentProvider(Documents.class, "com.example.documents");
        // The PDF bytes are fetched from the test server and registered as the URI's content.
        byte[] pdf = new java.net.URL(d.server.baseUrl() + "/patterns/autumn-leaves-shawl.pdf").openStream().readAllBytes();
        shadowOf(d.top().getContentResolver()).registerInputStream(doc, new java.io.ByteArrayInputStream(pdf));
        // Returning the picked URI with RESULT_OK to the chooser's request is what makes the app
        // open the document.
        shadowOf(d.top()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(doc));
        d.settle();
        assertEquals(showpdf.class, d.top().getClass());
        assertEquals("Autumn Leaves Shawl.pdf", showpdf._showpic);
        // The viewer shows page 1 of the document's 2 pages.
        assertShows("1/2");
    }
}
