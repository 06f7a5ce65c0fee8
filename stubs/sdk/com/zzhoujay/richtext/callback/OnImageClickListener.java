/*
 * Stand-in for zzhoujay RichText's image click callback (the library is not served by any registry).
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {

    /**
     * @param imageUrls every image of the rich text, in order
     * @param position  the tapped image's index in imageUrls
     */
    void imageClicked(List<String> imageUrls, int position);
}
