/*
 * Stand-in for PictureSelector's LocalMedia (the pre-AndroidX com.luck.picture.lib API, not served by any
 * registry): one picked file.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
