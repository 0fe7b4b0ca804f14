/*
 * Checks that the starting sign-in leaves the expected account as the logged-in user, with the
 * main tiles showing.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void signingInShowsTheUsersTiles() throws Exception {
        assertEquals("knitwit", main._loggedinuser);
        assertShows("Projects");
        assertShows("Stash");
    }
}
