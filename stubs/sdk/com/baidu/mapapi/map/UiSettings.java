/*
 * Stand-in for the Baidu map SDK's UiSettings (not served by any registry): whether the map follows the user's
 * gestures (in the stand-in: dragging the map).
 */
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
