/*
 * Checks offline mode by filling the cache while the server still runs, stopping the server and
 * then switching the app to offline mode, so every list shown afterwards can only come from what
 * was prepared. The tests assert which tiles and slide-menu entries remain offline, and that
 * switching back online restores the online tiles.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import org.junit.Test;

/** Offline use: main prepares the lists, and in offline mode the list screens show them from the cache. */
public class OfflineTest extends AppTest {
    private void goOffline() throws Exception {
        d.menu("menu");
        d.tap("Prepare for Offline Use");
        // The server is stopped only after Prepare for Offline Use, so the preparation can still
        // fetch the lists; later screens then have only the cache.
        d.server.stop();
        d.menu("menu");
        d.tap("Switch to Offline Mode");
    }

    @Test
    public void preparedListsAreShownOffline() throws Exception {
        goOffline();
        // Favorites is an online tile, so its absence shows offline mode took effect.
        assertNull("online-only tiles are gone", d.findText("Favorites"));
        d.tap("Projects");
        assertEquals(projectlist.class, d.top().getClass());
        assertShows("Blanket for Grandma");
        d.back();
        d.home();
        d.tap("Queue");
        assertEquals(queuelist.class, d.top().getClass());
        assertShows("Everyday Mittens");
        // the queue's slide menu (the device's menu key) offers no online-only screen
        d.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        d.settle();
        assertNotNull(d.findText("Needles & Hooks"));
        assertNull(d.findText("Friends"));
    }

    @Test
    public void mainsSlideMenuOffersNoOnlineOnlyScreenOffline() throws Exception {
        goOffline();
        d.home();
        assertNotNull(d.findText("Needles & Hooks"));
        assertNull(d.findText("Friends"));
        assertNull(d.findText("Pattern Search"));
    }

    @Test
    public void switchingBackOnlineShowsEveryTile() throws Exception {
        goOffline();
        d.menu("menu");
        d.tap("Switch to Online Mode");
        // Favorites and Friends are tiles that vanish offline, so their return shows online mode
        // is back.
        assertShows("Favorites");
        assertShows("Friends");
    }
}
