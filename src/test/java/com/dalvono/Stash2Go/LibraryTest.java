/*
 * Checks the library screen reached from main's Library tile. It covers the list of single
 * patterns, a search, and the books view whose entries list their own patterns. It also checks the
 * library page opened outside the app, and the errors and reloads of both the list and a book's
 * patterns. Each error test pairs the shown error with a reload whose request fails again, using
 * the job name in the message to prove that a new request went out.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.List;

import org.junit.Test;

/** My library: volumes by type, server search, a book's patterns, open a pattern, Ravelry page. */
public class LibraryTest extends AppTest {
    /**
     * Reads the first ListView's texts, so each row gives its title followed by its numbers, for
     * instance Autumn Leaves Shawl with 1 and 1204.
     */
    private List<String> listTexts() {
        return d.texts(d.find(ListView.class, v -> true));
    }

    @Test
    public void libraryTileListsMySinglePatterns() throws Exception {
        d.tap("Library");
        assertEquals(List.of("Autumn Leaves Shawl", "1", "1204", "Simple Ribbed Hat", "5100"), listTexts());
        assertShows("library of knitwit");
    }

    @Test
    public void searchAsksTheServer() throws Exception {
        d.tap("Library");
        d.enter("search library", "autumn");
        assertEquals(List.of("Autumn Leaves Shawl", "1", "1204"), listTexts());
    }

    @Test
    public void singlePatternOpensThePattern() throws Exception {
        d.tap("Library");
        d.tap("Simple Ribbed Hat");
        assertEquals("patterndetails", d.top().getClass().getSimpleName());
        assertShows("Simple Ribbed Hat");
    }

    @Test
    public void booksListTheirPatternsWhichOpen() throws Exception {
        d.tap("Library");
        d.menu("menu");
        d.tap("Show Books");
        assertEquals(List.of("Winter Knits", "80"), listTexts());
        d.tap("Winter Knits");
        assertEquals("librarydetails", d.top().getClass().getSimpleName());
        assertShows("Cozy Cabled Cardigan");
        assertShows("Lace Leaf Socks");
        d.tap("pattern:2005"); // the picture's button (its text is transparent) takes the tap
        assertEquals("patterndetails", d.top().getClass().getSimpleName());
        assertShows("Lace Leaf Socks");
    }

    @Test
    public void openInRavelryShowsTheLibraryPage() throws Exception {
        d.tap("Library");
        d.menu("menu");
        d.tap("Open in Ravelry");
        // The last intent sent out of the app must point at the user's library page.
        assertEquals("https://www.ravelry.com/people/knitwit/new_library", String.valueOf(d.outsideIntents.get(d.outsideIntents.size() - 1).getData()));
    }

    @Test
    public void noMagazinesShowsHelp() throws Exception {
        d.tap("Library");
        d.menu("menu");
        d.tap("Show Magazines");
        // String.valueOf turns a null page into the text null, so the check fails with a message
        // instead of throwing.
        assertTrue(String.valueOf(d.html()), String.valueOf(d.html()).contains("No search results"));
    }

    @Test
    public void bookPatternsSearchByName() throws Exception {
        d.tap("Library");
        d.menu("menu");
        d.tap("Show Books");
        d.tap("Winter Knits");
        // The search term socks is answered ahead of the Search item that asks for it; afterwards
        // only Lace Leaf Socks may remain.
        d.willAnswer("socks", "Search");
        d.menu("Search");
        assertShows("Lace Leaf Socks");
        assertTrue(d.findText("Cozy Cabled Cardigan") == null);
    }

    @Test
    public void aFailedLibraryShowsAnError() throws Exception {
        d.server.failNext("/people/knitwit/library/search", 500);
        d.tap("Library");
        assertShows("An error occurred in 'Library List'");
    }

    @Test
    public void reloadAsksRavelryAgain() throws Exception {
        d.tap("Library");
        d.server.failNext("/people/knitwit/library/search", 500);
        d.menu("menu");
        d.tap("Reload");
        assertShows("job: LibraryList");
    }

    @Test
    public void aFailedBookShowsAnErrorAndItsReloadAsksAgain() throws Exception {
        d.tap("Library");
        d.menu("menu");
        d.tap("Show Books");
        d.server.failNext("/pattern_sources/3001/patterns", 500);
        d.tap("Winter Knits");
        assertShows("An error occurred in 'Library Details'");
        // The error dialog is closed before the menu is used. The second failure makes the
        // reload's request fail too, so its error names the LibraryDetails job.
        d.answer("OK");
        d.server.failNext("/pattern_sources/3001/patterns", 500);
        d.menu("reload");
        assertShows("job: LibraryDetails");
    }
}
