/*
 * Checks that main's tiles and its slide menu open the expected screens, and that back closes an
 * open menu before it leaves main. The helper opens one tile and comes back, so every tile in
 * eachTileOpensItsScreen is tapped from the same main screen.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** main: its tiles and its slide menu. */
public class MainTest extends AppTest {
    private void opens(String tile, Class<?> screen) throws Exception {
        d.tap(tile);
        // The tile name is part of the message, so a failure tells which tile went wrong.
        assertEquals("the tile " + tile + " opens", screen, d.top().getClass());
        // Going back must land on main again; otherwise the next tile would be tapped on the wrong
        // screen.
        d.back();
        assertEquals(main.class, d.top().getClass());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        opens("Projects", projectlist.class);
        opens("Queue", queuelist.class);
        opens("Stash", stashlist.class);
        opens("Needles &\nHooks", needlelist.class);
        opens("Favorites", favoriteslist.class);
        opens("Library", librarylist.class);
        opens("Friends", friendlist.class);
        opens("Friend\nUpdates", friendupdates.class);
        opens("Forum", forumlist.class);
        opens("Yarn\nSearch", yarnsearch.class);
        opens("Pattern\nSearch", patternsearch.class);
        opens("Project\nSearch", projectsearch.class);
        opens("Shop\nSearch", shopsearch.class);
        opens("Saved\nSearches", savedsearches.class);
    }

    @Test
    public void theSlideMenuOpensTheChosenScreen() throws Exception {
        d.home();
        d.tap("Friend Updates");
        assertEquals(friendupdates.class, d.top().getClass());
        d.home();
        d.tap("Library");
        assertEquals(librarylist.class, d.top().getClass());
        assertShows("Simple Ribbed Hat");
    }

    @Test
    public void backClosesAnOpenMenuBeforeLeaving() throws Exception {
        d.menu("menu");
        assertNotNull(d.findText("Show Settings"));
        // The first back only closes the submenu: main must still be on top and Show Settings must
        // be gone.
        d.back();
        assertEquals(main.class, d.top().getClass());
        assertNull("the submenu is closed", d.findText("Show Settings"));
        d.home();
        // The slide menu writes Needles & Hooks on one line, unlike the tile's two lines, so this
        // text finds the menu entry rather than the tile.
        assertNotNull(d.findText("Needles & Hooks"));
        d.back();
        assertEquals(main.class, d.top().getClass());
        assertNull("the slide menu is closed", d.findText("Needles & Hooks"));
    }
}
