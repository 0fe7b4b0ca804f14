/*
 * Exercises pattern search and the pattern page through the UI, checking the texts of the results
 * list, the simple class name of the top screen, the HTML shown, outside intents and what the
 * server holds. search taps the Pattern tile and types into its field; open searches for a name's
 * first word and taps the result; the two submenu variants open the menu and, where an entry
 * raises a dialog, set its answer first. Failure tests arrange a 500 on one path before the
 * action, then check the error or job text the app shows.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

/**
 * Pattern search (search, sort, category and yarn filters), a pattern's page and its submenu,
 * the projects made from it.
 */
public class PatternTest extends AppTest {
    /**
     * Limits the texts to a ListView, so labels outside the results list, such as the search
     * summary, do not enter the comparison.
     */
    private List<String> listTexts() {
        return d.texts(d.find(ListView.class, v -> true));
    }

    /**
     * Gives the bare class name, e.g. "patterndetails" for the pattern page, the form the asserts
     * below compare with.
     */
    private String top() {
        return d.top().getClass().getSimpleName();
    }

    private void search(String text) throws Exception {
        d.tap("Pattern");
        d.enter("Enter search term", text);
    }

    private void open(String name) throws Exception {
        // Searches by the text before the first space, e.g. "Striped" for "Striped Market Bag"; a
        // name without a space makes indexOf return -1 and substring throw.
        search(name.substring(0, name.indexOf(' ')));
        d.tap(name);
        assertEquals("patterndetails", top());
    }

    private void submenu(String entry) throws Exception {
        d.menu("menu");
        d.tap(entry);
    }

    /** Taps the submenu entry and answers the dialog it opens. */
    private void submenu(String entry, String text, String choice) throws Exception {
        d.menu("menu");
        // The answer is set before the tap that opens the dialog; text is null where only a choice
        // is given, as in the sort and yarn-weight tests.
        d.willAnswer(text, choice);
        d.tap(entry);
    }

    /** Taps the expand button in the filter tree's row of this category. */
    private void expand(String category) throws Exception {
        ((ViewGroup) d.findText(category).getParent()).getChildAt(0).performClick();
        d.settle();
    }

    /** Taps the pattern page's thumbnail whose tag (photo index or download link) passes the test. */
    private void tapThumbnail(java.util.function.Predicate<Object> tag) throws Exception {
        // Thumbnails are told apart from other views as long-clickable view groups with a click
        // listener; the tag then picks one, e.g. Integer 0 for the first photo or a String holding
        // a link.
        d.find(ViewGroup.class, v -> v.isLongClickable() && v.hasOnClickListeners() && tag.test(v.getTag())).performClick();
        d.settle();
    }

    @Test
    public void searchFieldFindsPatterns() throws Exception {
        search("socks");
        // One pattern matches "socks", and the summary line shows the term with the default sort
        // "best".
        assertEquals(List.of("Lace Leaf Socks"), listTexts());
        assertShows("search term: socks / sorted by: best");
    }

    @Test
    public void searchWithoutMatchShowsHelp() throws Exception {
        search("nothing like this");
        // The HTML is the failure message, so a failing run prints the page actually loaded.
        assertTrue(d.html(), d.html().contains("No search results"));
    }

    @Test
    public void searchDialogFindsPatterns() throws Exception {
        d.tap("Pattern");
        submenu("Search Patterns", "hat", "Best Match");
        assertEquals(List.of("Simple Ribbed Hat"), listTexts());
    }

    @Test
    public void sortByName() throws Exception {
        // An empty term lists every pattern, so the name sort can be checked on the first three.
        search("");
        submenu("Sort Patterns", null, "name");
        assertEquals(List.of("Autumn Leaves Shawl", "Cozy Cabled Cardigan", "Everyday Mittens"), listTexts().subList(0, 3));
        assertShows("sorted by: name");
    }

    @Test
    public void categoryFilterNarrowsTheSearchUntilCleared() throws Exception {
        d.tap("Pattern");
        submenu("Filter Patterns");
        assertEquals("filterselect", top());
        assertShows("no filter selected");
        // Mittens sits two levels down, under Accessories and then Hands, so both rows are
        // expanded before it can be tapped.
        expand("Accessories");
        expand("Hands");
        d.tap("Mittens");
        assertShows("one filter selected");
        d.back();
        // Going back runs the search with the filter, which leaves the one mitten pattern.
        assertEquals(List.of("Everyday Mittens"), listTexts());
        submenu("Filter Patterns");
        d.tap("Clear");
        assertShows("no filter selected");
        d.back();
        // After Clear the unfiltered search returns more than one pattern again.
        assertTrue(listTexts().size() > 1);
    }

    @Test
    public void yarnWeightFilter() throws Exception {
        d.tap("Pattern");
        // The Filter Yarns dialog is answered with the fingering weight, which leaves two
        // patterns.
        submenu("Filter Yarns", null, "fingering");
        assertEquals(List.of("Autumn Leaves Shawl", "Lace Leaf Socks"), listTexts());
        assertShows("yarn:fingering");
    }

    @Test
    public void patternShowsDetailsAndNotes() throws Exception {
        open("Striped Market Bag");
        assertShows("20 stitches = 4 in. in mesh");
        d.tap("notes");
        assertTrue(d.html(), d.html().contains("A stretchy mesh bag with stripes."));
    }

    @Test
    public void addAsFavorite() throws Exception {
        open("Striped Market Bag");
        submenu("Add as Favorite");
        // The favorite is looked for in the server's favorites list by the pattern id 2006.
        assertTrue(d.server.get("knitwit", "/people/knitwit/favorites/list.json").contains("\"favorited_id\":2006"));
    }

    @Test
    public void queuePatternOpensTheNewEntry() throws Exception {
        open("Striped Market Bag");
        submenu("Queue Pattern");
        assertEquals("queuedetails", top());
        assertShows("Striped Market Bag");
        // Queuing opens the new queue entry and also stores it on the server under the same
        // pattern id.
        assertTrue(d.server.get("knitwit", "/people/knitwit/queue/list.json").contains("\"pattern_id\":2006"));
    }

    @Test
    public void startProjectOpensTheNewProject() throws Exception {
        open("Striped Market Bag");
        submenu("Start Project");
        assertEquals("projectdetails", top());
        assertTrue(d.server.get("knitwit", "/projects/knitwit/list.json").contains("\"pattern_id\":2006"));
    }

    @Test
    public void addToLibrary() throws Exception {
        open("Striped Market Bag");
        submenu("Add to Library");
        assertTrue(d.server.get("knitwit", "/people/knitwit/library/search.json?type=pattern").contains("\"pattern_id\":2006"));
        assertShows("The PDF files of this pattern are in your Ravelry library.");
    }

    @Test
    public void openPdfOfAFreePatternGoesToItsDownload() throws Exception {
        open("Striped Market Bag");
        submenu("Open PDF");
        assertShows("Purchase Information");
        // The free pattern's download opens outside the app; the last recorded outside intent
        // carries its link.
        assertEquals("https://www.ravelry.com/dl/free/striped-market-bag", String.valueOf(d.outsideIntents.get(d.outsideIntents.size() - 1).getData()));
    }

    @Test
    public void openPdfOfALibraryPatternExplains() throws Exception {
        open("Autumn Leaves Shawl");
        // This page opens with a dialog, answered OK before the menu is used; the same step recurs
        // for other pages below.
        d.answer("OK");
        submenu("Open PDF");
        assertShows("The PDF files of patterns in your library can be downloaded");
    }

    @Test
    public void openInRavelry() throws Exception {
        open("Striped Market Bag");
        submenu("Open in Ravelry");
        assertEquals("http://www.ravelry.com/patterns/library/striped-market-bag", String.valueOf(d.outsideIntents.get(d.outsideIntents.size() - 1).getData()));
    }

    @Test
    public void detailsAndCommentsOpenTheirScreens() throws Exception {
        open("Striped Market Bag");
        submenu("Show Details");
        assertEquals("patternnotes", top());
        d.back();
        submenu("Show Comments");
        assertEquals("commentslist", top());
        d.back();
        // Besides the submenu entry, the page's comments row opens the same comments screen.
        d.tap("comments");
        assertEquals("commentslist", top());
    }

    @Test
    public void detailRowsShowTheAuthorOrTheValue() throws Exception {
        open("Autumn Leaves Shawl");
        d.answer("OK");
        d.tap("yardage max");
        // A plain detail row shows its field name and value in a dialog, answered before the next
        // tap.
        assertShows("yardage_max:");
        d.answer("OK");
        d.tap("pattern author");
        assertEquals("frienddetails", top());
        // The author row opens a profile screen and sets main._lastuser to the author's user name.
        assertEquals("hookedonyarn", main._lastuser);
    }

    @Test
    public void photoOpensLargeAndAttachmentOpensThePdf() throws Exception {
        open("Simple Ribbed Hat");
        d.answer("OK");
        // The photo thumbnail is tagged with its Integer index, the attachment with a download
        // link containing "prodid=".
        tapThumbnail(t -> Integer.valueOf(0).equals(t));
        assertEquals("showallphotosmediamanager", top());
        d.back();
        tapThumbnail(t -> String.valueOf(t).contains("prodid="));
        assertEquals("showpdf", top());
        // "1/2" is the page indicator: the attachment opens at the first of two pages.
        assertShows("1/2");
    }

    @Test
    public void projectsOfAPatternSortSearchAndOpen() throws Exception {
        open("Simple Ribbed Hat");
        d.answer("OK");
        submenu("Show Projects");
        assertEquals("patternprojects", top());
        // Each project gives two texts, its picture button's id text and its name, so four texts
        // cover two projects; 5002 comes first before sorting.
        assertEquals(List.of("5002", "Winter Hat", "5102", "Ribbed Hat in Blue"), d.texts().subList(0, 4));
        d.willAnswer(null, "most favorites");
        d.menu("sort");
        // Sorting by most favorites swaps the two projects.
        assertEquals(List.of("5102", "Ribbed Hat in Blue", "5002", "Winter Hat"), d.texts().subList(0, 4));
        d.willAnswer("blue", "Search");
        d.menu("Search");
        // The summary keeps the chosen sort next to the new search term.
        assertShows("search term: blue sorted by: favorites");
        d.tap("5102"); // the picture's button (its text is transparent) takes the tap
        assertEquals("projectdetails", top());
        assertShows("Ribbed Hat in Blue");
        assertEquals("yarnfriend", main._lastuser);
    }

    @Test
    public void availabilityFilterKeepsFreePatterns() throws Exception {
        d.tap("Pattern");
        submenu("Filter Patterns");
        expand("Availability");
        d.tap("Free");
        d.back();
        List<String> found = listTexts();
        // Free leaves Simple Ribbed Hat while Lace Leaf Socks and Cozy Cabled Cardigan are
        // filtered out; the found list is the failure message.
        assertTrue(found.toString(), found.contains("Simple Ribbed Hat") && !found.contains("Lace Leaf Socks") && !found.contains("Cozy Cabled Cardigan"));
    }

    @Test
    public void showHelpEmptiesTheListForTheHelpPage() throws Exception {
        search("socks");
        submenu("Show Help");
        // Show Help empties the results list and shows a help page whose HTML carries a stash2go
        // link to the hot-right-now search.
        assertTrue(listTexts().isEmpty());
        assertTrue(d.html(), d.html().contains("stash2go://patternsearch/hotrightnow"));
    }

    @Test
    public void aFailedSearchShowsAnErrorAndReloadAsksAgain() throws Exception {
        d.tap("Pattern");
        // This 500 covers the first search; a second one is arranged before Reload, so the
        // reload's request fails as well.
        d.server.failNext("/patterns/search", 500);
        d.enter("Enter search term", "socks");
        assertShows("An error occurred in 'Pattern Results'");
        d.answer("OK");
        d.server.failNext("/patterns/search", 500);
        submenu("Reload");
        // The reload's error names its job, showing Reload sent a new search.
        assertShows("job: PatternSearch");
    }

    @Test
    public void aFailedPatternShowsAnError() throws Exception {
        search("socks");
        d.server.failNext("/patterns/2005", 500);
        d.tap("Lace Leaf Socks");
        assertShows("An error occurred in 'Pattern Details'");
    }

    @Test
    public void afterAFailedPatternReloadLoadsIt() throws Exception {
        search("socks");
        d.server.failNext("/patterns/2005", 500);
        d.tap("Lace Leaf Socks");
        // With the error dismissed and no failure arranged, Reload fetches the pattern and its
        // gauge text appears.
        d.answer("OK");
        submenu("Reload");
        assertShows("32 stitches = 4 inches");
    }

    @Test
    public void patternReloadAsksRavelryAgain() throws Exception {
        open("Lace Leaf Socks");
        d.server.failNext("/patterns/2005", 500);
        submenu("Reload");
        // The error after Reload names the PatternDetails job, showing the pattern was requested
        // again.
        assertShows("job: PatternDetails");
    }

    @Test
    public void aFailedProjectsListShowsAnError() throws Exception {
        open("Lace Leaf Socks");
        d.server.failNext("/patterns/2005/projects", 500);
        submenu("Show Projects");
        // The projects request for pattern 2005 fails, and the error names the project results
        // screen.
        assertShows("An error occurred in 'Project Results'");
    }

    @Test
    public void storeLinkOfABookOpensTheStoreWithoutRavelrysTag() throws Exception {
        open("Cozy Cabled Cardigan");
        d.answer("OK");
        tapThumbnail(t -> String.valueOf(t).contains("amazon"));
        String url = String.valueOf(d.outsideIntents.get(d.outsideIntents.size() - 1).getData());
        // The opened link must start with the book's product path and carry the tag parameter
        // asserted here.
        assertTrue(url, url.startsWith("https://www.amazon.com/dp/0000000001") && url.contains("tag=YOUR_ASSOCIATE_TAG"));
    }

    @Test
    public void filterTreeFoldsAndATapUnselects() throws Exception {
        d.tap("Pattern");
        submenu("Filter Patterns");
        expand("Accessories");
        assertShows("Feet / Legs");
        // Expanding a second time folds the category, so its child row disappears.
        expand("Accessories");
        assertTrue(d.findText("Feet / Legs") == null);
        d.tap("Accessories");
        assertShows("one filter selected");
        // Tapping a selected category unselects it and the count drops back to none.
        d.tap("Accessories");
        assertShows("no filter selected");
    }

    @Test
    public void searchDialogHotRightNowSortsByRecentPopularity() throws Exception {
        d.tap("Pattern");
        submenu("Search Patterns", "hat", "Hot Right Now");
        assertEquals(List.of("Simple Ribbed Hat"), listTexts());
        // Hot Right Now appears in the summary as the recently-popular sort.
        assertShows("sorted by: recently-popular");
    }
}
