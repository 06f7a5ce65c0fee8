/*
 * Stand-in for MobTools' FakeActivity (part of the ShareSDK/MobSDK share service, not served by any registry):
 * the base class of the app's share page. The SDK's platform-list screen is not rebuilt, so show() opens nothing.
 */
package com.mob.tools;

import android.content.Context;
import android.content.Intent;

public class FakeActivity {
    public void show(Context context, Intent intent) {
    }
}
