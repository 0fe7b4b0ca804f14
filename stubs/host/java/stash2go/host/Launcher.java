// Host part (test scope): the program's start. Starts the stand-in web API and runs the launcher
// activity main in Robolectric: signs in through the app's own OAuth2 code, optionally taps the
// texts given in -Dstash2go.taps (comma separated), prints the texts on the screen and writes a
// PNG screenshot (-Dstash2go.screenshot, default target/stash2go-screen.png).
package stash2go.host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Driver d = Driver.start();
        try {
            d.launch();
            if (d.findText("Login") != null)
                d.tap("Login");
            d.signIn();
            String taps = System.getProperty("stash2go.taps", "");
            for (String t : taps.split(","))
                if (!t.trim().isEmpty())
                    d.tap(t.trim());
            System.out.println("== " + d.top().getClass().getSimpleName() + " ==");
            for (String t : d.texts())
                System.out.println(t);
            File png = new File(System.getProperty("stash2go.screenshot", "target/stash2go-screen.png"));
            d.screenshot(png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            d.stop();
        }
    }
}
