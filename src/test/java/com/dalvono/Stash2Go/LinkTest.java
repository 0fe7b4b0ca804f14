/*
 * Follows stash2go links and web links in the app's web views by handing each URL to the web view
 * client, then checks where each one leads: searches, details screens, a forum topic, the browser
 * or a mail app. The app must claim every URL it is given. stash2go links and Ravelry project
 * pages stay inside the app, while other pages and mailto links leave it as intents.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

/** stash2go:// links in the app's web views (help pages, notes): the app handles them itself. */
public class LinkTest extends AppTest {
    /** Follows a link of the screen's web view as the browser would. */
    private void follow(String url) throws Exception {
        WebView wv = d.find(WebView.class, v -> true);
        // shouldOverrideUrlLoading returning true means the app took the URL itself instead of
        // letting the web view load it. Every followed URL must be claimed, including those the
        // app passes on to other apps.
        assertTrue("the app handles " + url, shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url));
        d.settle();
    }

    @Test
    public void searchLinksOfTheHelpPagesRunTheirSearch() throws Exception {
        d.tap("Pattern\nSearch");
        follow("stash2go://patternsearch/hotrightnow");
        assertShows("sorted by: recently-popular");
        assertShows("Cozy Cabled Cardigan");
        d.back();
        d.tap("Yarn\nSearch");
        follow("stash2go://yarnsearch/mostprojects");
        assertShows("Chunky Alpaca");
    }

    @Test
    public void openLinksOpenTheDetails() throws Exception {
        d.tap("Pattern\nSearch");
        follow("stash2go://openravweb/patterns/2002");
        assertEquals(patterndetails.class, d.top().getClass());
        assertShows("Simple Ribbed Hat");
        d.back();
        follow("stash2go://openravweb/projects/knitwit/5003");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Blanket for Grandma");
    }

    @Test
    public void aDiscussionLinkOpensItsPosts() throws Exception {
        d.tap("Pattern\nSearch");
        follow("stash2go://opendiscussion/posts/12002");
        assertEquals(postlist.class, d.top().getClass());
        // The topic is read from the store under topiclist's selected-topic key, so following the
        // link must have put topic 12002's record there.
        assertTrue("the topic is handed to the posts", main._store._getsimple(topiclist._keyselectedtopic).contains("title=Row counter tips"));
    }

    @Test
    public void webLinksOpenRavelryProjectsHereAndOtherPagesInTheBrowser() throws Exception {
        d.tap("Pattern\nSearch");
        // A project page URL is matched to the project by its user and name slug, and the project
        // opens inside the app.
        follow("https://www.ravelry.com/projects/knitwit/blanket-for-grandma");
        assertEquals(projectdetails.class, d.top().getClass());
        assertShows("Blanket for Grandma");
        d.back();
        follow("https://www.example.com/knitting");
        assertEquals("https://www.example.com/knitting", d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString());
        // A mailto link becomes a send intent carrying the address as the first entry of the email
        // extra.
        follow("mailto:knitwit@example.com");
        Intent mail = d.outsideIntents.get(d.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("knitwit@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
