/*
 * Stand-in for the Baidu map SDK's initializer (a map renderer no registry serves). The app calls only
 * initialize(Context); there is no native engine to load, so it does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
