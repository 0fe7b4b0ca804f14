/*
 * Drives the favourites screen from main's Favorites tile. The tests check what its list shows,
 * what a search returns, which details screen each kind of entry opens, and that a long tap
 * removes an entry both on screen and on the server. They also check that a failed or reloaded
 * list request reports its error. Every test opens the same tile, so each runs against the same
 * starting favourites.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.List;

import org.junit.Test;

/** My favourites: list, server search, open each kind, remove. */
public class FavoritesTest extends AppTest {
    /**
     * Collects the texts of the first ListView found, since the predicate accepts any view. The
     * expected lists therefore hold each entry title followed by any number shown beside it, such
     * as 3300 or 5, in screen order.
     */
    private List<String> listTexts() {
        return d.texts(d.find(ListView.class, v -> true));
    }

    @Test
    public void favoritesTileListsMyFavorites() throws Exception {
        d.tap("Favorites");
        assertEquals(List.of("pattern: Cozy Cabled Cardigan", "3300", "project: Lace Socks for Me", "5", "yarn: Chunky Alpaca"), listTexts());
        assertShows("favorites of knitwit");
    }

    @Test
    public void searchAsksTheServer() throws Exception {
        d.tap("Favorites");
        d.enter("search favorites", "alpaca");
        assertEquals(List.of("yarn: Chunky Alpaca"), listTexts());
    }

    @Test
    public void searchWithoutMatchShowsHelp() throws Exception {
        d.tap("Favorites");
        d.enter("search favorites", "nothing like this");
        assertTrue(d.html(), d.html().contains("No search results"));
    }

    @Test
    public void eachKindOfFavoriteOpensItsScreen() throws Exception {
        d.tap("Favorites");
        d.tap("pattern: Cozy Cabled Cardigan");
        assertEquals("patterndetails", d.top().getClass().getSimpleName());
        assertShows("Cozy Cabled Cardigan");
        d.back();
        d.tap("project: Lace Socks for Me");
        assertEquals("projectdetails", d.top().getClass().getSimpleName());
        assertShows("Lace Socks for Me");
        d.back();
        d.tap("yarn: Chunky Alpaca");
        assertEquals("yarndetails", d.top().getClass().getSimpleName());
        assertShows("Chunky Alpaca");
    }

    @Test
    public void longTapRemovesAFavorite() throws Exception {
        d.tap("Favorites");
        // The answer is set up before the long tap because the tap opens a choice, and picking
        // remove as favorite is what starts the removal.
        d.willAnswer(null, "remove as favorite");
        d.longTap("yarn: Chunky Alpaca");
        assertEquals(List.of("pattern: Cozy Cabled Cardigan", "3300", "project: Lace Socks for Me", "5"), listTexts());
        // Reads the server's own list as well, so a removal that only changed the screen fails
        // here; the removed entry is checked by its id 8003.
        assertFalse(d.server.get("knitwit", "/people/knitwit/favorites/list.json").contains("\"id\":8003"));
    }

    @Test
    public void aFailedListShowsAnError() throws Exception {
        d.server.failNext("/people/knitwit/favorites/list", 500);
        d.tap("Favorites");
        assertShows("An error occurred in 'Favorite List'");
    }

    @Test
    public void reloadAsksRavelryAgain() throws Exception {
        d.tap("Favorites");
        // The failure is set after the list has loaded, so only the request sent by the reload
        // fails. The job name in the shown error proves that a new request went out.
        d.server.failNext("/people/knitwit/favorites/list", 500);
        d.menu("reload");
        assertShows("job: FavoriteList");
    }
}
