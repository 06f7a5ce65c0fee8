/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): names a marker icon; the stand-in
 * draws no markers, so the image is never decoded.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final String source;
    boolean recycled;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    public void recycle() {
        recycled = true;
    }
}
