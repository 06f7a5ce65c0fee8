package host;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host side: Robolectric's clock makes SystemClock.sleep return at once. The IM client's worker threads pace themselves with
 * it (the 5 s watchdog, reconnect and resend loops), so under this shadow it really sleeps, as on a device.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        long end = System.nanoTime() + millis * 1_000_000L;
        long remaining = millis;
        boolean interrupted = false;
        while (remaining > 0) {
            try {
                Thread.sleep(remaining);
            } catch (InterruptedException e) {
                interrupted = true;
            }
            remaining = (end - System.nanoTime() + 999_999L) / 1_000_000L;
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
