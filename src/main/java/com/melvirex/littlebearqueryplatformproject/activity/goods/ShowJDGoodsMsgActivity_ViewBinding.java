/*
 * Attaches the title bar's back layout and title text, plus the web view, to
 * ShowJDGoodsMsgActivity's fields, and clears all three on unbind.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ShowJDGoodsMsgActivity_ViewBinding implements Unbinder {
  private ShowJDGoodsMsgActivity target;

  @UiThread
  public ShowJDGoodsMsgActivity_ViewBinding(ShowJDGoodsMsgActivity target, View source) {
    // Each lookup throws if the id is missing from source or the view has another class, so the
    // layout must contain all three views.
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.jd_url_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowJDGoodsMsgActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.webView = null;
  }
}
