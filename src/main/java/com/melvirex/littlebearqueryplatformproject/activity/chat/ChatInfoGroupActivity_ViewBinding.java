/*
 * Binds the views of ChatInfoGroupActivity's group settings screen to that activity's fields and
 * sends clicks on twelve of them to its onClick. The constructor looks up each required view by id
 * in the source view, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the view in a private field and attaches a debounced listener. unbind
 * reverses all of this once: it clears the target's fields and removes every listener it attached,
 * and a second call throws. Because the constructor writes straight into the target's fields, it
 * must run after the layout is inflated.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.SlideSwitchView;

/**
 * 群组信息
 */

public class ChatInfoGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released, which is what the guard in unbind checks.
   */
  private ChatInfoGroupActivity target;

  /**
   * This and the other view fields below keep each clickable view after binding, because unbind
   * must reach those exact views again to detach their listeners.
   */
  private View viewTitleBackImgLayout;

  private View viewGroupChatMember;

  private View viewGroupChatName;

  private View viewGroupChatCode;

  private View viewChatTopBotton;

  private View viewChatNoDisturbingBotton;

  private View viewGroupChatNickOfMe;

  private View viewChatFile;

  private View viewChatBackgroundSetting;

  private View viewChatContentShow;

  private View viewChatContentClear;

  private View viewChatDeleteBotton;

  /**
   * Must run on the UI thread. Each findRequired call throws an IllegalStateException when the id
   * is absent from the source, so a layout missing any of these ids fails here rather than later.
   */
  @UiThread
  public ChatInfoGroupActivity_ViewBinding(final ChatInfoGroupActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error message raised when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_back_img_layout, "field 'titleBackImgLayout' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is assigned, so a type
    // mismatch in the layout fails here.
    target.titleBackImgLayout = Utils.castView(view, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    viewTitleBackImgLayout = view;
    // Every listener in this constructor forwards the clicked view itself, so target.onClick has
    // to tell the sources apart by view id. DebouncingOnClickListener drops repeat clicks that
    // arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call, and no reference is kept for unbind.
    target.groupFriendGv = Utils.findRequiredViewAsType(source, R.id.group_friend_gv, "field 'groupFriendGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.group_chat_member, "field 'groupChatMember' and method 'onClick'");
    target.groupChatMember = Utils.castView(view, R.id.group_chat_member, "field 'groupChatMember'", RelativeLayout.class);
    viewGroupChatMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_chat_name, "field 'groupChatName' and method 'onClick'");
    target.groupChatName = Utils.castView(view, R.id.group_chat_name, "field 'groupChatName'", RelativeLayout.class);
    viewGroupChatName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_chat_code, "field 'groupChatCode' and method 'onClick'");
    target.groupChatCode = Utils.castView(view, R.id.group_chat_code, "field 'groupChatCode'", RelativeLayout.class);
    viewGroupChatCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two SlideSwitchView toggles are wired to the same onClick as the plain rows. Any toggle
    // logic therefore lives in the activity and not here.
    view = Utils.findRequiredView(source, R.id.chat_top_botton, "field 'chatTopBotton' and method 'onClick'");
    target.chatTopBotton = Utils.castView(view, R.id.chat_top_botton, "field 'chatTopBotton'", SlideSwitchView.class);
    viewChatTopBotton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chatTop is only bound. It gets no listener here, unlike its chatTopBotton switch.
    target.chatTop = Utils.findRequiredViewAsType(source, R.id.chat_top, "field 'chatTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_no_disturbing_botton, "field 'chatNoDisturbingBotton' and method 'onClick'");
    target.chatNoDisturbingBotton = Utils.castView(view, R.id.chat_no_disturbing_botton, "field 'chatNoDisturbingBotton'", SlideSwitchView.class);
    viewChatNoDisturbingBotton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatNoDisturbing = Utils.findRequiredViewAsType(source, R.id.chat_no_disturbing, "field 'chatNoDisturbing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.group_chat_nick_of_me, "field 'groupChatNickOfMe' and method 'onClick'");
    target.groupChatNickOfMe = Utils.castView(view, R.id.group_chat_nick_of_me, "field 'groupChatNickOfMe'", RelativeLayout.class);
    viewGroupChatNickOfMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_file, "field 'chatFile' and method 'onClick'");
    target.chatFile = Utils.castView(view, R.id.chat_file, "field 'chatFile'", RelativeLayout.class);
    viewChatFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_background_setting, "field 'chatBackgroundSetting' and method 'onClick'");
    target.chatBackgroundSetting = Utils.castView(view, R.id.chat_background_setting, "field 'chatBackgroundSetting'", RelativeLayout.class);
    viewChatBackgroundSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_content_show, "field 'chatContentShow' and method 'onClick'");
    target.chatContentShow = Utils.castView(view, R.id.chat_content_show, "field 'chatContentShow'", RelativeLayout.class);
    viewChatContentShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_content_clear, "field 'chatContentClear' and method 'onClick'");
    target.chatContentClear = Utils.castView(view, R.id.chat_content_clear, "field 'chatContentClear'", RelativeLayout.class);
    viewChatContentClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chatReport is bound without a click listener, so taps on it do not reach onClick through
    // this class.
    target.chatReport = Utils.findRequiredViewAsType(source, R.id.chat_report, "field 'chatReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_delete_botton, "field 'chatDeleteBotton' and method 'onClick'");
    target.chatDeleteBotton = Utils.castView(view, R.id.chat_delete_botton, "field 'chatDeleteBotton'", TextView.class);
    viewChatDeleteBotton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views are bound for display only. None of them is clickable here.
    target.groupChatMemberTv = Utils.findRequiredViewAsType(source, R.id.group_chat_member_tv, "field 'groupChatMemberTv'", TextView.class);
    target.groupChatNameTv = Utils.findRequiredViewAsType(source, R.id.group_chat_name_tv, "field 'groupChatNameTv'", TextView.class);
    target.groupChatNickOfMeTv = Utils.findRequiredViewAsType(source, R.id.group_chat_nick_of_me_tv, "field 'groupChatNickOfMeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoGroupActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step failed, another call would still be
    // rejected.
    this.target = null;

    // Nulling all nineteen fields drops the activity's references to its views, so they can be
    // released with the layout.
    target.titleBackImgLayout = null;
    target.groupFriendGv = null;
    target.groupChatMember = null;
    target.groupChatName = null;
    target.groupChatCode = null;
    target.chatTopBotton = null;
    target.chatTop = null;
    target.chatNoDisturbingBotton = null;
    target.chatNoDisturbing = null;
    target.groupChatNickOfMe = null;
    target.chatFile = null;
    target.chatBackgroundSetting = null;
    target.chatContentShow = null;
    target.chatContentClear = null;
    target.chatReport = null;
    target.chatDeleteBotton = null;
    target.groupChatMemberTv = null;
    target.groupChatNameTv = null;
    target.groupChatNickOfMeTv = null;

    // Each listener captures the final target, so removing it from the view breaks the link from
    // the view back to the activity. The stored view is nulled after its listener is removed.
    viewTitleBackImgLayout.setOnClickListener(null);
    viewTitleBackImgLayout = null;
    viewGroupChatMember.setOnClickListener(null);
    viewGroupChatMember = null;
    viewGroupChatName.setOnClickListener(null);
    viewGroupChatName = null;
    viewGroupChatCode.setOnClickListener(null);
    viewGroupChatCode = null;
    viewChatTopBotton.setOnClickListener(null);
    viewChatTopBotton = null;
    viewChatNoDisturbingBotton.setOnClickListener(null);
    viewChatNoDisturbingBotton = null;
    viewGroupChatNickOfMe.setOnClickListener(null);
    viewGroupChatNickOfMe = null;
    viewChatFile.setOnClickListener(null);
    viewChatFile = null;
    viewChatBackgroundSetting.setOnClickListener(null);
    viewChatBackgroundSetting = null;
    viewChatContentShow.setOnClickListener(null);
    viewChatContentShow = null;
    viewChatContentClear.setOnClickListener(null);
    viewChatContentClear = null;
    viewChatDeleteBotton.setOnClickListener(null);
    viewChatDeleteBotton = null;
  }
}
