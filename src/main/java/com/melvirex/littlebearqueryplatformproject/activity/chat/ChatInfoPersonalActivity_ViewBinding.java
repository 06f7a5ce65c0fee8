/*
 * Binds fifteen views from the ChatInfoPersonalActivity layout into that activity's fields and
 * sends clicks on ten of them to its onClick method. The constructor looks up each view in source
 * by id and casts it to the field's type. For the clickable views it also keeps the view in a
 * private field of its own. unbind later nulls the activity's fields and then uses those private
 * references to remove the click listeners, so it can run only once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.SlideSwitchView;

public class ChatInfoPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ChatInfoPersonalActivity target;

  /**
   * Private copies of the ten clickable views. unbind needs them because the activity's own fields
   * are already null by the time the listeners are removed.
   */
  private View titleBackImgLayoutView;
  private View chatTopBottonView;
  private View chatNoDisturbingBottonView;
  private View chatFileView;
  private View chatBackgroundSettingView;
  private View chatContentShowView;
  private View chatContentClearView;
  private View chatReportView;
  private View friendHeadimgView;
  private View chatGroupAddImgView;

  @UiThread
  public ChatInfoPersonalActivity_ViewBinding(final ChatInfoPersonalActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener; it holds the looked-up view until that view is
    // cast, stored and wired.
    View view;
    // Throws IllegalStateException if the layout has no view with this id, with the field and
    // method named in the description. A missing view therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.title_back_img_layout, "field 'titleBackImgLayout' and method 'onClick'");
    // The cast also throws if the view found is not a LinearLayout.
    target.titleBackImgLayout = Utils.castView(view, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    titleBackImgLayoutView = view;
    // Each clickable view gets its own debounced listener, and every one passes the clicked view
    // to the same target.onClick. onClick must therefore tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need only a field and no click handling are looked up and cast in one call, and
    // no private copy is kept.
    target.groupFriendGv = Utils.findRequiredViewAsType(source, R.id.group_friend_gv, "field 'groupFriendGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.chat_top_botton, "field 'chatTopBotton' and method 'onClick'");
    // The switch views are wired to onClick like the rows; this binding sets no other listener on
    // them.
    target.chatTopBotton = Utils.castView(view, R.id.chat_top_botton, "field 'chatTopBotton'", SlideSwitchView.class);
    chatTopBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatTop = Utils.findRequiredViewAsType(source, R.id.chat_top, "field 'chatTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_no_disturbing_botton, "field 'chatNoDisturbingBotton' and method 'onClick'");
    target.chatNoDisturbingBotton = Utils.castView(view, R.id.chat_no_disturbing_botton, "field 'chatNoDisturbingBotton'", SlideSwitchView.class);
    chatNoDisturbingBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatNoDisturbing = Utils.findRequiredViewAsType(source, R.id.chat_no_disturbing, "field 'chatNoDisturbing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_file, "field 'chatFile' and method 'onClick'");
    target.chatFile = Utils.castView(view, R.id.chat_file, "field 'chatFile'", RelativeLayout.class);
    chatFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_background_setting, "field 'chatBackgroundSetting' and method 'onClick'");
    target.chatBackgroundSetting = Utils.castView(view, R.id.chat_background_setting, "field 'chatBackgroundSetting'", RelativeLayout.class);
    chatBackgroundSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_content_show, "field 'chatContentShow' and method 'onClick'");
    target.chatContentShow = Utils.castView(view, R.id.chat_content_show, "field 'chatContentShow'", RelativeLayout.class);
    chatContentShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_content_clear, "field 'chatContentClear' and method 'onClick'");
    target.chatContentClear = Utils.castView(view, R.id.chat_content_clear, "field 'chatContentClear'", RelativeLayout.class);
    chatContentClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_report, "field 'chatReport' and method 'onClick'");
    target.chatReport = Utils.castView(view, R.id.chat_report, "field 'chatReport'", RelativeLayout.class);
    chatReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_headimg, "field 'friendHeadimg' and method 'onClick'");
    // Fresco image view; its clicks also go to onClick.
    target.friendHeadimg = Utils.castView(view, R.id.friend_headimg, "field 'friendHeadimg'", SimpleDraweeView.class);
    friendHeadimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_group_add_img, "field 'chatGroupAddImg' and method 'onClick'");
    target.chatGroupAddImg = Utils.castView(view, R.id.chat_group_add_img, "field 'chatGroupAddImg'", ImageView.class);
    chatGroupAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. Any missing id above throws before reaching here, which leaves the activity
    // with only the earlier fields set.
    target.chatFrindLl = Utils.findRequiredViewAsType(source, R.id.chat_frind_ll, "field 'chatFrindLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoPersonalActivity target = this.target;
    // A second call fails here instead of touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the binding is marked spent even if a later step
    // throws.
    this.target = null;

    // After this block the activity holds none of the bound views.
    target.titleBackImgLayout = null;
    target.groupFriendGv = null;
    target.chatTopBotton = null;
    target.chatTop = null;
    target.chatNoDisturbingBotton = null;
    target.chatNoDisturbing = null;
    target.chatFile = null;
    target.chatBackgroundSetting = null;
    target.chatContentShow = null;
    target.chatContentClear = null;
    target.chatReport = null;
    target.friendHeadimg = null;
    target.friendName = null;
    target.chatGroupAddImg = null;
    target.chatFrindLl = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners stops
    // a view that outlives this binding from still reaching the activity. This step can run after
    // the fields are nulled only because the private references are kept separately.
    titleBackImgLayoutView.setOnClickListener(null);
    titleBackImgLayoutView = null;
    chatTopBottonView.setOnClickListener(null);
    chatTopBottonView = null;
    chatNoDisturbingBottonView.setOnClickListener(null);
    chatNoDisturbingBottonView = null;
    chatFileView.setOnClickListener(null);
    chatFileView = null;
    chatBackgroundSettingView.setOnClickListener(null);
    chatBackgroundSettingView = null;
    chatContentShowView.setOnClickListener(null);
    chatContentShowView = null;
    chatContentClearView.setOnClickListener(null);
    chatContentClearView = null;
    chatReportView.setOnClickListener(null);
    chatReportView = null;
    friendHeadimgView.setOnClickListener(null);
    friendHeadimgView = null;
    chatGroupAddImgView.setOnClickListener(null);
    chatGroupAddImgView = null;
  }
}
