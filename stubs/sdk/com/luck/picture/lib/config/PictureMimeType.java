/*
 * Stand-in for PictureSelector's PictureMimeType (the pre-AndroidX com.luck.picture.lib API, not served by any
 * registry): the media kinds the picker can open.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
