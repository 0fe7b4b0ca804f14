/*
 * Checks how requests behave around expired, revoked and refused tokens. signIn is overridden to
 * set a three-second token life before the base sign-in runs, except in tests whose names begin
 * with revoked, and the property is cleared after every test. Tests sleep past that life before
 * acting, so a screen's request, a delete and a photo upload each go out with an expired token and
 * must still succeed. A refused refresh must instead lead to the sign-in page.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/** The OAuth2 token: an expired one is refreshed and the request repeated; a refused refresh signs in again. */
public class TokenTest extends AppTest {
    /** The user waits until the token has expired. */
    private static void waitPastTheTokensLife() throws InterruptedException {
        // 3.5 s is longer than the three-second life set in signIn, so the token is past its life
        // when the next request goes out.
        Thread.sleep(3500);
    }

    /**
     * Exposes the running test's name so that signIn can choose the token life per test.
     */
    @Rule
    public TestName name = new TestName();

    /** The stand-in hands out tokens that last three seconds (a day for the revoked-token test). */
    @Override
    public void signIn() throws Exception {
        // startsWith is used, so every test whose name begins with revoked keeps the default life.
        if (!name.getMethodName().startsWith("revoked"))
            System.setProperty("stash2go.webapi.token_seconds", "3");
        super.signIn();
    }

    @After
    public void dayLongTokensAgain() {
        // System properties are shared across the whole JVM, so clearing this keeps the short life
        // out of later tests.
        System.clearProperty("stash2go.webapi.token_seconds");
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRepeated() throws Exception {
        waitPastTheTokensLife();
        d.tap("Queue");
        assertShows("Everyday Mittens");
        assertNull("no error", d.findText("Error"));
    }

    @Test
    public void revokedTokenIsRenewedWithoutSigningIn() throws Exception {
        // Expires the access tokens without waiting. The first tap must not bring up a sign-in
        // WebView, and after going back a second tap shows the favorites.
        d.server.expireAccessTokens();
        d.tap("Favorites");
        assertNull("no sign-in page", d.find(android.webkit.WebView.class, v -> true));
        d.back();
        d.tap("Favorites");
        assertShows("Cozy Cabled Cardigan");
    }

    @Test
    public void aRefusedRefreshAsksToSignInAgain() throws Exception {
        // With refresh refused and the token past its life, the second Queue tap must open the
        // sign-in page. Signing in again restores the same user and the queue.
        d.server.revokeRefreshTokens();
        waitPastTheTokensLife();
        d.tap("Queue");
        d.back();
        d.tap("Queue");
        assertTrue("the sign-in page opens", d.signIn());
        assertEquals("knitwit", main._loggedinuser);
        assertShows("Everyday Mittens");
    }

    @Test
    public void aDeleteSentWithAnExpiredTokenStillDeletes() throws Exception {
        waitPastTheTokensLife();
        d.tap("Queue");
        d.tap("Everyday Mittens");
        // A second wait after opening the item makes the delete itself go out with an expired
        // token, not only the earlier list request.
        waitPastTheTokensLife();
        d.menu("menu");
        d.willAnswer(null, "yes");
        d.tap("Delete from Queue");
        assertFalse(d.server.get("knitwit", "/people/knitwit/queue/list.json").contains("\"id\":7002"));
    }

    @Test
    public void aPhotoUploadedWithAnExpiredTokenStillReachesTheProject() throws Exception {
        d.tap("Projects");
        d.tap("Winter Hat");
        d.menu("menu");
        d.tap("Add Photo");
        d.tap("Select from Gallery");
        android.content.Intent chooser = d.outsideIntents.get(d.outsideIntents.size() - 1);
        // Writes a small JPEG to the cache directory and returns its file Uri as the gallery
        // chooser's result.
        java.io.File pic = new java.io.File(d.top().getCacheDir(), "hat.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.Shadows.shadowOf(d.top()).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(pic)));
        d.settle();
        // The wait comes after the photo is chosen, so the upload runs with an expired token. The
        // project must then hold two photos.
        waitPastTheTokensLife();
        d.tap("Upload to Ravelry");
        String project = d.server.get("knitwit", "/projects/knitwit/5002.json");
        assertEquals(2, new org.json.JSONObject(project).getJSONObject("project").getJSONArray("photos").length());
    }
}
