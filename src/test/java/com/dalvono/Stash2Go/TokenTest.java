package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/** The OAuth2 token: an expired one is refreshed and the request repeated; a refused refresh signs in again. */
public class TokenTest extends AppTest {
    @Rule
    public TestName name = new TestName();

    /** The stand-in hands out tokens that last one second (a day for the revoked-token test). */
    @Override
    public void signIn() throws Exception {
        if (!name.getMethodName().startsWith("revoked"))
            System.setProperty("stash2go.webapi.token_seconds", "1");
        try {
            super.signIn();
        } finally {
            System.clearProperty("stash2go.webapi.token_seconds");
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRepeated() throws Exception {
        Thread.sleep(2100);
        d.tap("Queue");
        assertShows("Everyday Mittens");
        assertNull("no error", d.findText("Error"));
    }

    @Test
    public void revokedTokenIsRenewedWithoutSigningIn() throws Exception {
        d.server.expireAccessTokens();
        d.tap("Favorites");
        assertNull("no sign-in page", d.find(android.webkit.WebView.class, v -> true));
        d.back();
        d.tap("Favorites");
        assertShows("Cozy Cabled Cardigan");
    }

    @Test
    public void aRefusedRefreshAsksToSignInAgain() throws Exception {
        d.server.revokeRefreshTokens();
        Thread.sleep(2100);
        d.tap("Queue");
        d.back();
        d.tap("Queue");
        assertTrue("the sign-in page opens", d.signIn());
        assertEquals("knitwit", main._loggedinuser);
        assertShows("Everyday Mittens");
    }
}
