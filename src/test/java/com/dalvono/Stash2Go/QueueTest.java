/*
 * Tests the queue screens from start to finish for user knitwit. Each test opens the Queue tile or
 * one entry and acts through taps, menu items, text entry and dialog answers set up before the
 * tap. It then checks the screen class on top, the shown texts, the list rows, or the JSON that
 * d.server holds for that user. The seeded queue has Cozy Cabled Cardigan (id 7001) and Everyday
 * Mittens (id 7002). Failure tests make the next request to a path return 500 and expect an error
 * that names the failed job.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.List;

import org.junit.Test;

/** The queue: list, search, sort, an entry's details, edit, start a project, delete. */
public class QueueTest extends AppTest {
    /**
     * Reads the first ListView found, because the predicate accepts any view, so it assumes one
     * list on screen. Each queue row adds its name and then a second text, so two rows give four
     * strings.
     */
    private List<String> listTexts() {
        return d.texts(d.find(ListView.class, v -> true));
    }

    /**
     * Walks the parents up to the root, where getParent returns null, and reports whether the view
     * sits anywhere inside a HorizontalScrollView. This tells the photo strip apart from other
     * clickable groups that are also tagged 0.
     */
    private static boolean inStrip(android.view.View v) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent())
            if (p instanceof android.widget.HorizontalScrollView)
                return true;
        return false;
    }

    /**
     * The class-name check makes a test stop here if tapping the name did not reach the details
     * screen.
     */
    private void openEntry(String name) throws Exception {
        d.tap("Queue");
        d.tap(name);
        assertEquals("queuedetails", d.top().getClass().getSimpleName());
    }

    @Test
    public void queueTileListsMyQueue() throws Exception {
        d.tap("Queue");
        // Cardigan comes before Mittens here, which is also ascending name order.
        assertEquals(List.of("Cozy Cabled Cardigan", "1", "Everyday Mittens", "2"), listTexts());
        assertShows("queue of knitwit, 2 items");
    }

    @Test
    public void searchKeepsMatchingEntries() throws Exception {
        d.tap("Queue");
        // "MITT" matches "Everyday Mittens", so the search ignores case.
        d.enter("search queue", "MITT");
        assertEquals(List.of("Everyday Mittens", "2"), listTexts());
    }

    @Test
    public void searchWithoutMatchShowsHelp() throws Exception {
        d.tap("Queue");
        d.enter("search queue", "nothing like this");
        // The rendered html is the failure message, so a miss shows what was on screen.
        assertTrue(d.html(), d.html().contains("No search results"));
    }

    @Test
    public void sortByNameTwiceSortsDescending() throws Exception {
        d.tap("Queue");
        // Ascending order is already what is shown, so only the second pick of the same option
        // changes the list, to descending.
        for (int i = 0; i < 2; i++) {
            d.menu("menu");
            // The answer is set before the tap that opens the sort dialog.
            d.willAnswer(null, "by name (asc/desc)");
            d.tap("Sort Queue");
        }
        assertEquals(List.of("Everyday Mittens", "2", "Cozy Cabled Cardigan", "1"), listTexts());
    }

    @Test
    public void createQueueSendsToPatternSearch() throws Exception {
        d.tap("Queue");
        d.menu("menu");
        d.tap("Create Queue");
        assertEquals("patternsearch", d.top().getClass().getSimpleName());
    }

    @Test
    public void entryShowsItsDetails() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        assertShows("make for");
        assertShows("Jan 15, 2027");
        assertShows("Hank Hooks");
        assertTrue(d.html().contains("Check gauge first."));
    }

    @Test
    public void patternRowAndShowPatternOpenThePattern() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        d.tap("pattern name");
        assertEquals("patterndetails", d.top().getClass().getSimpleName());
        assertShows("Cozy Cabled Cardigan");
        d.back();
        d.menu("menu");
        d.tap("Show Pattern");
        assertEquals("patterndetails", d.top().getClass().getSimpleName());
        assertShows("XS - 3XL");
    }

    @Test
    public void editAndSaveUpdatesTheEntry() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        d.menu("menu");
        d.tap("Edit Queue");
        assertShows("editing 'Cozy Cabled Cardigan'");
        d.enter("me", "my sister");
        d.enter("10", "12");
        d.menu("save");
        assertEquals("queuedetails", d.top().getClass().getSimpleName());
        assertShows("my sister");
        // Reads entry 7001 back from the server to prove the save reached it and not just the
        // screen: 10 skeins became 12.
        String held = d.server.get("knitwit", "/people/knitwit/queue/7001.json");
        assertTrue(held, held.contains("\"make_for\":\"my sister\"") && held.contains("\"skeins\":12"));
    }

    @Test
    public void startDateOpensTheCalendar() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        d.menu("menu");
        d.tap("Edit Queue");
        d.tap("2027/01/15");
        assertEquals("calendaractivity", d.top().getClass().getSimpleName());
        assertShows("Select Start Date");
    }

    @Test
    public void startProjectCreatesTheProject() throws Exception {
        openEntry("Everyday Mittens");
        d.menu("menu");
        d.willAnswer(null, "yes"); // delete the pattern from the queue
        d.tap("Start Project");
        assertEquals("projectdetails", d.top().getClass().getSimpleName());
        String held = d.server.get("knitwit", "/projects/knitwit/list.json");
        assertTrue(held, held.contains("\"name\":\"Everyday Mittens\",\"permalink\""));
        // Id 7002 is gone from the queue list because of the yes answer.
        assertFalse(d.server.get("knitwit", "/people/knitwit/queue/list.json").contains("\"id\":7002"));
    }

    @Test
    public void deleteRemovesTheEntry() throws Exception {
        openEntry("Everyday Mittens");
        d.menu("menu");
        d.willAnswer(null, "yes");
        d.tap("Delete from Queue");
        assertEquals("queuelist", d.top().getClass().getSimpleName());
        assertEquals(List.of("Cozy Cabled Cardigan", "1"), listTexts());
        assertFalse(d.server.get("knitwit", "/people/knitwit/queue/list.json").contains("\"id\":7002"));
    }

    @Test
    public void searchDialogFiltersUntilCleared() throws Exception {
        d.tap("Queue");
        d.menu("menu");
        d.willAnswer("cardigan", "Search");
        d.tap("Search Queue");
        assertEquals(List.of("Cozy Cabled Cardigan", "1"), listTexts());
        d.menu("menu");
        // Opening the same dialog again and answering Clear Search brings both rows back, so the
        // filter lasts until it is cleared.
        d.willAnswer(null, "Clear Search");
        d.tap("Search Queue");
        assertEquals(List.of("Cozy Cabled Cardigan", "1", "Everyday Mittens", "2"), listTexts());
    }

    @Test
    public void photoOpensLarge() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        // the first photo of the strip (a horizontal scroller) above the details
        d.find(android.view.ViewGroup.class, v -> v.hasOnClickListeners() && Integer.valueOf(0).equals(v.getTag()) && inStrip(v)).performClick();
        // The click bypasses d.tap, so settle is called here before the top screen is checked.
        d.settle();
        assertEquals("showallphotosmediamanager", d.top().getClass().getSimpleName());
    }

    @Test
    public void aFailedQueueShowsAnError() throws Exception {
        // failNext is set before the tap, so the very first queue load fails.
        d.server.failNext("/people/knitwit/queue/list", 500);
        d.tap("Queue");
        assertShows("An error occurred in 'Queue'");
    }

    @Test
    public void reloadAsksRavelryAgain() throws Exception {
        d.tap("Queue");
        // failNext is set only after the first load, so just the Reload request fails; the error
        // naming QueueList proves that Reload sent a new request.
        d.server.failNext("/people/knitwit/queue/list", 500);
        d.menu("menu");
        d.tap("Reload");
        assertShows("job: QueueList");
    }

    @Test
    public void aFailedEntryShowsAnError() throws Exception {
        d.tap("Queue");
        d.server.failNext("/people/knitwit/queue/7001", 500);
        d.tap("Cozy Cabled Cardigan");
        assertShows("job: QueueDetails");
    }

    @Test
    public void aFailedSaveShowsAnErrorAndKeepsTheEntry() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        d.menu("menu");
        d.tap("Edit Queue");
        d.enter("me", "my sister");
        d.server.failNext("/people/knitwit/queue/7001/update", 500);
        d.menu("save");
        assertShows("job: UpdateQueue");
        assertEquals("queueedit", d.top().getClass().getSimpleName());
        // The stored entry still reads "me", so the failed update changed nothing on the server.
        assertTrue(d.server.get("knitwit", "/people/knitwit/queue/7001.json").contains("\"make_for\":\"me\""));
    }

    @Test
    public void otherRowShowsItsValue() throws Exception {
        openEntry("Cozy Cabled Cardigan");
        d.tap("skeins");
        assertShows("skeins: ");
        // Besides the text, the value stays in an alert dialog that is still open.
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
