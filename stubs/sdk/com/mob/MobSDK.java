/*
 * Stand-in for MobSDK (the share/sign-in service behind ShareSDK, not served by any registry). The app only
 * calls init(Context); there is no service to reach, so it does nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context ctx) {
    }
}
