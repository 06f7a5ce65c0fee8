package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * Starts the program: the backend stand-in on loopback, then the app as the launcher does (its MAIN/LAUNCHER
 * intent, the real BaseApplication), lets the splash delay run, and shows the screen it lands on: its activity,
 * its visible texts, and a PNG screenshot in target/screenshots/.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity splash = Host.launch(Host.launcherIntent());
        Host.idle(1000);
        Activity screen = Host.follow();
        if (screen == null) {
            screen = splash;
        }
        Host.idle(500);
        File shot = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png");
        Host.screenshot(screen, shot);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + Host.texts(screen));
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }
}
