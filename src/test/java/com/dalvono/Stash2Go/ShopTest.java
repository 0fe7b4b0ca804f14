/*
 * Drives shop search and shop details through the app's screens, and each test starts from the
 * same fixed coordinates set as a system property. Helpers open the search with fine-location
 * permission already granted, read back the newest outside intent as its action plus data, and
 * climb from a text to the activity's top-level block so that layout positions can be compared.
 * The tests check which shops fall in range of a place, and that the list, map markers, detail
 * tabs and submenu lead where expected. They also check that the bottom bar swaps screens and that
 * a failing search shows its error.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shop search (near me, near a place, list and map) and a shop's details with its outside links. */
public class ShopTest extends AppTest {
    /**
     * Runs before each test, so every search from the current position starts at the same point.
     * findsShopsNearATypedPlace relies on the search field showing this point with five decimals.
     */
    @Before
    public void standInSeattle() {
        System.setProperty("stash2go.location", "47.6145,-122.3270");
    }

    /** Opens Shop Search as a user who allowed the location before. */
    private void openShopSearch() throws Exception {
        // Granting the permission up front means that tapping the tile searches straight away.
        // locateAfterAllowingTheLocationFindsShopsNearMe skips this helper so that it can go
        // through the permission question instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        d.tap("Shop\nSearch");
    }

    private String lastOutsideLink() {
        // Takes the newest recorded intent, so each assertion must follow the tap that fired it.
        // With none recorded, the index is -1 and get throws.
        Intent i = d.outsideIntents.get(d.outsideIntents.size() - 1);
        return i.getAction() + " " + i.getDataString();
    }

    /** The view added to the activity that holds this text. */
    private View onScreen(String text) {
        // The first child of the content frame is the view the activity set. Walking up from the
        // text to a direct child of it gives a block whose top and bottom share a parent with
        // other such blocks.
        View activity = ((ViewGroup) d.top().findViewById(android.R.id.content)).getChildAt(0);
        View v = d.findText(text);
        // The loop only stops at that child, so a text lying outside it makes the walk run past it
        // and fail.
        while (v.getParent() != activity)
            v = (View) v.getParent();
        return v;
    }

    @Test
    public void findsShopsNearMeInTheListAndOnTheMap() throws Exception {
        openShopSearch();
        assertShows("The Yarn Nook");
        assertShows("4550 University Way NE, Seattle, WA 98105");
        // Map markers carry a number before the shop name, so they differ from the list rows that
        // show the plain name.
        assertShows("0: The Yarn Nook");
        assertShows("1: Woolly Wonders");
        assertNull("Portland is beyond 25 km", d.findText("Far Away Fibres"));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheShopListEndsAboveTheBottomBar() throws Exception {
        openShopSearch();
        assertShows("Woolly Wonders");
        // Both blocks are measured in the same parent, so their bounds compare directly: the
        // list's bottom must not pass the bar's top.
        assertTrue("the list ends above the bottom bar", onScreen("Woolly Wonders").getBottom() <= onScreen("shops").getTop());
    }

    @Test
    public void locateAfterAllowingTheLocationFindsShopsNearMe() throws Exception {
        // Taps without granting first, so the permission question appears and is answered. The
        // first search then shows no results until locate is picked from the menu.
        d.tap("Shop\nSearch");
        d.answerPermission(true);
        assertShows("no results for your search");
        d.menu("locate");
        assertShows("Woolly Wonders");
    }

    @Test
    public void findsShopsNearATypedPlace() throws Exception {
        openShopSearch();
        // Replaces the field text, which shows the starting coordinates at five decimals, with
        // another place; only the shops around the new point should appear.
        d.enter("47.61450, -122.32700", "45.5152,-122.6784");
        assertShows("Far Away Fibres");
        assertShows("10 Harbour Rd, Portland, OR 97201");
        assertNull(d.findText("The Yarn Nook"));
    }

    @Test
    public void aPlaceWithoutShopsShowsNoResults() throws Exception {
        openShopSearch();
        // Coordinates with no shops around them give the empty-result text, and the earlier
        // results are gone.
        d.enter("47.61450, -122.32700", "40.7128,-74.0060");
        assertShows("no results for your search");
        assertNull(d.findText("The Yarn Nook"));
    }

    @Test
    public void aShopFromTheListShowsItsDetailsYarnsAndMap() throws Exception {
        openShopSearch();
        d.tap("The Yarn Nook");
        assertTrue(d.top() instanceof shopdetails);
        assertEquals("The Yarn Nook", d.top().getTitle().toString());
        assertShows("206-555-0142");
        assertShows("1200 Pine St, Seattle, WA 98101");
        d.tap("notes");
        // After the notes tab is tapped, the notes WebView must be its parent's last child, which
        // is the child drawn over the others.
        WebView notesView = d.find(WebView.class, w -> true);
        ViewGroup tabs = (ViewGroup) notesView.getParent();
        assertEquals("the notes tab is on top", notesView, tabs.getChildAt(tabs.getChildCount() - 1));
        // Reads the HTML last passed to loadDataWithBaseURL: the shop's notes, plus one list item
        // per yarn brand with the brand name in bold followed by its yarns.
        String notes = shadowOf(notesView).getLastLoadDataWithBaseURL().data;
        assertTrue(notes, notes.contains("knit night on Thursdays"));
        assertTrue(notes, notes.contains("<li><b>Hillside Mills:</b> Merino Sock, Highland Worsted"));
        assertTrue(notes, notes.contains("<li><b>Riverbend Fibers:</b> Chunky Alpaca"));
        // The map tab's label carries the shop's coordinates at five decimals.
        assertShows("Map 47.61450, -122.32700");
    }

    @Test
    public void aShopFromTheMapOpensItsDetails() throws Exception {
        openShopSearch();
        // Taps the second map marker instead of the list row, and expects the same details screen.
        d.tap("1: Woolly Wonders");
        assertEquals("Woolly Wonders", d.top().getTitle().toString());
        assertShows("206-555-0177");
    }

    @Test
    public void shopRowsOpenLinksInTheBrowserAndOtherValuesInADialog() throws Exception {
        openShopSearch();
        d.tap("The Yarn Nook");
        // A link row leaves the app with a VIEW intent for its address. A plain value such as the
        // phone opens a box with the field name and the value on separate lines.
        d.tap("url");
        assertEquals("android.intent.action.VIEW https://www.example.com/yarn-nook", lastOutsideLink());
        d.tap("206-555-0142");
        assertShows("phone: \n206-555-0142");
    }

    @Test
    public void submenuCallsTheShopShowsItOnAMapAndOpensItOnRavelry() throws Exception {
        openShopSearch();
        d.tap("The Yarn Nook");
        d.menu("menu");
        assertNull("no Facebook page", d.findText("Facebook"));
        // Each submenu entry builds its own VIEW intent: a tel: address from the phone, a geo:
        // query from the street address, and a web page ending in the shop name in lower case with
        // hyphens. The menu is reopened before each pick.
        d.tap("Call Shop");
        assertEquals("android.intent.action.VIEW tel:206-555-0142", lastOutsideLink());
        d.menu("menu");
        d.tap("Show Map");
        assertEquals("android.intent.action.VIEW geo:0,0?q=1200 Pine St, Seattle, WA 98101", lastOutsideLink());
        d.menu("menu");
        d.tap("Open in Ravelry");
        assertEquals("android.intent.action.VIEW http://www.ravelry.com/shops/the-yarn-nook", lastOutsideLink());
    }

    @Test
    public void submenuFacebookOpensTheShopsPageInTheApp() throws Exception {
        openShopSearch();
        d.tap("Woolly Wonders");
        d.menu("menu");
        d.tap("Facebook");
        // The page entry uses the fb scheme with the page id, so the app registered for that
        // scheme handles it instead of a browser.
        assertEquals("android.intent.action.VIEW fb://page/104213001", lastOutsideLink());
    }

    @Test
    public void bottomBarSwitchesBetweenTheSearchScreens() throws Exception {
        openShopSearch();
        // Records the stack size so that tapping the current area's own tab can be shown to push
        // nothing.
        int screens = d.stack.size();
        d.tap("shops");
        assertEquals("the current area stays", screens, d.stack.size());
        // Each other tab brings that area's search or list screen to the top.
        d.tap("yarns");
        assertTrue(d.top() instanceof yarnsearch);
        d.tap("patterns");
        assertTrue(d.top() instanceof patternsearch);
        d.tap("shops");
        assertTrue(d.top() instanceof shopsearch);
        d.tap("forum");
        assertTrue(d.top() instanceof forumlist);
    }

    @Test
    public void bottomBarHomeGoesBackToTheTiles() throws Exception {
        openShopSearch();
        // Home returns to the main activity with its tiles.
        d.tap("home");
        assertTrue(d.top() instanceof main);
        assertShows("Projects");
    }

    @Test
    public void aFailedShopSearchShowsAnError() throws Exception {
        // Set before the search opens, because opening the search sends the request at once.
        d.server.failNext("/shops/search", 500);
        openShopSearch();
        assertShows("An error occurred in 'Shop Search'");
    }
}
