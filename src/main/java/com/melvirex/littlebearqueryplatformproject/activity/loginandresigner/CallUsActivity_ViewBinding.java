/*
 * Attaches four view fields of CallUsActivity to views under a given root and clears them in
 * unbind, using the same lookup-and-cast pattern. A second unbind on the same instance throws
 * because the target reference is cleared first.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class CallUsActivity_ViewBinding implements Unbinder {
    private CallUsActivity target;

    @UiThread public CallUsActivity_ViewBinding(CallUsActivity target, View source) {
        this.target = target;

        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        // The field is looked up as a Button, so the view with this id in the layout must be a
        // Button or a subclass of it, or the lookup throws.
        target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        CallUsActivity target = this.target;
        // Guards against a second unbind: once target has been set to null, a repeated call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightLayoutTv = null;
        target.toolbar = null;
    }
}
