/*
 * Connects CallActivity's annotated view fields to views under a given root. The constructor looks
 * each one up by id with a required, type-checked lookup, and unbind clears them again. The target
 * is held until unbind, which drops it, so a second unbind fails.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class CallActivity_ViewBinding implements Unbinder {
    private CallActivity target;

    @UiThread
    public CallActivity_ViewBinding(CallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // holds a different view type.
        target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", SimpleDraweeView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.chatVoiceRefuseImage = Utils.findRequiredViewAsType(source, R.id.chat_voice_refuse_image, "field 'chatVoiceRefuseImage'", ImageView.class);
        target.chatVoicePromiseImage = Utils.findRequiredViewAsType(source, R.id.chat_voice_promise_image, "field 'chatVoicePromiseImage'", ImageView.class);
        target.chatVoiceCallBackgroundImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_call_background_img, "field 'chatVoiceCallBackgroundImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the bound views be collected even while the activity object
        // lives on.
        target.userHeadImg = null;
        target.userNameTv = null;
        target.chatVoiceRefuseImage = null;
        target.chatVoicePromiseImage = null;
        target.chatVoiceCallBackgroundImg = null;
    }
}
