/*
 * Shows page-load progress as a horizontal ProgressBar laid over the top of a WebView. The
 * constructor adds the bar as a child view and installs the nested chrome client, whose progress
 * callbacks update or hide the bar. Scroll callbacks move the bar to the scroll offset so it stays
 * at the top of the visible area, and numeric page fields get a decimal-capable keyboard.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params at x 0, y 0 are what onScrollChanged later casts and shifts; the
        // height comes from DisplayUtils.dip2px with 10.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(BaseApplication.getContext(), 10.0F), 0, 0));
        addView(progressBar);
        // A later setWebChromeClient call replaces this client, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient());
    }

    public static class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (view instanceof ProgressWebView) {
                ProgressBar progressBar = ((ProgressWebView) view).progressBar;
                // At 100 the bar is hidden; any lower value shows it again, so a new page load
                // brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE)
                        progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The scroll offsets become the bar's position, e.g. scrolling 300 down puts it at y 300,
        // the top of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Numeric inputs get a keyboard that also allows decimals
        if(outAttrs.inputType != 0 && (outAttrs.inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_NUMBER) {
            // The whole inputType is replaced, so other number flags such as signed are dropped.
            outAttrs.inputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
        }
        return conn;
    }
}
