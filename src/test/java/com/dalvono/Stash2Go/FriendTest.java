/*
 * Checks the friend list, a friend's profile and the Friend Updates screen, reading each list
 * through its visible child views. The profile and the details screens share main._lastuser, which
 * names whose data a screen shows. The tests check that it follows a tapped friend and returns to
 * the signed-in user when a friend's item is left. Adding or removing a friend changes both the
 * list on screen and the server's stored list, and a failed removal must leave the list as it was.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Friends (tile "Friends"), a friend's profile and Friend Updates (tile "Friend Updates"). */
public class FriendTest extends AppTest {
    /** The texts of the list the screen shows on top (a rebuilt grid is laid over the old one). */
    private List<String> shownList() {
        // Walks only the ListView's current children, not its adapter, so only rows laid out on
        // screen count, and within them only visible text views with text.
        List<String> out = new ArrayList<>();
        ListView list = d.find(ListView.class, v -> true);
        for (int i = 0; i < list.getChildCount(); i++)
            texts(list.getChildAt(i), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        // A hidden view is skipped together with all its children, so the texts of a grid left
        // underneath the rebuilt one do not leak into the result.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out so the lists hold only shown names and titles.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void friendsTileListsMyFriends() throws Exception {
        d.tap("Friends");
        assertEquals(List.of("yarnfriend", "purlqueen"), shownList());
        assertShows("friends of knitwit");
    }

    @Test
    public void aFailedFriendListShowsAnError() throws Exception {
        d.server.failNext("/people/knitwit/friends/list", 500);
        d.tap("Friends");
        assertShows("An error occurred in 'Friend List'");
    }

    @Test
    public void searchKeepsFriendsWhoseUsernameOrNameMatches() throws Exception {
        d.tap("Friends");
        d.enter("search friends", "purl");
        assertEquals(List.of("purlqueen"), shownList());
        // yara matches no username but does match yarnfriend's name, Yara, as shown on the
        // profile, so the search must also look at names.
        d.enter("purl", "yara");
        assertEquals(List.of("yarnfriend"), shownList());
    }

    @Test
    public void sortByNameOrdersFriendsByName() throws Exception {
        d.tap("Friends");
        // The sort choice is answered before the sort item is opened. Sorting by name puts
        // purlqueen before yarnfriend, the reverse of the initial order.
        d.willAnswer(null, "sort by name");
        d.menu("sort");
        assertEquals(List.of("purlqueen", "yarnfriend"), shownList());
    }

    @Test
    public void tappingAFriendOpensTheirProfile() throws Exception {
        d.tap("Friends");
        d.tap("yarnfriend");
        assertTrue(d.top() instanceof frienddetails);
        // Opening a profile makes the tapped friend main's current user.
        assertEquals("yarnfriend", main._lastuser);
        d.back();
        d.back();
        d.tap("Friend\nUpdates"); // my friends' updates, not the friend's
        assertEquals(List.of("Lace Socks for Me", "Autumn Leaves Shawl", "Granny Square Blanket", "Cotton Twist DK"), shownList());
    }

    @Test
    public void aFriendsProfileShowsTheirRecordAndLeadsToTheirLists() throws Exception {
        d.tap("Friends");
        d.tap("yarnfriend");
        assertShows("Yara");
        assertShows("Portland, OR");
        assertTrue(d.html(), d.html().contains("Sock knitter and yarn swapper."));
        d.menu("menu");
        assertTrue("only the own profile leads to the messages: " + d.texts(), d.findText("Messages") == null);
        d.tap("Stash");
        assertTrue(d.top() instanceof stashlist);
        assertShows("Cotton Twist DK");
    }

    @Test
    public void addRemoveFriendTogglesTheFriendshipWithTheProfilesUser() throws Exception {
        d.tap("Friends");
        d.tap("yarnfriend");
        d.menu("menu");
        d.tap("Add/Remove Friend");
        // yarnfriend is a friend, so the toggle removes them: only purlqueen remains and the
        // server list loses the name. The second toggle adds yarnfriend back at the end of the
        // list.
        assertEquals(List.of("purlqueen"), shownList());
        assertFalse(d.server.get("knitwit", "/people/knitwit/friends/list.json").contains("yarnfriend"));
        d.back();
        d.menu("menu");
        d.tap("Add/Remove Friend");
        assertEquals(List.of("purlqueen", "yarnfriend"), shownList());
    }

    @Test
    public void aFailedRemovalLeavesTheFriendListAsItWas() throws Exception {
        d.tap("Friends");
        d.tap("yarnfriend");
        d.menu("menu");
        // Only the destroy request for id 10001 fails, so the list must keep both friends in their
        // first order.
        d.server.failNext("/people/knitwit/friends/10001/destroy", 500);
        d.tap("Add/Remove Friend");
        assertShows("An error occurred in 'Friend List'");
        assertEquals(List.of("yarnfriend", "purlqueen"), shownList());
    }

    @Test
    public void friendUpdatesShowTheFriendsActivitiesOnly() throws Exception {
        d.tap("Friend\nUpdates");
        assertEquals(List.of("Lace Socks for Me", "Autumn Leaves Shawl", "Granny Square Blanket", "Cotton Twist DK"), shownList());
    }

    @Test
    public void friendUpdatesLeaveOutTheKindsTurnedOffInTheSettings() throws Exception {
        d.menu("menu");
        d.tap("Show Settings");
        // Tapping the preference flips it. Turning off queued patterns drops Autumn Leaves Shawl,
        // the queue entry, from the updates.
        d.tap("Show queued patterns");
        d.back();
        d.tap("Friend\nUpdates");
        assertEquals(List.of("Lace Socks for Me", "Granny Square Blanket", "Cotton Twist DK"), shownList());
    }

    @Test
    public void tappingAFriendsProjectUpdateShowsTheFriendsProject() throws Exception {
        d.tap("Friend\nUpdates");
        d.tap("Lace Socks for Me");
        assertTrue(d.top() instanceof projectdetails);
        // Opening a friend's project makes that friend main's last user, so the project and its
        // pattern come from their records.
        assertEquals("yarnfriend", main._lastuser);
        assertShows("Lace Socks for Me");
        assertShows("Lace Leaf Socks");
    }

    @Test
    public void tappingStashPatternAndQueueUpdatesOpensTheirScreens() throws Exception {
        d.tap("Friend\nUpdates");
        d.tap("Cotton Twist DK");
        assertTrue(d.top() instanceof stashdetails);
        assertEquals("yarnfriend", main._lastuser);
        assertShows("Sea Glass");
        d.back();
        d.tap("Granny Square Blanket");
        assertTrue(d.top() instanceof patterndetails);
        assertShows("one square = 4 inches");
        d.back();
        d.tap("Autumn Leaves Shawl");
        assertTrue(d.top() instanceof queuedetails);
        assertEquals("yarnfriend", main._lastuser);
        assertShows("Hank Hooks");
    }

    @Test
    public void afterAFriendsStashOrQueueItemReloadShowsMyFriendsUpdates() throws Exception {
        d.tap("Friend\nUpdates");
        // Going back from a friend's stash or queue item must restore knitwit as main._lastuser.
        // Otherwise the later reload would not show the signed-in user's friend updates.
        d.tap("Cotton Twist DK");
        d.back();
        assertEquals("knitwit", main._lastuser);
        d.tap("Autumn Leaves Shawl");
        d.back();
        assertEquals("knitwit", main._lastuser);
        d.menu("reload");
        assertEquals(List.of("Lace Socks for Me", "Autumn Leaves Shawl", "Granny Square Blanket", "Cotton Twist DK"), shownList());
    }
}
