package com.melvirex.littlebearqueryplatformproject.view.tagcloud;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TagCloudLayout that shows a single line of tags; tags that do not fit on it are left out.
 */
public class TagCloudLayoutSingleLine extends TagCloudLayout {

    public TagCloudLayoutSingleLine(Context context) {
        this(context, null);
    }

    public TagCloudLayoutSingleLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudLayoutSingleLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        singleLine = true;
    }
}
