/*
 * Stand-in for the Baidu map SDK's Overlay (not served by any registry): something added to a BaiduMap; nothing is
 * drawn, the map only keeps it in its list until it is removed or the map is cleared.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;

    Overlay() {
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
