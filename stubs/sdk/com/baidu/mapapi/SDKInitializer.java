/*
 * Stand-in for the Baidu map SDK's initializer (a map renderer no registry serves). The app calls only
 * initialize(Context); there is no native engine to load, so it only keeps the application context, from which the
 * stand-in's searches read their place data (see PlaceData).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        PlaceData.init(context);
    }
}
