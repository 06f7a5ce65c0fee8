/*
 * Finds WebViewActivity's web view, its progress wheel container and image, and its reload button
 * by id, stores them in the activity's fields, and clears them on unbind.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // mWebview is looked up as a ProgressWebView, so the layout's webview id must hold that class
    // or construction throws.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ProgressWebView.class);
    // The field progressWheelLi is bound to the id progress_wheel_ll. Both the reload button and
    // the wheel image are ImageViews.
    target.progressWheelLi = Utils.findRequiredViewAsType(source, R.id.progress_wheel_ll, "field 'progressWheelLi'", LinearLayout.class);
    target.progressWheelImg = Utils.findRequiredViewAsType(source, R.id.progress_wheel_img, "field 'progressWheelImg'", ImageView.class);
    target.btnWebReload = Utils.findRequiredViewAsType(source, R.id.btn_web_reload, "field 'btnWebReload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, since target is set to null before the four fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.progressWheelLi = null;
    target.progressWheelImg = null;
    target.btnWebReload = null;
  }
}
