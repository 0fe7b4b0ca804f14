/*
 * Walks the forum screens as a user would: main's Forum tile lists the forums of a board, a forum
 * opens its topic list, and a topic opens its posts in a web page. The posts page leads to reply,
 * edit, vote and mark-read actions through links. Checks run both on the screens and on the
 * server's stored JSON after each write, so a change must reach the server and come back to the
 * screen. The posts page is HTML split on hr tags, and tapLink uses that split to tell posts
 * apart.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The forum (tile "Forum"): boards and their forums, a forum's topics, a topic's posts, replies, edits, votes, new topics. */
public class ForumTest extends AppTest {
    /** The texts of the list on the screen (forums or topics), top row first. */
    private List<String> rows() {
        // Takes the first ScrollView found. Its texts come as a title row followed by that forum's
        // unread-count row, each with a leading space, as the expected lists show.
        return d.texts(d.find(ScrollView.class, v -> true));
    }

    /** Opens the posts of topic "Row counter tips" in the stash2go forum, as a user does from main. */
    private void openRowCounterTips() throws Exception {
        // These three taps are the path from main to the posts. The class check makes every test
        // that uses this helper fail early if the path ends elsewhere.
        d.tap("Forum");
        d.tap("stash2go");
        d.tap("Row counter tips");
        assertEquals(postlist.class, d.top().getClass());
    }

    /** Taps the link showing this text in the part of the post page (a post, or the page's head or foot) showing near. */
    private void tapLink(String text, String near) throws Exception {
        // Each hr-separated part is a post or the page's head or foot. Searching part by part
        // finds the link belonging to the part that contains near, rather than the first such link
        // on the page.
        for (String part : d.html().split("<hr>")) {
            // The link text is quoted so that regex characters in it match literally; group 1
            // captures the single-quoted href value.
            Matcher m = Pattern.compile("href='([^']*)'>" + Pattern.quote(text) + "</a>").matcher(part);
            // An empty near is contained in every part, so the first part holding the link wins,
            // which is how the Mark Read link is found.
            if (part.contains(near) && m.find()) {
                WebView wv = d.find(WebView.class, v -> true);
                // Hands the href straight to the web view client, as a navigation would, instead
                // of clicking. Pending work is then settled so the next screen is on top before
                // returning.
                shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, m.group(1));
                d.settle();
                return;
            }
        }
        // Reached only when no part holds both the link and near; the page HTML is included to
        // show what was there.
        fail("The page has no link \"" + text + "\" near \"" + near + "\": " + d.html());
    }

    @Test
    public void theForumShowsTheForumsOfTheChosenBoardWithTheirUnreadTopics() throws Exception {
        d.tap("Forum");
        // Two forums of My Groups, each followed by its unread count: stash2go has 1 and Sock
        // Knitters Anonymous has 0.
        assertEquals(List.of(" stash2go", " #unread: 1", " Sock Knitters Anonymous", " #unread: 0"), rows());
        assertShows("My Groups");
        d.menu("menu");
        // The board is answered before Select Board is tapped, since the tap asks which board; the
        // answer picks Main Forums, which holds only Patterns.
        d.willAnswer(null, "Main Forums");
        d.tap("Select Board");
        assertEquals(List.of(" Patterns", " #unread: 1"), rows());
        d.back();
        assertShows("Forum\n(two)");
    }

    @Test
    public void aForumShowsItsTopics() throws Exception {
        d.tap("Forum");
        d.tap("stash2go");
        assertEquals(topiclist.class, d.top().getClass());
        assertShows("Welcome to the stash2go group");
        assertShows("Row counter tips");
    }

    @Test
    public void aTopicShowsItsPosts() throws Exception {
        openRowCounterTips();
        String html = d.html();
        assertTrue(html, html.contains("How do you use the row counters with a chart?"));
        assertTrue(html, html.contains("I link one counter to the repeat counter."));
        assertTrue(html, html.contains("Set a maximum on the row counter and a target."));
        // The author's name is rendered as a stash2go openuser link, so the user can be opened
        // from the post.
        assertTrue("the author opens as a link", html.contains("stash2go://openuser/user/purlqueen"));
    }

    @Test
    public void aReplyToAPostShowsInTheTopic() throws Exception {
        openRowCounterTips();
        tapLink("reply to", "I link one counter");
        assertEquals(postcreate.class, d.top().getClass());
        assertShows("To: yarnfriend");
        d.enter("please enter the contents for your post", "Thanks, that works!");
        d.tap("post now");
        assertEquals(postlist.class, d.top().getClass());
        assertTrue(d.html(), d.html().contains("Thanks, that works!"));
        String posts = d.server.get("knitwit", "/topics/12002/posts.json");
        // The stored post must name 12104 as its parent, which ties the reply to the post it
        // answers rather than to the topic alone.
        assertTrue(posts, posts.contains("\"parent_post_id\":12104,\"body\":\"Thanks, that works!\""));
    }

    @Test
    public void anOwnPostCanBeEdited() throws Exception {
        openRowCounterTips();
        tapLink("edit", "How do you use the row counters");
        assertEquals(postupdate.class, d.top().getClass());
        d.enter("How do you use the row counters with a chart?", "How do you link the row counters to a chart?");
        d.tap("post now");
        assertEquals(postlist.class, d.top().getClass());
        assertTrue(d.html(), d.html().contains("How do you link the row counters to a chart?"));
        // The edit is read back from the post's own JSON, so it must reach the server and not only
        // the page.
        assertTrue(d.server.get("knitwit", "/forum_posts/12103.json").contains("How do you link the row counters to a chart?"));
    }

    @Test
    public void onlyOwnPostsOfferEdit() throws Exception {
        openRowCounterTips();
        // The part holding another user's post must not contain updatepost, so edit is offered
        // only on the user's own posts.
        for (String part : d.html().split("<hr>"))
            if (part.contains("I link one counter"))
                assertFalse(part, part.contains("updatepost"));
    }

    @Test
    public void aVoteIsCountedOnThePost() throws Exception {
        openRowCounterTips();
        // The vote kind is answered before the vote link is followed, because following it asks
        // which kind; funny is chosen.
        d.willAnswer(null, "funny");
        tapLink("vote", "Set a maximum");
        // Both the server's counts and the page must show exactly one funny vote.
        assertTrue(d.server.get("knitwit", "/forum_posts/12105.json").contains("\"vote_counts\":{\"funny\":1}"));
        assertTrue(d.html(), d.html().contains("funny: 1"));
    }

    @Test
    public void markReadMarksTheTopicReadAndTheTopicListShowsIt() throws Exception {
        openRowCounterTips();
        // Before marking, the topic's last_read is 2 of its 3 posts; after Mark Read it must be 3,
        // and the topic list then shows the three posts.
        assertTrue(d.server.get("knitwit", "/topics/12002.json").contains("\"last_read\":2"));
        tapLink("Mark Read", "");
        assertTrue(d.server.get("knitwit", "/topics/12002.json").contains("\"last_read\":3"));
        d.back();
        assertShows("#posts: 3 | last reply");
    }

    @Test
    public void aNewTopicShowsInTheForum() throws Exception {
        d.tap("Forum");
        d.tap("stash2go");
        d.menu("menu");
        d.tap("Create Topic");
        assertEquals(topiccreate.class, d.top().getClass());
        assertShows("To: stash2go");
        d.enter("please enter the contents for your post", "Is there a dark mode?");
        // Posting asks for the topic title, so the answer Dark mode with OK is set up before post
        // now is tapped.
        d.willAnswer("Dark mode", "OK");
        d.tap("post now");
        assertEquals(topiclist.class, d.top().getClass());
        assertShows("Dark mode");
        String topics = d.server.get("knitwit", "/forums/11001/topics.json");
        // The new topic must be stored under forum 11001, the stash2go forum the form was
        // addressed to.
        assertTrue(topics, topics.contains("\"title\":\"Dark mode\""));
    }

    @Test
    public void theForumSubmenuShowsAllForumsOnlyUnreadOnesOrTheAppsForum() throws Exception {
        d.tap("Forum");
        d.menu("menu");
        d.tap("Show All Topics");
        // Show All Topics lists the forums of every board, here three with their unread counts.
        // Search Unread then keeps the two whose count is above zero and drops Sock Knitters
        // Anonymous.
        assertEquals(List.of(" stash2go", " #unread: 1", " Sock Knitters Anonymous", " #unread: 0", " Patterns", " #unread: 1"), rows());
        d.menu("menu");
        d.tap("Search Unread");
        assertEquals(List.of(" stash2go", " #unread: 1", " Patterns", " #unread: 1"), rows());
        d.menu("menu");
        d.tap("Stash2Go Forum");
        assertEquals(topiclist.class, d.top().getClass());
        assertShows("Row counter tips");
    }

    @Test
    public void aFailedForumListShowsAnError() throws Exception {
        // The failure is set before the tile is tapped so that the very first forum-sets request
        // fails.
        d.server.failNext("/forums/sets", 500);
        d.tap("Forum");
        assertShows("An error occurred in 'Forum'");
    }

    @Test
    public void aLongTopicOpensAtItsFirstUnreadPostAndPagesOnFromItsLinks() throws Exception {
        d.menu("menu");
        d.tap("Show Settings");
        // Sets the initial post count to 2, so the three-post topic no longer fits on one page.
        d.willAnswer("2", "OK");
        d.tap("initial post count");
        d.back();
        openRowCounterTips();
        assertTrue(d.html(), d.html().contains("Set a maximum") && !d.html().contains("I link one counter"));
        // The link 1 is taken from the part containing page, the part holding the page links.
        tapLink("1", "page");
        assertTrue(d.html(), d.html().contains("I link one counter") && !d.html().contains("Set a maximum"));
    }

    @Test
    public void createPostFromTheSubmenuRepliesToTheTopicShown() throws Exception {
        openRowCounterTips();
        d.menu("menu");
        d.tap("Create Post");
        // From the submenu no post is chosen, so the form is addressed To N/A and the stored
        // post's parent is null.
        assertShows("To: N/A");
        d.enter("please enter the contents for your post", "Me too.");
        d.tap("post now");
        assertTrue(d.html(), d.html().contains("Me too."));
        String posts = d.server.get("knitwit", "/topics/12002/posts.json");
        assertTrue(posts, posts.contains("\"parent_post_id\":null,\"body\":\"Me too.\""));
    }
}
