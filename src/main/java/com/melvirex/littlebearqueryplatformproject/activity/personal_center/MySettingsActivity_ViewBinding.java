/*
 * Binds the views of MySettingsActivity's layout to that activity's fields and later releases
 * them. ButterKnife.bind in the activity's onCreate finds this class by name and constructs it,
 * looking up each id in the inflated layout. unbind drops the stored target and nulls each of the
 * fourteen fields it set.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.SlideSwitchView;

public class MySettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null means the bindings are cleared.
     */
    private MySettingsActivity target;

    @UiThread
    public MySettingsActivity_ViewBinding(MySettingsActivity target, View source) {
        // Each lookup below throws, naming the quoted field, if its id is absent from source or
        // its view has another class, so every one of these ids must exist in
        // activity_my_settings.
        this.target = target;

        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.settingsBindPhoneFl = Utils.findRequiredViewAsType(source, R.id.settings_bind_phone_fl, "field 'settingsBindPhoneFl'", LinearLayout.class);
        target.settingsBindMailFl = Utils.findRequiredViewAsType(source, R.id.settings_bind_mail_fl, "field 'settingsBindMailFl'", LinearLayout.class);
        target.settingsBindWechatFl = Utils.findRequiredViewAsType(source, R.id.settings_bind_wechat_fl, "field 'settingsBindWechatFl'", LinearLayout.class);
        target.settingsExitBtn = Utils.findRequiredViewAsType(source, R.id.settings_exit_btn, "field 'settingsExitBtn'", Button.class);
        target.changeMobileTv = Utils.findRequiredViewAsType(source, R.id.change_mobile_tv, "field 'changeMobileTv'", TextView.class);
        target.changeEmailTv = Utils.findRequiredViewAsType(source, R.id.change_email_tv, "field 'changeEmailTv'", TextView.class);
        target.settingsShareFl = Utils.findRequiredViewAsType(source, R.id.settings_share_fl, "field 'settingsShareFl'", LinearLayout.class);
        target.settingsAboutLl = Utils.findRequiredViewAsType(source, R.id.settings_about_ll, "field 'settingsAboutLl'", LinearLayout.class);
        // The switch is found and cast like the standard widgets; the layout must declare this
        // exact custom class at that id.
        target.chatMsgStutasBotton = Utils.findRequiredViewAsType(source, R.id.chat_msg_stutas_botton, "field 'chatMsgStutasBotton'", SlideSwitchView.class);
        target.progressWheelLl = Utils.findRequiredViewAsType(source, R.id.progress_wheel_ll, "field 'progressWheelLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingsActivity target = this.target;
        // Calling unbind twice throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so its listeners and network
        // callbacks must not touch them once unbinding has run.
        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightLayoutTv = null;
        target.toolbar = null;
        target.settingsBindPhoneFl = null;
        target.settingsBindMailFl = null;
        target.settingsBindWechatFl = null;
        target.settingsExitBtn = null;
        target.changeMobileTv = null;
        target.changeEmailTv = null;
        target.settingsShareFl = null;
        target.settingsAboutLl = null;
        target.chatMsgStutasBotton = null;
        target.progressWheelLl = null;
    }
}
