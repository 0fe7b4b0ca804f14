/*
 * Exercises the project screens end to end: the own project list with its sort and search, project
 * details and their submenu, editing and saving, photos, row counters, pattern PDFs and project
 * search, plus failure cases that arrange a 500 on one path first. Results are read from the
 * visible list cells, the web view's last loaded page, the top screen's class, the recorded
 * outside intents and the JSON the server holds for a project or its counter data. Outside apps
 * are played by the test: gallery and document results are fed back to the chooser intent the app
 * started, and the Documents provider names the picked PDF.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Projects: the project list, a project's details, editing, project search and row counters. */
public class ProjectTest extends AppTest {
    private void submenu(String entry) throws Exception {
        d.menu("menu");
        d.tap(entry);
    }

    /** Taps a submenu entry that opens a dialog, and answers the dialog. */
    private void submenu(String entry, String text, String choice) throws Exception {
        d.menu("menu");
        d.willAnswer(text, choice);
        d.tap(entry);
    }

    /** The texts of the list the screen shows (a rebuilt list is laid over the former one). */
    private List<String> cells() {
        List<String> out = new ArrayList<>();
        collect(d.find(ListView.class, v -> true), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view is skipped with its whole subtree, so a rebuilt list laid over an older
        // one gives only its visible cells.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are dropped so blank labels do not shift the positions that subList checks
        // compare.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void projectsTileListsMyProjects() throws Exception {
        d.tap("Projects");
        assertEquals(projectlist.class, d.top().getClass());
        assertShows("My Autumn Shawl");
        assertShows("Winter Hat");
        assertShows("Blanket for Grandma");
    }

    @Test
    public void sortByNameReordersTheList() throws Exception {
        d.tap("Projects");
        submenu("Sort Projects", null, "sort by name");
        List<String> names = cells();
        // retainAll keeps the list's order while dropping every cell that is not one of the three
        // project names.
        names.retainAll(List.of("My Autumn Shawl", "Winter Hat", "Blanket for Grandma"));
        assertEquals(List.of("Blanket for Grandma", "My Autumn Shawl", "Winter Hat"), names);
    }

    @Test
    public void searchFieldFiltersTheList() throws Exception {
        d.tap("Projects");
        d.enter("search projects", "hat");
        assertTrue(cells().contains("Winter Hat"));
        assertTrue(!cells().contains("My Autumn Shawl"));
        // The list view holds exactly one child, so no row of the unfiltered list is left under
        // the search result.
        assertEquals("one row, none left from the list before", 1, d.find(ListView.class, v -> true).getChildCount());
        d.tap("Winter Hat");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Simple Ribbed Hat");
    }

    @Test
    public void clearingASearchUnderTheNameSortShowsAllProjectsAgain() throws Exception {
        d.tap("Projects");
        submenu("Sort Projects", null, "sort by name");
        d.enter("search projects", "hat");
        // The field is found by its current text "hat" and emptied; all three projects must come
        // back in name order, not in the unsorted order.
        d.enter("hat", "");
        List<String> names = cells();
        names.retainAll(List.of("My Autumn Shawl", "Winter Hat", "Blanket for Grandma"));
        assertEquals(List.of("Blanket for Grandma", "My Autumn Shawl", "Winter Hat"), names);
    }

    @Test
    public void createEmptyProjectOpensItAndTheServerHoldsIt() throws Exception {
        d.tap("Projects");
        submenu("Create Empty Project", "Mittens", "Create");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Mittens");
        // The new project's name appears quoted in the server's project list JSON.
        assertTrue(d.server.get("knitwit", "/projects/knitwit/list.json").contains("\"Mittens\""));
    }

    @Test
    public void startFromPatternOpensPatternSearch() throws Exception {
        d.tap("Projects");
        submenu("Start Project from Pattern", null, "OK");
        assertEquals(patternsearch.class, d.top().getClass());
    }

    @Test
    public void cellOpensTheProjectsDetails() throws Exception {
        d.tap("Projects");
        d.tap("My Autumn Shawl");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Autumn Leaves Shawl");
        assertShows("In progress");
        assertShows("Merino Sock [Rust, A17]");
    }

    private void openProject(String name) throws Exception {
        d.tap("Projects");
        d.tap(name);
        assertEquals(projectdetails.class, d.top().getClass());
    }

    /** The page the screen's (top) web view shows. */
    private String page() {
        org.robolectric.shadows.ShadowWebView w = shadowOf(d.find(WebView.class, v -> true));
        // Data loaded with a base URL is preferred; otherwise the data of the last plain loadData
        // call is returned.
        return w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data : w.getLastLoadData().data;
    }

    /** Taps a link of the page the screen's web view shows. */
    private void follow(String url) throws Exception {
        WebView w = d.find(WebView.class, v -> true);
        assertTrue(page().contains(url));
        // The page's own WebViewClient decides first; only when it does not take over the link is
        // the URL loaded into the view.
        if (!shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url))
            w.loadUrl(url);
        d.settle();
    }

    /** Touches a photo of the strip (down, then up a little higher when swipeUp) as a finger does. */
    private void touchPhoto(int index, boolean swipeUp) throws Exception {
        // the photo's panel, tagged with its index, sits in the strip's item of the same tag
        View p = d.find(ViewGroup.class, v -> Integer.valueOf(index).equals(v.getTag()) && v.getParent() instanceof View
                && Integer.valueOf(index).equals(((View) v.getParent()).getTag()));
        assertTrue("a photo " + index + " is shown", p != null);
        // Down and up share the start time and are 50 ms apart; a swipe lifts at y 20 instead of
        // 100, 80 pixels higher.
        long t = android.os.SystemClock.uptimeMillis();
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, swipeUp ? 20 : 100, 0));
        d.settle();
    }

    @Test
    public void notesTabShowsTheProjectNotes() throws Exception {
        openProject("My Autumn Shawl");
        d.tap("notes");
        assertTrue(page().contains("Halfway through the leaf border."));
    }

    @Test
    public void detailRowsOpenPatternCommentsAndUserOrShowTheirValue() throws Exception {
        openProject("My Autumn Shawl");
        d.tap("Autumn Leaves Shawl");
        assertEquals(patterndetails.class, d.top().getClass());
        d.back();
        d.tap("comments");
        assertEquals(commentslist.class, d.top().getClass());
        d.back();
        d.tap("made for");
        // The made-for row shows its field name, a line break and its value in a dialog.
        assertShows("made_for: \nme");
        d.answer("OK");
        d.tap("user");
        assertEquals(frienddetails.class, d.top().getClass());
    }

    @Test
    public void submenuEntriesOpenTheirScreens() throws Exception {
        openProject("My Autumn Shawl");
        submenu("Edit Project");
        assertEquals(projectedit.class, d.top().getClass());
        d.back();
        submenu("Show Pattern");
        assertEquals(patterndetails.class, d.top().getClass());
        d.back();
        submenu("Show Row Counter");
        assertEquals(rowcounters.class, d.top().getClass());
        d.back();
        submenu("Show Comments");
        assertEquals(commentslist.class, d.top().getClass());
        d.back();
        submenu("Show Details");
        assertEquals(projectnotes.class, d.top().getClass());
        d.back();
        submenu("Open in Ravelry");
        // Both of these entries leave the app, so the last recorded outside intent is checked for
        // the project's web page and for a feed dialog link.
        assertEquals("https://www.ravelry.com/projects/knitwit/my-autumn-shawl", d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString());
        submenu("Facebook");
        assertTrue(d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString().startsWith("https://www.facebook.com/dialog/feed?"));
    }

    @Test
    public void deleteProjectRemovesItFromTheServer() throws Exception {
        openProject("Winter Hat");
        // Confirming with yes deletes the project and returns to the list; the server's list must
        // no longer name it.
        submenu("Delete Project", null, "yes");
        assertEquals(projectlist.class, d.top().getClass());
        assertTrue(!d.server.get("knitwit", "/projects/knitwit/list.json").contains("Winter Hat"));
    }

    @Test
    public void projectWithoutPatternSaysSo() throws Exception {
        d.tap("Projects");
        submenu("Create Empty Project", "Mittens", "Create");
        submenu("Show Pattern");
        // A project created empty has no pattern, so Show Pattern keeps the details screen and
        // shows a note.
        assertShows("there is no pattern for this project");
        assertEquals(projectdetails.class, d.top().getClass());
    }

    @Test
    public void movingAPhotoRightReordersItOnTheServer() throws Exception {
        openProject("My Autumn Shawl");
        // The photo touch opens a choice dialog, answered with "move picture right".
        d.willAnswer(null, "move picture right");
        touchPhoto(0, false);
        String p = d.server.get("knitwit", "/projects/knitwit/5001.json");
        // Photo ids 50011 and 50012 must swap order in the project's JSON, the second now coming
        // first.
        assertTrue(p, p.indexOf("50012") < p.indexOf("50011"));
    }

    @Test
    public void swipingAPhotoUpDeletesIt() throws Exception {
        openProject("My Autumn Shawl");
        d.willAnswer(null, "Yes");
        // An upward swipe asks for confirmation, answered Yes, and the first photo's id 50011 must
        // leave the project.
        touchPhoto(0, true);
        assertTrue(!d.server.get("knitwit", "/projects/knitwit/5001.json").contains("50011"));
    }

    @Test
    public void projectSearchFindsProjectsAndOpensOne() throws Exception {
        // The tile's label holds a line break, so the matched text includes it.
        d.tap("Project\nSearch");
        d.enter("Enter search term", "socks");
        assertTrue(cells().contains("Lace Socks for Me"));
        assertTrue(!cells().contains("Winter Hat"));
        d.server.failNext("/projects/search", 500);
        // Both the reload menu button and the submenu's Reload entry are checked, each with its
        // own arranged failure, and each error names the ProjectSearch job.
        d.menu("reload");
        assertShows("job: ProjectSearch");
        d.answer("OK");
        d.server.failNext("/projects/search", 500);
        submenu("Reload");
        assertShows("job: ProjectSearch");
        d.answer("OK");
        d.menu("menu");
        // Search Projects opens a dialog answered with "hat" and Best Match; the search field then
        // shows "hat" and is retyped to "socks".
        d.willAnswer("hat", "Best Match");
        d.tap("Search Projects");
        assertTrue(cells().contains("Winter Hat"));
        d.enter("hat", "socks");
        d.tap("Lace Socks for Me");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Lace Leaf Socks");
    }

    @Test
    public void projectSearchWithoutHitsShowsHelp() throws Exception {
        d.tap("Project\nSearch");
        d.enter("Enter search term", "zzzz");
        assertTrue(!cells().contains("Lace Socks for Me"));
        // The help page's favorites link is taken by the app and lists projects in the order
        // asserted.
        follow("stash2go://projectsearch/favorites");
        assertEquals(List.of("Lace Socks for Me", "Market Bag", "My Autumn Shawl"), cells().subList(0, 3));
    }

    @Test
    public void tappingAPhotoOfAnotherUsersProjectShowsItLarge() throws Exception {
        d.tap("Project\nSearch");
        d.enter("Enter search term", "socks");
        d.tap("Lace Socks for Me");
        touchPhoto(0, false);
        // For this project a plain touch on a photo opens the large photo view.
        assertEquals(showallphotosmediamanager.class, d.top().getClass());
    }

    @Test
    public void favoritingAnotherUsersProjectIsHeldByTheServer() throws Exception {
        d.tap("Project\nSearch");
        d.enter("Enter search term", "socks");
        d.tap("Lace Socks for Me");
        submenu("Add as Favorite");
        // The favorite is looked for in the server's favorites list by the project's name.
        assertTrue(d.server.get("knitwit", "/people/knitwit/favorites/list.json").contains("Lace Socks for Me"));
    }

    private void editProject(String name) throws Exception {
        openProject(name);
        submenu("Edit Project");
        assertEquals(projectedit.class, d.top().getClass());
    }

    private String project(String id) {
        // Reads a project's JSON from the server by id, e.g. 5002, which the tests below pair with
        // Winter Hat.
        return d.server.get("knitwit", "/projects/knitwit/" + id + ".json");
    }

    @Test
    public void savingAnEditedProjectUpdatesTheServerAndTheDetails() throws Exception {
        editProject("Winter Hat");
        // Add Needle's size list is answered with US 0; tapping the existing US 8 needle is
        // answered Yes, so the saved JSON holds 2.0 mm and no 5.0 mm.
        d.willAnswer(null, "us 0 - 2.0 mm");
        d.tap("Add Needle");
        d.willAnswer(null, "Yes");
        d.tap("US 8 - 5.0 mm");
        android.widget.EditText name = d.find(android.widget.EditText.class, e -> e.getText().toString().equals("Winter Hat"));
        name.setText("Warm Winter Hat");
        // Hibernating is saved as project_status_id 3, and the bar set to 50 as progress 50, shown
        // beforehand as "Progress (50 %)".
        d.tap("Hibernating");
        d.find(android.widget.SeekBar.class, b -> true).setProgress(50);
        assertShows("Progress (50 %)");
        d.menu("save");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Warm Winter Hat");
        String p = project("5002");
        assertTrue(p, p.contains("\"name\":\"Warm Winter Hat\"") && p.contains("\"project_status_id\":3") && p.contains("\"progress\":50"));
        assertTrue(p, p.contains("2.0 mm") && !p.contains("5.0 mm"));
    }

    @Test
    public void changingAndRemovingAYarnUpdatesThePacks() throws Exception {
        editProject("My Autumn Shawl");
        // The yarn dialog takes "250,5" with a decimal comma, and the server stores total_meters
        // 250.5.
        d.willAnswer("250,5", "Change");
        d.tap("Merino Sock");
        assertTrue(project("5001"), project("5001").contains("\"total_meters\":250.5"));
        // A second tap on the yarn is answered with Delete Item, which removes its pack from the
        // project.
        d.willAnswer(null, "Delete Item");
        d.tap("Merino Sock");
        assertTrue(project("5001"), !project("5001").contains("Merino Sock"));
    }

    @Test
    public void addingAYarnFromMyStashCreatesAPack() throws Exception {
        editProject("Blanket for Grandma");
        d.tap("Add Yarn");
        assertEquals(stashlist.class, d.top().getClass());
        d.tap("Merino Sock");
        assertEquals(projectedit.class, d.top().getClass());
        // The new pack row shows the yarn's length in meters before its name, and the server's
        // project now names the yarn.
        assertShows("799.2m: Merino Sock");
        assertTrue(project("5003").contains("Merino Sock"));
    }

    @Test
    public void dateAndPatternFieldsOpenTheirPickers() throws Exception {
        editProject("Winter Hat");
        // The start date field opens the calendar screen; the pattern field opens pattern search,
        // whose pick, confirmed Yes, replaces the pattern and is saved as pattern_id 2001.
        d.tap("2026/01/05");
        assertEquals(calendaractivity.class, d.top().getClass());
        d.back();
        d.tap("Simple Ribbed Hat");
        assertEquals(patternsearch.class, d.top().getClass());
        d.enter("Enter search term", "shawl");
        d.willAnswer(null, "Yes");
        d.tap("Autumn Leaves Shawl");
        assertEquals(projectedit.class, d.top().getClass());
        assertShows("Autumn Leaves Shawl");
        d.menu("save");
        assertTrue(project("5002").contains("\"pattern_id\":2001"));
    }

    private void openRowCounters(String project) throws Exception {
        openProject(project);
        submenu("Show Row Counter");
        assertEquals(rowcounters.class, d.top().getClass());
    }

    private String counters(String project) {
        // Counter data is read by a key built from the project id, e.g. s2g:kc-5001-counters; its
        // value is JSON held inside JSON, hence the escaped quotes in the asserts.
        return d.server.get("knitwit", "/app/data/get.json?keys=s2g:kc-" + project + "-counters");
    }

    /** The counter rows' icons (trash, then settings, per row), top row first. */
    private List<android.widget.ImageView> rowIcons() {
        List<android.widget.ImageView> out = new ArrayList<>();
        List<View> all = new ArrayList<>();
        // Every visible view of the top window is gathered, and the clickable image views among
        // them are kept in tree order, giving trash then settings per row.
        views(d.top().getWindow().getDecorView(), all);
        for (View v : all)
            if (v instanceof android.widget.ImageView && v.hasOnClickListeners())
                out.add((android.widget.ImageView) v);
        return out;
    }

    private static void views(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                views(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void plusAndMinusCountAndAreSavedToTheServer() throws Exception {
        openRowCounters("My Autumn Shawl");
        assertShows("Rows");
        assertShows("12");
        assertShows("Repeats");
        // Two pluses and a minus take Rows from 12 to 13, and the saved value must be 13.
        d.tap("+", "Rows");
        d.tap("+", "Rows");
        d.tap("-", "Rows");
        assertShows("13");
        assertTrue(counters("5001"), counters("5001").contains("\\\"value\\\":13"));
    }

    @Test
    public void reachingTheMaximumStartsAgainAndCountsTheTarget() throws Exception {
        openRowCounters("My Autumn Shawl");
        // Tapping the value 12 opens a dialog whose answer 23 sets it; one plus then sends Rows
        // back to 0 and Repeats to 4, as the first eight texts assert.
        d.willAnswer("23", "Change Value");
        d.tap("12");
        assertShows("23");
        d.tap("+", "Rows");
        assertEquals(List.of("Rows", "-", "0", "+", "Repeats", "-", "4", "+"), d.texts().subList(0, 8));
        // The saved data holds the new Repeats value 4.
        assertTrue(counters("5001"), counters("5001").contains("\\\"value\\\":4"));
    }

    @Test
    public void countersAreAddedRenamedAndDeleted() throws Exception {
        openRowCounters("My Autumn Shawl");
        d.willAnswer(null, "Create Row Counter");
        // Two counters exist, so the new one is named "Row counter #3".
        d.menu("add row counter");
        assertShows("Row counter #3");
        d.willAnswer("Sleeves", "Change Title");
        d.tap("Row counter #3");
        assertShows("Sleeves");
        assertTrue(counters("5001"), counters("5001").contains("Sleeves"));
        d.willAnswer(null, "really delete the row counter");
        // The first clickable icon is the top row's trash; the confirmed dialog removes the Rows
        // counter from the screen and from the saved data.
        rowIcons().get(0).performClick();
        d.settle();
        assertTrue(d.findText("Rows") == null);
        assertTrue(counters("5001"), !counters("5001").contains("Rows"));
    }

    @Test
    public void aProjectWithoutCountersGetsFour() throws Exception {
        openRowCounters("Winter Hat");
        // A project with no saved counters starts with four, numbered from 1.
        assertShows("Row counter #1");
        assertShows("Row counter #4");
    }

    @Test
    public void settingsIconOpensTheCounterRules() throws Exception {
        openRowCounters("My Autumn Shawl");
        // Index 1 is the top row's settings icon.
        rowIcons().get(1).performClick();
        d.settle();
        assertEquals(rowcounterdetails.class, d.top().getClass());
    }

    /** Taps "Select from Gallery" and, playing the device's gallery, answers with a 40x30 picture file. */
    private void pickFromGallery() throws Exception {
        d.tap("Select from Gallery");
        // The app's gallery request is the last recorded outside intent, and it must be a chooser.
        android.content.Intent chooser = d.outsideIntents.get(d.outsideIntents.size() - 1);
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        // A 40 by 30 JPEG in the app's cache directory serves as the picked picture; its file URI
        // goes back as the chooser's result.
        java.io.File pic = new java.io.File(d.top().getCacheDir(), "picture.jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(d.top()).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(pic)));
        d.settle();
    }

    @Test
    public void addPhotoUploadsThePickedImageToTheProject() throws Exception {
        openProject("Winter Hat");
        submenu("Add Photo");
        assertEquals(addphoto.class, d.top().getClass());
        d.tap("Select from Gallery");
        android.content.Intent chooser = d.outsideIntents.get(d.outsideIntents.size() - 1);
        // the user picks a picture from the gallery
        java.io.File pic = new java.io.File(d.top().getCacheDir(), "hat.jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(d.top()).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(pic)));
        d.settle();
        d.tap("Upload to Ravelry");
        assertEquals(projectdetails.class, d.top().getClass());
        // Winter Hat holds one photo beforehand, so two after the upload.
        assertEquals(2, new org.json.JSONObject(project("5002")).getJSONObject("project").getJSONArray("photos").length());
    }

    /** The device's document picker: names the chosen document. */
    public static class Documents extends android.content.ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query yields one row whose display name is leaf-shawl.pdf, whatever the URI or
         * projection asked.
         */
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {"_display_name"});
            c.addRow(new Object[] {"leaf-shawl.pdf"});
            return c;
        }

        /**
         * Every URI is typed as a PDF.
         */
        public String getType(android.net.Uri uri) {
            return "application/pdf";
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens a pattern PDF the stand-in serves, picked as a document through main's "Open PDF". */
    private void openPdf() throws Exception {
        d.menu("menu");
        d.tap("Open PDF");
        android.content.Intent chooser = d.outsideIntents.get(d.outsideIntents.size() - 1);
        // The document URI uses the authority the provider is registered under, so a name query on
        // it goes to Documents.
        android.net.Uri doc = android.net.Uri.parse("content://com.example.pdfs/document/7");
        org.robolectric.Robolectric.setupContentProvider(Documents.class, "com.example.pdfs");
        // The PDF bytes are fetched from the server over HTTP and registered as the document URI's
        // content, so the app reads them through its content resolver.
        byte[] pdf = new java.net.URL(d.server.baseUrl() + "/patterns/autumn-leaves-shawl.pdf").openStream().readAllBytes();
        shadowOf(d.top().getContentResolver()).registerInputStream(doc, new java.io.ByteArrayInputStream(pdf));
        // The chooser started by the Open PDF tap is answered with the document URI.
        shadowOf(d.top()).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(doc));
        d.settle();
        assertEquals(showpdf.class, d.top().getClass());
        d.answer("OK"); // the one-time note on PDF handling
    }

    /**
     * Clicks a screen's wrapped button through the view it holds.
     */
    private void click(anywheresoftware.b4a.objects.ViewWrapper<?> button) throws Exception {
        ((View) button.getObject()).performClick();
        d.settle();
    }

    @Test
    public void pdfRowMarkerIsKeptPerPageOnTheServerAndPagesTurn() throws Exception {
        openPdf();
        assertShows("1/2");
        // Two down presses move page 1's row marker; turning to page 2 resets the marker to 0 and
        // saves page 1's as hPerc 1 under a key built from the file name and page.
        click(showpdf.mostCurrent._btndown);
        click(showpdf.mostCurrent._btndown);
        d.tap(">");
        assertShows("2/2");
        assertEquals(0f, showpdf._hperc, 0f);
        String saved = d.server.get("knitwit", "/app/data/get.json?keys=s2g:kc-leaf-shawl.pdf-pdf-1");
        assertTrue(saved, saved.contains("{\\\"label\\\":\\\"hPerc\\\",\\\"value\\\":1}"));
        // Returning to page 1 restores its saved marker.
        d.tap("<");
        assertShows("1/2");
        assertEquals("the row marker of page 1 is back", 1f, showpdf._hperc, 0f);
        // The trash button resets the marker, and leaving the screen saves the reset value 0.
        click(showpdf.mostCurrent._btntrash);
        d.back();
        saved = d.server.get("knitwit", "/app/data/get.json?keys=s2g:kc-leaf-shawl.pdf-pdf-1");
        assertTrue("leaving saves the reset marker: " + saved, saved.contains("{\\\"label\\\":\\\"hPerc\\\",\\\"value\\\":0}"));
    }

    @Test
    public void pdfButtonsOpenExternallyAndTheRowCounters() throws Exception {
        openPdf();
        click(showpdf.mostCurrent._btnlarge);
        android.content.Intent view = d.outsideIntents.get(d.outsideIntents.size() - 1);
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        // The large button hands the file to an outside viewer with the PDF MIME type.
        assertTrue(view.getDataString(), view.getDataString().endsWith("/leaf-shawl.pdf"));
        assertEquals("application/pdf", view.getType());
        // The row counter button opens the row counter screen from the PDF.
        click(showpdf.mostCurrent._btnrowcounter);
        assertEquals(rowcounters.class, d.top().getClass());
    }

    @Test
    public void aPdfAssignedToAProjectIsShownWithItAndOpens() throws Exception {
        openPdf();
        // Assigning is confirmed with OK; Winter Hat is then opened with its dialog answered Yes,
        // and the assigned PDF shows on it.
        click(showpdf.mostCurrent._btnassign);
        d.answer("OK");
        d.back();
        d.tap("Projects");
        d.willAnswer(null, "Yes");
        d.tap("Winter Hat");
        assertShows("leaf-shawl");
        // a finger's tap on the PDF's thumbnail
        View thumb = (View) d.find(ViewGroup.class, v -> "leaf-shawl.pdf".equals(v.getTag())).getParent();
        long t = android.os.SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        d.settle();
        assertEquals(showpdf.class, d.top().getClass());
        assertShows("1/2");
    }

    @Test
    public void aFailedProjectListShowsAnErrorAndReloadAsksAgain() throws Exception {
        // The list request fails once before the tile tap; after the error, Reload lists the
        // projects.
        d.server.failNext("/projects/knitwit/list", 500);
        d.tap("Projects");
        assertShows("job: ProjectList");
        d.answer("OK");
        submenu("Reload");
        assertTrue(cells().contains("Winter Hat"));
    }

    @Test
    public void aFailedProjectShowsAnError() throws Exception {
        d.tap("Projects");
        d.server.failNext("/projects/knitwit/5002", 500);
        d.tap("Winter Hat");
        // The details request fails, and the error names the ProjectDetails job.
        assertShows("job: ProjectDetails");
    }

    @Test
    public void aFailedSaveShowsAnErrorAndKeepsTheProject() throws Exception {
        editProject("Winter Hat");
        d.find(android.widget.EditText.class, e -> e.getText().toString().equals("Winter Hat")).setText("Warm Winter Hat");
        // The failed update leaves the edit screen open and the server's name unchanged.
        d.server.failNext("/projects/knitwit/5002", 500);
        d.menu("save");
        assertShows("job: ProjectUpdate");
        assertEquals(projectedit.class, d.top().getClass());
        assertTrue(project("5002").contains("\"name\":\"Winter Hat\""));
    }

    @Test
    public void aFailedProjectSearchShowsAnError() throws Exception {
        d.tap("Project\nSearch");
        d.server.failNext("/projects/search", 500);
        d.enter("Enter search term", "socks");
        assertShows("job: ProjectSearch");
    }

    @Test
    public void aFailedPhotoUploadAttachesNothing() throws Exception {
        openProject("Winter Hat");
        submenu("Add Photo");
        pickFromGallery();
        // The upload fails, so the project keeps its single photo.
        d.server.failNext("/upload/image", 500);
        d.tap("Upload to Ravelry");
        assertEquals(1, new org.json.JSONObject(project("5002")).getJSONObject("project").getJSONArray("photos").length());
    }

    @Test
    public void addPhotoTakesAPhotoOrRotatesAndCropsAPickedOne() throws Exception {
        openProject("Winter Hat");
        submenu("Add Photo");
        d.tap("Take Photo");
        assertEquals(takephoto.class, d.top().getClass());
        d.back();
        pickFromGallery();
        // Rotating swaps the sides of the 40 by 30 picture, so the width becomes 30.
        assertEquals(40, addphoto.mostCurrent._biv.getBitmap().getWidth());
        submenu("Rotate");
        assertEquals(30, addphoto.mostCurrent._biv.getBitmap().getWidth());
        submenu("Toggle Crop");
        // Toggle Crop shows the crop view, and the upload still adds one photo.
        assertTrue(addphoto.mostCurrent._civ.getVisible());
        d.tap("Upload to Ravelry");
        assertEquals(projectdetails.class, d.top().getClass());
        assertEquals(2, new org.json.JSONObject(project("5002")).getJSONObject("project").getJSONArray("photos").length());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedToTheProject() throws Exception {
        // the camera sees a 64 x 48 picture
        java.io.File seen = java.io.File.createTempFile("camera", ".png");
        seen.deleteOnExit();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", seen);
        // The property names the 64 by 48 file used as the camera image; finally clears it, so
        // later tests run without it.
        System.setProperty("stash2go.camera.image", seen.getPath());
        try {
            openProject("Winter Hat");
            submenu("Add Photo");
            d.tap("Take Photo");
            d.answerPermission(true); // the camera
            d.tap("Take Picture");
            assertEquals(addphoto.class, d.top().getClass());
            // The taken picture arrives on the add-photo screen at the camera image's width of 64.
            assertEquals(64, addphoto.mostCurrent._biv.getBitmap().getWidth());
            d.tap("Upload to Ravelry");
            assertEquals(projectdetails.class, d.top().getClass());
            assertEquals(2, new org.json.JSONObject(project("5002")).getJSONObject("project").getJSONArray("photos").length());
        } finally {
            System.clearProperty("stash2go.camera.image");
        }
    }

    @Test
    public void addPhotoUploadsThePickedImageToAStashEntry() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Add Photo");
        pickFromGallery();
        d.tap("Upload to Ravelry");
        assertEquals(stashdetails.class, d.top().getClass());
        // The stash entry's JSON is checked like a project's: two photos after one upload.
        String stash = d.server.get("knitwit", "/people/knitwit/stash/6001.json");
        assertEquals(2, new org.json.JSONObject(stash).getJSONObject("stash").getJSONArray("photos").length());
    }

    @Test
    public void aLocalSearchWithoutMatchShowsHelp() throws Exception {
        d.tap("Projects");
        d.enter("search projects", "zzzz");
        // A local search with no hit shows a help page in the web view.
        assertTrue(page(), page().contains("No search results"));
    }

    @Test
    public void countersThatCountEachOtherStopWithAWarning() throws Exception {
        openRowCounters("Blanket for Grandma");
        // The counters of this project count each other, so one plus gives the loop warning.
        d.tap("+", "Squares");
        assertShows("Cannot process with this row counter rule, please check the settings for potential loops");
    }

    @Test
    public void offlineCountingIsKeptOnTheDevice() throws Exception {
        openRowCounters("My Autumn Shawl");
        // The online count of 13 is saved before preparing, so the offline screen shows it; the
        // offline plus then gives 14 after leaving and reopening with the server stopped.
        d.tap("+", "Rows");
        // Three steps back leave the row counters, the details and the project list, reaching the
        // start screen's menu.
        d.back();
        d.back();
        d.back();
        d.menu("menu");
        d.tap("Prepare for Offline Use");
        d.server.stop();
        d.menu("menu");
        d.tap("Switch to Offline Mode");
        openRowCounters("My Autumn Shawl");
        assertShows("13");
        d.tap("+", "Rows");
        d.back();
        submenu("Show Row Counter");
        assertShows("14");
    }
}
