/*
 * Opens the screens reached from detail, edit and row-counter screens and checks each one against
 * the screen and the web API. A test starts from the main screen, opens a project, pattern or
 * stash entry, moves on through the menu or a tapped view, and reads the stored result back
 * through d.server. Photos and counter wrenches have no text to tap, so they are found through
 * view tags and row layout. Dialog answers are queued with willAnswer before the tap that opens
 * the dialog.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The screens the detail, edit and row-counter screens open: calendar, comments, photos, notes, a counter's rules. */
public class DetailTest extends AppTest {
    /**
     * Opens the options menu and taps one entry in it.
     */
    private void submenu(String entry) throws Exception {
        d.menu("menu");
        d.tap(entry);
    }

    private void openProject(String name) throws Exception {
        d.tap("Projects");
        d.tap(name);
        assertEquals(projectdetails.class, d.top().getClass());
    }

    /**
     * Reads a project of knitwit's as the web API stores it, for example
     * /projects/knitwit/5002.json for Winter Hat.
     */
    private String project(String id) {
        return d.server.get("knitwit", "/projects/knitwit/" + id + ".json");
    }

    @Test
    public void aStartDatePickedInTheCalendarIsSaved() throws Exception {
        openProject("Winter Hat");
        submenu("Edit Project");
        d.tap("2026/01/05");
        assertEquals(calendaractivity.class, d.top().getClass());
        assertShows("January 2026");
        d.tap("20");
        assertEquals(projectedit.class, d.top().getClass());
        assertShows("2026/01/20");
        d.menu("save");
        assertTrue(project("5002"), project("5002").contains("\"started\":\"2026/01/20\""));
    }

    @Test
    public void aProjectsCommentsShowWhoWroteThemAndTheirText() throws Exception {
        openProject("My Autumn Shawl");
        d.tap("comments");
        assertEquals(commentslist.class, d.top().getClass());
        assertShows("yarnfriend");
        assertTrue(d.html(), d.html().contains("Gorgeous colour!"));
    }

    /** Taps a photo of the project's strip (the panel tagged with its index, in the strip's item of that tag). */
    private void tapPhoto(int index) throws Exception {
        // The panel must carry the index as its tag and sit in a parent tagged with the same
        // index; Integer.valueOf(index).equals also rejects views whose tag is null or not an
        // Integer.
        android.view.View p = d.find(android.view.ViewGroup.class, v -> Integer.valueOf(index).equals(v.getTag())
                && v.getParent() instanceof android.view.View && Integer.valueOf(index).equals(((android.view.View) v.getParent()).getTag()));
        // The down and up events share the downTime t, and the up comes 50 ms later at the same
        // point (10, 100), so the panel receives one complete tap.
        long t = android.os.SystemClock.uptimeMillis();
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        d.settle();
    }

    /** The picture the photo screen shows. */
    private android.graphics.Bitmap photo() {
        // The tests compare the returned Bitmap by identity to tell whether the shown picture
        // changed.
        android.widget.ImageView v = d.find(android.widget.ImageView.class, i -> i.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        return ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void aProjectsPhotosArePagedThroughAndShownLarge() throws Exception {
        openProject("My Autumn Shawl");
        d.willAnswer(null, "show large picture");
        tapPhoto(1);
        assertEquals(showallphotosmediamanager.class, d.top().getClass());
        // Index 1 is the second of the two photos, so the screen opens at "2 / 2".
        assertShows("2 / 2");
        android.graphics.Bitmap second = photo();
        // From the last photo, next wraps round to the first, "1 / 2".
        d.tap("next");
        assertShows("1 / 2");
        assertTrue(photo() != second);
        d.tap("previous");
        assertShows("2 / 2");
        // Going back must show the very same Bitmap object as before.
        assertTrue(photo() == second);
        d.tap("large");
        assertShows("2 / 2");
        // The position stays at "2 / 2" but a different Bitmap is shown.
        assertTrue(photo() != second);
    }

    @Test
    public void aProjectsNotesAreShown() throws Exception {
        openProject("My Autumn Shawl");
        submenu("Show Details");
        assertEquals(projectnotes.class, d.top().getClass());
        assertTrue(d.html(), d.html().contains("Halfway through the leaf border."));
    }

    @Test
    public void aPatternsNotesAreShown() throws Exception {
        d.tap("Pattern");
        d.enter("Enter search term", "bag");
        d.tap("Striped Market Bag");
        submenu("Show Details");
        assertEquals(patternnotes.class, d.top().getClass());
        assertTrue(d.html(), d.html().contains("A stretchy mesh bag with stripes."));
    }

    private String counters(String project) {
        // Counters are kept in app data under s2g:kc-<project>-counters, for example
        // s2g:kc-5001-counters, and come back as a JSON string inside JSON.
        return d.server.get("knitwit", "/app/data/get.json?keys=s2g:kc-" + project + "-counters");
    }

    /** Taps the settings icon (the wrench) of the counter row showing this title. */
    private void tapSettings(String counter) throws Exception {
        // The title and its wrench share a parent row; the loop keeps the last clickable ImageView
        // in that row.
        android.view.ViewGroup row = (android.view.ViewGroup) d.findText(counter).getParent();
        android.view.View wrench = null;
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof android.widget.ImageView && row.getChildAt(i).hasOnClickListeners())
                wrench = row.getChildAt(i);
        wrench.performClick();
        d.settle();
    }

    @Test
    public void aCounterIsRenamedAndGetsAnotherMaximum() throws Exception {
        openProject("My Autumn Shawl");
        submenu("Show Row Counter");
        tapSettings("Rows");
        assertEquals(rowcounterdetails.class, d.top().getClass());
        // Each enter replaces the field that shows the old value: the title Rows, then the maximum
        // 24.
        d.enter("Rows", "Body rows");
        d.enter("24", "30");
        // Going back alone is enough to store the change; no save menu is used.
        d.back();
        assertEquals(rowcounters.class, d.top().getClass());
        assertShows("Body rows");
        // In the Java source \\\" stands for \" in the reply, because the counter list is stored
        // as an escaped string.
        assertTrue(counters("5001"), counters("5001").contains("\\\"label\\\":\\\"Body rows\\\"") && counters("5001").contains("\\\"maxvalue\\\":30"));
    }

    @Test
    public void theCalendarTurnsMonthsCancelKeepsTheDateAndTodayPicksToday() throws Exception {
        openProject("Winter Hat");
        submenu("Edit Project");
        d.tap("2026/01/05");
        // ">" moves from January 2026 to February, and Cancel then leaves the field at 2026/01/05.
        d.tap(">");
        assertShows("February 2026");
        d.tap("Cancel");
        assertShows("2026/01/05");
        // The calendar opens at this field's date, so "<" from January 2026 shows December 2025.
        d.tap("2026/01/12");
        d.tap("<");
        assertShows("December 2025");
        d.tap("31");
        assertShows("2025/12/31");
        d.tap("2026/01/05");
        d.tap("Today");
        // Today is worked out at run time in the same yyyy/MM/dd format that the fields use.
        assertShows(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date()));
        d.menu("save");
        // Only completed is checked, because started now holds the date of the run.
        assertTrue(project("5002"), project("5002").contains("\"completed\":\"2025/12/31\""));
    }

    @Test
    public void aStashEntrysAndAPatternsCommentsAreShownAndNoCommentsSaysSo() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        d.tap("comments");
        assertShows("purlqueen");
        assertTrue(d.html(), d.html().contains("Such a lovely rust colour"));
        // The backs return to the main screen before Pattern is tapped.
        d.back();
        d.back();
        d.back();
        d.tap("Pattern");
        d.enter("Enter search term", "shawl");
        d.tap("Autumn Leaves Shawl");
        // Dismisses the dialog that opening this pattern brings up before its comments can be
        // reached.
        d.answer("OK");
        d.tap("comments");
        assertShows("knitwit");
        assertTrue(d.html(), d.html().contains("The chart is very clear."));
        d.back();
        d.back();
        d.back();
        openProject("Winter Hat");
        submenu("Show Comments");
        // A project without comments shows the text "no comments".
        assertShows("no comments");
    }

    @Test
    public void friendUpdatesKeepTheirTitleOnceLoaded() throws Exception {
        d.tap("Friend\nUpdates");
        assertShows("Lace Socks for Me");
        assertEquals("Friend Updates", String.valueOf(d.top().getTitle()));
    }

    @Test
    public void aCountersTargetIsChosenAmongTheOtherCounters() throws Exception {
        openProject("My Autumn Shawl");
        submenu("Show Row Counter");
        tapSettings("Repeats");
        // Selects restart at the maximum and raises the maximum from 0 to 4.
        d.tap("at the maximum start again");
        d.enter("0", "4");
        // Rows is queued as the answer to the chooser that the next tap opens.
        d.willAnswer(null, "Rows");
        d.tap("choose");
        assertShows("target: Rows");
        d.back();
        // The match is on the exact stored text, so the keys must appear in this order with value
        // 3, checked true, maxvalue 4 and target Rows.
        assertTrue(counters("5001"), counters("5001").contains("{\\\"label\\\":\\\"Repeats\\\",\\\"value\\\":3,\\\"checked\\\":true,\\\"maxvalue\\\":4,\\\"target\\\":\\\"Rows\\\"}"));
    }
}
