/*
 * Connects AddFriendConfirmActivity's annotated fields to the views in its layout for Butter
 * Knife. The constructor finds each view by id, casts it to the field's type and stores it in the
 * activity; unbind clears those fields and may run only once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AddFriendConfirmActivity_ViewBinding implements Unbinder {
    private AddFriendConfirmActivity target;

    @UiThread
    public AddFriendConfirmActivity_ViewBinding(AddFriendConfirmActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time rather than later.
        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleAddFriendBt = Utils.findRequiredViewAsType(source, R.id.title_add_friend_bt, "field 'titleAddFriendBt'", TextView.class);
        target.addFriendRemarkMsgEdt = Utils.findRequiredViewAsType(source, R.id.add_friend_remark_msg_edt, "field 'addFriendRemarkMsgEdt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind() hit the check above and throw
        // instead of running again.
        this.target = null;

        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleAddFriendBt = null;
        target.addFriendRemarkMsgEdt = null;
    }
}
