/*
 * Holds the icon, label and click listener for one custom entry in the share list.
 */
package com.melvirex.littlebearqueryplatformproject.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 该类用于自定制分享列表的图标
 */
public class CustomerLogo {
    public Bitmap icon;
    public String label;
    public View.OnClickListener clickListener;

}
