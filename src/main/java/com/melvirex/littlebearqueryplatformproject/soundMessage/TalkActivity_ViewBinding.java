/*
 * Connects TalkActivity's view fields to the views of its layout: the constructor looks each id up
 * under a source view and stores it, cast to the field's type, and unbind clears those same
 * fields. ButterKnife.bind in onCreate is what creates this binding.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class TalkActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until the first unbind; unbind uses it to detect a second call.
     */
    private TalkActivity target;

    /**
     * Must run on the UI thread, and source must contain all twelve ids looked up below.
     */
    @UiThread
    public TalkActivity_ViewBinding(TalkActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id has no view under source or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.chatVoiceShowBtnImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_show_btn_img, "field 'chatVoiceShowBtnImg'", ImageView.class);
        target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", SimpleDraweeView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.chatVoiceStateTv = Utils.findRequiredViewAsType(source, R.id.chat_voice_state_tv, "field 'chatVoiceStateTv'", TextView.class);
        target.chatVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_voice_time_tv, "field 'chatVoiceTimeTv'", TextView.class);
        target.chatVoiceCalceTalkImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_calce_talk_img, "field 'chatVoiceCalceTalkImg'", ImageView.class);
        target.calceTalkLl = Utils.findRequiredViewAsType(source, R.id.calce_talk_ll, "field 'calceTalkLl'", LinearLayout.class);
        target.chatVoiceSoundOffImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_sound_off_img, "field 'chatVoiceSoundOffImg'", ImageView.class);
        target.chatVoiceStopTalkImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_stop_talk_img, "field 'chatVoiceStopTalkImg'", ImageView.class);
        target.chatVoiceLoudspeakerImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_loudspeaker_img, "field 'chatVoiceLoudspeakerImg'", ImageView.class);
        target.agreeTalkingLl = Utils.findRequiredViewAsType(source, R.id.agree_talking_ll, "field 'agreeTalkingLl'", LinearLayout.class);
        target.chatVoiceTalkBackgroundImg = Utils.findRequiredViewAsType(source, R.id.chat_voice_talk_background_img, "field 'chatVoiceTalkBackgroundImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TalkActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.chatVoiceShowBtnImg = null;
        target.userHeadImg = null;
        target.userNameTv = null;
        target.chatVoiceStateTv = null;
        target.chatVoiceTimeTv = null;
        target.chatVoiceCalceTalkImg = null;
        target.calceTalkLl = null;
        target.chatVoiceSoundOffImg = null;
        target.chatVoiceStopTalkImg = null;
        target.chatVoiceLoudspeakerImg = null;
        target.agreeTalkingLl = null;
        target.chatVoiceTalkBackgroundImg = null;
    }
}
