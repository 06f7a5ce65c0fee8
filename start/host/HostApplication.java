package host;

import com.facebook.soloader.SoLoader;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

/**
 * The app's own BaseApplication, with what the Robolectric host lacks:
 * - Robolectric gives no native library folder, so Fresco's SoLoader is put in test mode before the app
 *   initialises it;
 * - Robolectric starts each run with a fresh application and fresh files but keeps the classes loaded, so the
 *   app's process-wide caches, the unread count and the budget the cost screens hold (BaseApplication.oid, title,
 *   totalFee) are emptied first, as a new process would have them.
 * Everything else runs as BaseApplication has it.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Settings.clearCache();
        InfoDatabase.resetInstance();
        MessageDatabase.reset();
        OkHttpClientManager.getInstance().getCookieStore().removeAll();
        BaseApplication.oid = null;
        BaseApplication.title = null;
        BaseApplication.totalFee = null;
        BaseFragment.sharedCounter = 0;
        super.onCreate();
    }
}
