/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served by any registry): icons from a resource id or
 * an asset file name (plain: nothing is decoded, see BitmapDescriptor).
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("res:" + resourceId);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor("asset:" + assetName);
    }
}
