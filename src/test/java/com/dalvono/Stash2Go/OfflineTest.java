package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Offline use: main prepares the lists, and in offline mode the list screens show them from the cache. */
public class OfflineTest extends AppTest {
    private void goOffline() throws Exception {
        d.menu("menu");
        d.tap("Prepare for Offline Use");
        d.server.stop();
        d.menu("menu");
        d.tap("Switch to Offline Mode");
    }

    @Test
    public void preparedListsAreShownOffline() throws Exception {
        goOffline();
        assertNull("online-only tiles are gone", d.findText("Favorites"));
        d.tap("Projects");
        assertEquals(projectlist.class, d.top().getClass());
        assertShows("Blanket for Grandma");
        d.back();
        d.home();
        d.tap("Queue");
        assertEquals(queuelist.class, d.top().getClass());
        assertShows("Everyday Mittens");
    }

    @Test
    public void switchingBackOnlineShowsEveryTile() throws Exception {
        goOffline();
        d.menu("menu");
        d.tap("Switch to Online Mode");
        assertShows("Favorites");
        assertShows("Friends");
    }
}
