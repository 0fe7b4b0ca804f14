/*
 * Drives the app's menu as a signed-in user and checks both what the screen shows and what the web
 * API has stored. AppTest signs in as knitwit before each test. Logging out drops the tokens, so
 * Login reopens the sign-in page. The badge switch and the question after sign-in read and write
 * profile_badge through /app/config. Saved searches open their pattern or yarn search with the
 * saved query already applied.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** main's account screens and tools: Login/Logout, the credits, the saved searches. */
public class AccountTest extends AppTest {
    @Test
    public void signOutAndInAgain() throws Exception {
        d.menu("menu");
        d.tap("Login/Logout");
        assertShows("Signed in as knitwit");
        d.tap("Logout");
        assertShows("Nobody is signed in");
        d.tap("Login");
        assertEquals(main.class, d.top().getClass());
        assertShows("Login");
        // the tokens are gone: the sign-in page opens again
        assertTrue("the sign-in page opens", d.signIn());
        assertEquals("knitwit", main._loggedinuser);
        assertShows("Queue");
    }

    @Test
    public void theProfileBadgeIsSetOnTheWebApi() throws Exception {
        d.menu("menu");
        d.tap("Login/Logout");
        // As the assertions require, tapping OFF stores profile_badge 1 and tapping ON stores 0.
        d.tap("OFF");
        assertTrue(d.server.get("knitwit", "/app/config/get.json").contains("\"profile_badge\":1"));
        d.tap("ON");
        assertTrue(d.server.get("knitwit", "/app/config/get.json").contains("\"profile_badge\":0"));
    }

    @Test
    public void theSwitchShowsTheBadgeAsTheWebApiHasIt() throws Exception {
        // Sets the flag on the server before the screen opens, so the switch's checked state can
        // only come from reading the API.
        d.server.get("knitwit", "/app/config/set.json?profile_badge=1"); // turned on elsewhere
        d.menu("menu");
        d.tap("Login/Logout");
        assertTrue(d.find(android.widget.ToggleButton.class, t -> true).isChecked());
    }

    @Test
    public void aSignInAsksForTheBadgeUntilTheUserSaysNotToAskAgain() throws Exception {
        d.menu("menu");
        d.tap("Login/Logout");
        d.tap("Logout");
        d.tap("Login");
        // Queues the answer for the badge question that follows this sign-in; choosing it stores
        // "no" under shouldAskProfile.
        d.willAnswer(null, "Don't ask anymore");
        assertTrue(d.signIn());
        assertEquals("no", main._store._getsimple("shouldAskProfile"));
        d.menu("menu");
        d.tap("Login/Logout");
        d.tap("Logout");
        d.tap("Login");
        // This Yes goes unanswered because no question appears, so profile_badge is still 0
        // afterwards.
        d.willAnswer(null, "Yes"); // not asked again: nothing to answer
        assertTrue(d.signIn());
        assertTrue(d.server.get("knitwit", "/app/config/get.json").contains("\"profile_badge\":0"));
    }

    @Test
    public void theCreditsShowTheirPage() throws Exception {
        d.menu("menu");
        d.tap("Credits");
        assertTrue(d.html().contains("<h1>Stash2Go</h1>"));
        assertTrue(d.html().contains("Ravelry"));
        d.tap("Close");
        assertEquals(main.class, d.top().getClass());
    }

    @Test
    public void aSavedSearchOpensInItsSearchScreen() throws Exception {
        d.tap("Saved\nSearches");
        assertShows("Pattern Search");
        d.tap("free hats");
        assertEquals(patternsearch.class, d.top().getClass());
        assertShows("Simple Ribbed Hat");
        // The other pattern is absent, which shows the saved query filtered the results rather
        // than only opening the screen.
        assertNull(d.findText("Striped Market Bag"));
        d.back();
        assertShows("Yarn Search");
        d.tap("alpaca yarns");
        assertEquals(yarnsearch.class, d.top().getClass());
        assertShows("Chunky Alpaca");
        assertNull(d.findText("Merino Sock"));
    }
}
