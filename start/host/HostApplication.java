package host;

import com.facebook.soloader.SoLoader;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;

/**
 * The app's own BaseApplication, with the one thing the Robolectric host lacks: Robolectric gives no native library
 * folder, so Fresco's SoLoader is put in test mode before the app initialises it. Everything else runs as
 * BaseApplication has it.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
