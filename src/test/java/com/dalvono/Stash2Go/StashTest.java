/*
 * Walks the stash area: the list with its search, sort and filters, the details of yarn and fiber
 * entries, editing, deleting and adding entries, and the error screens when requests fail. The
 * list is read by collecting the visible texts of the ListView whose adapter class name starts
 * with flm. Saved data is checked through the JSON held for the signed-in account at an entry's
 * path. Several tests chain screens, from the stash editor into the yarn search and back to main.
 * They check that a yarn tap picks for the editor while the editor waits, and opens the yarn's
 * details from other routes afterwards.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Stash: the stash list, a stash entry's details, a fiber entry's details, editing and stashing new yarn. */
public class StashTest extends AppTest {
    /**
     * Opens the overflow menu and picks one entry, for choices that need no answer prepared in
     * advance.
     */
    private void submenu(String entry) throws Exception {
        d.menu("menu");
        d.tap(entry);
    }

    /** The texts of the list the screen shows (a rebuilt list is laid over the former one). */
    private List<String> cells() {
        List<String> out = new ArrayList<>();
        // The find needs a set adapter whose class name starts with flm., which passes over other
        // list views on the screen. Because collect skips views that are not visible, hidden rows
        // add nothing, and texts come out in child order.
        collect(d.find(ListView.class, v -> v.getAdapter() != null && v.getAdapter().getClass().getName().startsWith("flm.")), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are dropped, so blank labels in a row add nothing to the cells.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    private String held(String path) {
        // Returns the JSON kept for the signed-in account at that path. deleteRemovesTheEntry
        // expects null once the entry is gone.
        return d.server.get("knitwit", path);
    }

    @Test
    public void stashTileListsMyYarnAndFiber() throws Exception {
        d.tap("Stash");
        assertEquals(stashlist.class, d.top().getClass());
        List<String> cells = cells();
        // At first the list holds yarn, handspun and fiber entries. It leaves out used-up yarn and
        // entries of other users.
        assertTrue(cells.toString(), cells.containsAll(Arrays.asList("Merino Sock", "Sunset Handspun", "Corriedale Roving")));
        assertFalse("used-up yarn is filtered out at first: " + cells, cells.contains("Highland Worsted"));
        assertFalse("a friend's stash is not mine: " + cells, cells.contains("Cotton Twist DK"));
    }

    @Test
    public void searchFieldNarrowsTheList() throws Exception {
        d.tap("Stash");
        // Lower-case input still finds the entry, so the match ignores case.
        d.enter("Search Stash", "merino");
        assertEquals(Arrays.asList("Merino Sock"), cells());
    }

    @Test
    public void sortByNameReordersTheList() throws Exception {
        d.tap("Stash");
        d.menu("menu");
        // The answer to the sort question is set before the tap that asks it, and the expected
        // order is alphabetical.
        d.willAnswer(null, "sort by name");
        d.tap("Sort Stash");
        assertEquals(Arrays.asList("Corriedale Roving", "Merino Sock", "Sunset Handspun"), cells());
    }

    @Test
    public void filtersShowOneKindOfEntry() throws Exception {
        d.tap("Stash");
        // Each filter replaces the one before instead of narrowing it further. After the four
        // single-kind filters, Show All gives three entries, the same count as the list at the
        // start.
        submenu("Show Handspun");
        assertEquals(Arrays.asList("Sunset Handspun"), cells());
        submenu("Show Fiber");
        assertEquals(Arrays.asList("Corriedale Roving"), cells());
        submenu("Show Used Up");
        assertEquals(Arrays.asList("Highland Worsted"), cells());
        submenu("Show In Use");
        assertEquals(Arrays.asList("Merino Sock"), cells());
        submenu("Show All");
        assertEquals(3, cells().size());
    }

    @Test
    public void fiberEntryShowsItsAmountsAndShop() throws Exception {
        d.tap("Stash");
        d.tap("Corriedale Roving");
        assertEquals(fiberstashdetails.class, d.top().getClass());
        assertShows("Autumn Blend");
        // Weight shows in grams with ounces in brackets at one decimal: 200 g divided by 28.35 g
        // per ounce is about 7.05, shown as 7.1.
        assertShows("200gr (7.1 oz)");
        assertShows("Woolly Wonders");
    }

    @Test
    public void fiberEntryOpensInRavelry() throws Exception {
        d.tap("Stash");
        d.tap("Corriedale Roving");
        submenu("Open in Ravelry");
        // Checks only that the newest outside intent's address contains the entry name in lower
        // case with hyphens.
        assertTrue(d.outsideIntents.toString(), d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString().contains("corriedale-roving"));
    }

    @Test
    public void yarnEntryShowsItsAmountsAndNotes() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        assertEquals(stashdetails.class, d.top().getClass());
        // Length is the skein count times the length per skein: 2 x 399.6 m = 799.2 m, and 799.2 m
        // / 0.9144 m per yard is about 874 yd.
        assertShows("799.2m (874 yd)");
        assertShows("2x  399.6m");
        assertShows("The Yarn Nook");
        assertShows("blue bin");
        assertTrue("the status by its name: " + d.texts(), d.texts().contains("In stash"));
    }

    @Test
    public void purchaseRowOpensTheShop() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        // The purchase row shows the shop's name, and tapping it opens that shop's details.
        d.tap("The Yarn Nook");
        assertEquals(shopdetails.class, d.top().getClass());
    }

    @Test
    public void showYarnOpensTheYarnOfTheEntry() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Show Yarn");
        assertEquals(yarndetails.class, d.top().getClass());
        assertShows("Hillside Mills");
    }

    @Test
    public void showCommentsOpensTheComments() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Show Comments");
        assertEquals(commentslist.class, d.top().getClass());
    }

    @Test
    public void openInRavelryOpensTheEntrysPage() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Open in Ravelry");
        // The page address is built from the account name and the entry name in lower case with
        // hyphens.
        assertEquals("https://www.ravelry.com/people/knitwit/stash/merino-sock", d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString());
    }

    @Test
    public void deleteRemovesTheEntry() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        d.menu("menu");
        // The yes answer is set before the tap that asks the question. Afterwards the entry's JSON
        // is gone, and the list shown again no longer has the row.
        d.willAnswer(null, "yes");
        d.tap("Delete Stash Entry");
        assertNull(held("/people/knitwit/stash/6001.json"));
        assertEquals(stashlist.class, d.top().getClass());
        assertFalse(cells().contains("Merino Sock"));
    }

    @Test
    public void editSavesTheEntry() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Edit Stash Entry");
        assertEquals(stashedit.class, d.top().getClass());
        // Finds the location field by its current text and changes it, then ticks the used up
        // choice before saving.
        d.find(android.widget.EditText.class, e -> e.getText().toString().equals("blue bin")).setText("red box");
        d.tap("used up");
        d.menu("save");
        String held = held("/people/knitwit/stash/6001.json");
        // The saved JSON must carry both the new location and the chosen status.
        assertTrue(held, held.contains("\"location\":\"red box\""));
        assertTrue(held, held.contains("\"stash_status\":{\"id\":2"));
    }

    @Test
    public void addToStashAsFreshEntryCreatesAnEmptyOne() throws Exception {
        d.tap("Stash");
        d.menu("menu");
        // Picking Fresh Entry stores an entry at once, before anything is typed in the editor, so
        // the list JSON already holds the default name.
        d.willAnswer(null, "Fresh Entry");
        d.tap("Add to Stash");
        assertEquals(stashedit.class, d.top().getClass());
        assertTrue(held("/people/knitwit/stash/list.json"), held("/people/knitwit/stash/list.json").contains("New stash"));
    }

    @Test
    public void closingTheAddToStashQuestionCreatesNothing() throws Exception {
        d.tap("Stash");
        String before = held("/people/knitwit/stash/list.json");
        d.menu("menu");
        // the back key closes the question that the tap opens
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel());
        d.tap("Add to Stash");
        assertEquals(stashlist.class, d.top().getClass());
        assertEquals(before, held("/people/knitwit/stash/list.json"));
    }

    @Test
    public void addToStashFromRavelryYarnOpensTheYarnSearch() throws Exception {
        d.tap("Stash");
        d.menu("menu");
        // Adding from an existing yarn opens the yarn search instead of the editor.
        d.willAnswer(null, "Ravelry Yarn");
        d.tap("Add to Stash");
        assertEquals(yarnsearch.class, d.top().getClass());
    }
    @Test
    public void searchDialogFindsAndClearSearchShowsAllAgain() throws Exception {
        d.tap("Stash");
        d.menu("menu");
        // The search question is answered with text and its Search button. Clear Search later
        // brings back all three entries.
        d.willAnswer("sunset", "Search");
        d.tap("Search Stash");
        assertEquals(Arrays.asList("Sunset Handspun"), cells());
        d.menu("menu");
        d.willAnswer(null, "Clear Search");
        d.tap("Search Stash");
        assertEquals(3, cells().size());
    }

    @Test
    public void notesTabShowsTheEntrysNotes() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        d.tap("notes");
        // The notes view is the WebView that has loaded HTML, which passes over any other WebView
        // that loaded nothing.
        android.webkit.WebView notes = d.find(android.webkit.WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("Bought at the autumn sale."));
    }

    @Test
    public void tappingAPhotoShowsItLarge() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        // Takes the first horizontal strip, then the last clickable view that find reaches inside
        // it, and clicks that.
        android.widget.HorizontalScrollView strip = d.find(android.widget.HorizontalScrollView.class, v -> true);
        View[] photo = new View[1];
        find(strip, photo);
        photo[0].performClick();
        d.settle();
        assertEquals(showallphotosmediamanager.class, d.top().getClass());
    }

    /** The innermost tappable view (the photo inside the strip's own cell). */
    private static void find(View v, View[] clickable) {
        // Each clickable view overwrites the one-element array, so after the depth-first walk it
        // holds the last one reached, the deepest on the final branch. If nothing is clickable,
        // the slot stays null.
        if (v.hasOnClickListeners())
            clickable[0] = v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                find(((ViewGroup) v).getChildAt(i), clickable);
    }

    @Test
    public void addPhotoOpensThePhotoPicker() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Add Photo");
        assertEquals(addphoto.class, d.top().getClass());
    }

    @Test
    public void editPicksARavelryYarnAndSavesIt() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Edit Stash Entry");
        // In the editor the yarn-name row opens the yarn search. The search field's hint is read
        // back so that text can be entered into that field.
        d.tap("Merino Sock");
        assertEquals(yarnsearch.class, d.top().getClass());
        d.enter(d.find(android.widget.EditText.class, e -> true).getHint().toString(), "alpaca");
        // Answering yes to the pick question returns to the editor with the chosen yarn, and
        // saving stores that yarn's id.
        d.willAnswer(null, "Yes");
        d.tap("Chunky Alpaca");
        assertEquals(stashedit.class, d.top().getClass());
        assertShows("Chunky Alpaca");
        d.menu("save");
        String held = held("/people/knitwit/stash/6001.json");
        assertTrue(held, held.contains("\"yarn_id\":4004"));
        // Backs out to main. The same yarn tapped from a yarn search opened there must open its
        // details, not pick it again.
        while (!(d.top() instanceof main))
            d.back();
        d.tap("Yarn\nSearch"); // from main a yarn's tap shows the yarn again
        d.enter(d.find(android.widget.EditText.class, e -> true).getHint().toString(), "alpaca");
        d.tap("Chunky Alpaca");
        assertEquals(yarndetails.class, d.top().getClass());
    }
    /** Picks Chunky Alpaca as Merino Sock's yarn in the stash editor (unsaved), then goes back to main. */
    private void pickAYarnInTheStashEditor() throws Exception {
        // Nothing is saved, so the stored entry stays as it was; only the screens are left behind.
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Edit Stash Entry");
        d.tap("Merino Sock");
        d.enter(d.find(android.widget.EditText.class, e -> true).getHint().toString(), "alpaca");
        d.willAnswer(null, "Yes");
        d.tap("Chunky Alpaca");
        while (!(d.top() instanceof main))
            d.back();
    }

    @Test
    public void afterAYarnPickAddToStashAndTheBottomBarShowTheYarn() throws Exception {
        // After an editor pick, two routes into the yarn search must open the yarn's details: add
        // to stash from the list, and the bottom bar from pattern search. The pick is repeated
        // before the second route.
        pickAYarnInTheStashEditor();
        d.tap("Stash");
        d.menu("menu");
        d.willAnswer(null, "Ravelry Yarn");
        d.tap("Add to Stash");
        d.enter(d.find(android.widget.EditText.class, e -> true).getHint().toString(), "alpaca");
        d.tap("Chunky Alpaca");
        assertEquals(yarndetails.class, d.top().getClass());
        while (!(d.top() instanceof main))
            d.back();
        pickAYarnInTheStashEditor();
        d.tap("Pattern\nSearch");
        d.tap("yarns");
        d.enter(d.find(android.widget.EditText.class, e -> true).getHint().toString(), "alpaca");
        d.tap("Chunky Alpaca");
        assertEquals(yarndetails.class, d.top().getClass());
    }

    @Test
    public void fiberPurchaseRowOpensTheShop() throws Exception {
        d.tap("Stash");
        d.tap("Corriedale Roving");
        d.tap("Woolly Wonders");
        assertEquals(shopdetails.class, d.top().getClass());
    }

    @Test
    public void yarnStashedFromTheYarnSearchShowsInTheLoadedList() throws Exception {
        d.tap("Stash");
        // Opening and leaving the stash loads the list once, so the final check is made on a list
        // that was loaded before the yarn was stashed.
        d.back();
        d.tap("Yarn\nSearch");
        d.enter(d.find(android.widget.EditText.class, e -> true).getHint().toString(), "alpaca");
        d.tap("Chunky Alpaca");
        d.menu(""); // the yarn's submenu
        // Stash Yarn on the yarn's details adds it. Back in the stash, the list must include it
        // even though it was loaded earlier.
        d.tap("Stash Yarn");
        while (!(d.top() instanceof main))
            d.back();
        d.tap("Stash");
        assertTrue(cells().toString(), cells().contains("Chunky Alpaca"));
    }
    @Test
    public void aFailedStashListShowsAnError() throws Exception {
        // Set before the tap because the list is requested as soon as the stash opens. The error
        // text names the screen.
        d.server.failNext("/people/knitwit/stash/unified/list", 500);
        d.tap("Stash");
        assertShows("An error occurred in 'Stash List'");
    }

    @Test
    public void aFailedEntryShowsAnError() throws Exception {
        d.tap("Stash");
        // Set after the list has loaded, so only the entry request fails.
        d.server.failNext("/people/knitwit/stash/6001", 500);
        d.tap("Merino Sock");
        assertShows("An error occurred in 'Stash Details'");
    }

    @Test
    public void aFailedSaveShowsAnError() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        submenu("Edit Stash Entry");
        d.find(android.widget.EditText.class, e -> e.getText().toString().equals("blue bin")).setText("red box");
        // Only the save fails. The error names the job, and the stored entry keeps its old
        // location.
        d.server.failNext("/people/knitwit/stash/6001", 500);
        d.menu("save");
        assertShows("job: UpdateStash");
        assertTrue(held("/people/knitwit/stash/6001.json").contains("\"location\":\"blue bin\""));
    }
    @Test
    public void reloadAsksRavelryAgain() throws Exception {
        d.tap("Stash");
        // Reload sends the list request again, which shows in the failure naming the list job.
        d.server.failNext("/people/knitwit/stash/unified/list", 500);
        submenu("Reload");
        assertShows("job: StashList");
    }

    @Test
    public void tappingADetailRowShowsItsValue() throws Exception {
        d.tap("Stash");
        d.tap("Merino Sock");
        d.tap("blue bin");
        // A plain detail row opens an alert whose message contains the row's value.
        android.app.AlertDialog box = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertTrue(String.valueOf(shadowOf(box).getMessage()), String.valueOf(shadowOf(box).getMessage()).contains("blue bin"));
    }
    @Test
    public void editRenamesAYarnThatIsNotOnRavelry() throws Exception {
        d.tap("Stash");
        d.tap("Sunset Handspun");
        submenu("Edit Stash Entry");
        // Fields are found by their hints. For a yarn that is not on Ravelry, renaming writes both
        // name and personal_name. A later save that changes only the location must keep the new
        // name.
        d.find(android.widget.EditText.class, e -> "please enter a yarn name".equals(String.valueOf(e.getHint()))).setText("Sunset Spin");
        d.menu("save");
        String held = held("/people/knitwit/stash/6003.json");
        assertTrue(held, held.contains("\"name\":\"Sunset Spin\""));
        assertTrue(held, held.contains("\"personal_name\":\"Sunset Spin\""));
        // Going back from the editor returns to the entry's details, whose menu offers the editor
        // again.
        d.back();
        submenu("Edit Stash Entry"); // only its location changed: the name stays
        d.find(android.widget.EditText.class, e -> "please enter a location".equals(String.valueOf(e.getHint()))).setText("basket");
        d.menu("save");
        held = held("/people/knitwit/stash/6003.json");
        assertTrue(held, held.contains("\"location\":\"basket\"") && held.contains("\"name\":\"Sunset Spin\""));
    }
    @Test
    public void fiberEntryShowsItsNotesAndPhoto() throws Exception {
        d.tap("Stash");
        d.tap("Corriedale Roving");
        d.tap("notes");
        android.webkit.WebView notes = d.find(android.webkit.WebView.class, w -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("Half spun so far."));
        View[] photo = new View[1];
        // Fiber entries have the photo strip too, and its last clickable view opens the full photo
        // screen.
        find(d.find(android.widget.HorizontalScrollView.class, v -> true), photo);
        photo[0].performClick();
        d.settle();
        assertEquals(showallphotosmediamanager.class, d.top().getClass());
    }
    @Test
    public void aFriendsEntryOffersNoEditOrDelete() throws Exception {
        // An entry reached from a friend's updates opens the same details class, but its menu has
        // no edit or delete entry.
        d.tap("Friend\nUpdates");
        d.tap("Cotton Twist DK");
        assertEquals(stashdetails.class, d.top().getClass());
        d.menu("menu");
        assertShows("Show Yarn");
        assertNull(d.findText("Edit Stash Entry"));
        assertNull(d.findText("Delete Stash Entry"));
    }
}
