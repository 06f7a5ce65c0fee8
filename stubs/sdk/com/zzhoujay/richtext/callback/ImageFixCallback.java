/*
 * Stand-in for zzhoujay RichText's image loading callback (the library is not served by any
 * registry). The stages are called in this order for every image; they need not run on the main
 * thread.
 */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {

    /**
     * Before the image is asked for.
     */
    void onInit(ImageHolder holder);

    /**
     * The placeholder is shown and loading starts.
     */
    void onLoading(ImageHolder holder);

    /**
     * The image data is here and its size known, but it is not decoded yet.
     */
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    /**
     * The image is decoded and about to be shown.
     */
    void onImageReady(ImageHolder holder, int width, int height);

    /**
     * The image could not be loaded; the error image is shown.
     */
    void onFailure(ImageHolder holder, Exception e);
}
