package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appNameComesFromTheResourceApk() {
        assertEquals("Stash2Go", RuntimeEnvironment.getApplication().getString(
            RuntimeEnvironment.getApplication().getResources().getIdentifier("app_name", "string", "com.dalvono.Stash2Go")));
    }
}
