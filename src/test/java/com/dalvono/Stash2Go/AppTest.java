package com.dalvono.Stash2Go;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stash2go.host.Driver;

/** Starts the app as a user does, against the stand-in web API, signed in as knitwit. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Driver d;

    @Before
    public void signIn() throws Exception {
        d = Driver.start();
        d.launch();
        d.tap("Login");
        d.willAnswer(null, "No"); // the badge question after the sign-in
        assertTrue("the sign-in page opens", d.signIn());
    }

    @After
    public void stopServer() {
        if (d != null)
            d.stop();
    }

    protected void assertShows(String text) {
        assertTrue("The screen shows \"" + text + "\": " + d.texts(), d.findText(text) != null);
    }
}
