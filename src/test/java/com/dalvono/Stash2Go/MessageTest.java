/*
 * Drives the private-message screens through taps and menu entries, then checks what the screens
 * show and what the server's message folders hold afterwards. openMessages reaches the message
 * list through the own profile's submenu. held reads one user's folder as JSON text, so a send or
 * reply can be checked in both the sender's sent folder and the receiver's inbox. The failing-send
 * case arranges a 500 on the create path before the send tap.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Private messages: reached from the own profile (main's submenu "Own Profile"), read, searched, sent and answered. */
public class MessageTest extends AppTest {
    /**
     * The submenu is opened twice: first on the start screen to reach the own profile, then on
     * that profile to reach its Messages entry.
     */
    private void openMessages() throws Exception {
        d.menu("menu");
        d.tap("Own Profile");
        d.menu("menu");
        d.tap("Messages");
    }

    private String held(String user, String folder) {
        return d.server.get(user, "/messages/list.json?folder=" + folder);
    }

    @Test
    public void theOwnProfileLeadsToTheMessagesWhoseSearchNarrowsThem() throws Exception {
        openMessages();
        assertTrue(d.top() instanceof messageslist);
        assertShows("Sock yarn swap?");
        assertShows("Thanks for the pattern tip");
        // The dialog's answer, term "swap" with choice Search, is set up before the menu entry
        // that opens the search dialog.
        d.willAnswer("swap", "Search");
        d.menu("Search");
        assertShows("Sock yarn swap?");
        assertTrue("the search leaves out the other messages: " + d.texts(), d.findText("Thanks for the pattern tip") == null);
        d.back();
        d.menu("menu");
        // Back on the profile, the menu's Messages entry carries the count one.
        assertShows("Messages (1)");
    }

    @Test
    public void sendMessageSendsANewMessageToTheProfilesUser() throws Exception {
        d.tap("Friends");
        d.tap("yarnfriend");
        d.menu("menu");
        d.tap("Send Message");
        assertShows("To: yarnfriend");
        d.enter("subject", "Needles");
        d.enter("please enter your message", "Could I borrow your 3mm needles?");
        d.tap("send");
        assertTrue(d.top() instanceof frienddetails);
        assertTrue(held("knitwit", "sent").contains("\"subject\":\"Needles\""));
        assertTrue(held("yarnfriend", "inbox").contains("Could I borrow your 3mm needles?"));
    }

    @Test
    public void aFailedSendKeepsTheMessageAndTellsOfTheError() throws Exception {
        d.tap("Friends");
        d.tap("yarnfriend");
        d.menu("menu");
        d.tap("Send Message");
        d.enter("please enter your message", "Hello");
        // The failure is arranged just before the send tap, so the create request fails; the typed
        // message has to stay on the create screen next to the error.
        d.server.failNext("/messages/create", 500);
        d.tap("send");
        assertTrue(d.top() instanceof messagecreate);
        assertShows("An error occurred in 'Send Message'");
        assertShows("Hello");
    }

    @Test
    public void replyAnswersTheMessagesSender() throws Exception {
        openMessages();
        d.tap("Sock yarn swap?");
        assertTrue(d.top() instanceof messagedetails);
        d.tap("reply to");
        assertShows("To: yarnfriend");
        assertShows("Re: Sock yarn swap?");
        d.enter("please enter your message", "Yes, gladly!");
        d.tap("send");
        assertEquals(messagedetails.class, d.top().getClass());
        String inbox = held("yarnfriend", "inbox");
        assertTrue(inbox, inbox.contains("\"subject\":\"Re: Sock yarn swap?\"") && inbox.contains("Yes, gladly!"));
        assertTrue(held("knitwit", "sent").contains("Yes, gladly!"));
    }
}
