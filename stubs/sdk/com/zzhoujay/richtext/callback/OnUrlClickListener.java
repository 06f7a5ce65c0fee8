/*
 * Stand-in for zzhoujay RichText's link click callback (the library is not served by any registry).
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    /**
     * @return true when the click was handled; false lets the link open in the default way
     */
    boolean urlClicked(String url);
}
