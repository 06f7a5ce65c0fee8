/*
 * On each scroll change, compares the scroll offset with the height of the first child and tells
 * the listener when the top or bottom edge is reached. The two flags keep the previous step's
 * result, so a callback fires only on the step that arrives at an edge.
 */
package com.melvirex.littlebearqueryplatformproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it has been scrolled to the bottom or to the top.
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener scrollChangedListener;
    /**
     * Starts true, so no top callback fires until the view has left the top once.
     */
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean atTop = getScrollY() == 0;
        // At the bottom when the offset plus the inner height reaches the child's height, for
        // example scrollY 700 + height 1000 - padding 0 >= child 1700.
        boolean atBottom = getChildCount() > 0
                && getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight();
        // Each edge is reported once when it is reached, not on every scroll step there.
        if (scrollChangedListener != null) {
            // When both edges hold at once, only onScrolledToBottom fires.
            if (atBottom && !isScrolledToBottom) {
                scrollChangedListener.onScrolledToBottom();
            } else if (atTop && !isScrolledToTop) {
                scrollChangedListener.onScrolledToTop();
            }
        }
        isScrolledToTop = atTop;
        isScrolledToBottom = atBottom;
    }
}
