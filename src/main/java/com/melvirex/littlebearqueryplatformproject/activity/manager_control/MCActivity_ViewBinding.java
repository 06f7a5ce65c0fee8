/*
 * Looks up 24 views of MCActivity's layout by id, stores each in a field of the activity, and sets
 * every one back to null on unbind. They are a head RelativeLayout, a title TextView, a main
 * FrameLayout and four title ImageViews. They also include five tabs, each bound as an image, a
 * text and an enclosing RelativeLayout, and two TextViews whose ids name an unread talking count
 * and unfinished design tasks. The constructor must run before the activity touches any of these
 * fields, and once unbind has run, all of them read null.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class MCActivity_ViewBinding implements Unbinder {
  private MCActivity target;

  @UiThread
  public MCActivity_ViewBinding(MCActivity target, View source) {
    // The target is kept so unbind can later clear the fields of this same activity instance.
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent or the view has a
    // different class. Removing or retyping any of these ids in the layout therefore makes
    // construction fail.
    target.mcHeadLayout = Utils.findRequiredViewAsType(source, R.id.include_mc_head_layout, "field 'mcHeadLayout'", RelativeLayout.class);
    target.mcTitleText = Utils.findRequiredViewAsType(source, R.id.mc_title_text, "field 'mcTitleText'", TextView.class);
    // mcMainLayout is bound as a FrameLayout; it is the only container here not bound as a
    // RelativeLayout.
    target.mcMainLayout = Utils.findRequiredViewAsType(source, R.id.mc_main_layout, "field 'mcMainLayout'", FrameLayout.class);
    // Every tab follows one pattern of image, text and layout, bound in that order for talking,
    // store, case list, decorate and mine.
    target.tabMcTalkingImage = Utils.findRequiredViewAsType(source, R.id.tab_mc_talking_image, "field 'tabMcTalkingImage'", ImageView.class);
    target.tabMcTalkingText = Utils.findRequiredViewAsType(source, R.id.tab_mc_talking_text, "field 'tabMcTalkingText'", TextView.class);
    target.tabMcTalkingLayout = Utils.findRequiredViewAsType(source, R.id.tab_mc_talking_layout, "field 'tabMcTalkingLayout'", RelativeLayout.class);
    // The store tab fields leave out the "list" that appears in their ids, tab_mc_store_list_*.
    target.tabMcStoreImage = Utils.findRequiredViewAsType(source, R.id.tab_mc_store_list_image, "field 'tabMcStoreImage'", ImageView.class);
    target.tabMcStoreText = Utils.findRequiredViewAsType(source, R.id.tab_mc_store_list_text, "field 'tabMcStoreText'", TextView.class);
    target.tabMcStoreLayout = Utils.findRequiredViewAsType(source, R.id.tab_mc_store_list_layout, "field 'tabMcStoreLayout'", RelativeLayout.class);
    target.tabMcCaseListImage = Utils.findRequiredViewAsType(source, R.id.tab_mc_case_list_image, "field 'tabMcCaseListImage'", ImageView.class);
    target.tabMcCaseListText = Utils.findRequiredViewAsType(source, R.id.tab_mc_case_list_text, "field 'tabMcCaseListText'", TextView.class);
    target.tabMcCaseListLayout = Utils.findRequiredViewAsType(source, R.id.tab_mc_case_list_layout, "field 'tabMcCaseListLayout'", RelativeLayout.class);
    target.tabMcDecorateImage = Utils.findRequiredViewAsType(source, R.id.tab_mc_decorate_image, "field 'tabMcDecorateImage'", ImageView.class);
    target.tabMcDecorateText = Utils.findRequiredViewAsType(source, R.id.tab_mc_decorate_text, "field 'tabMcDecorateText'", TextView.class);
    target.tabMcDecorateLayout = Utils.findRequiredViewAsType(source, R.id.tab_mc_decorate_layout, "field 'tabMcDecorateLayout'", RelativeLayout.class);
    target.tabMcMineImage = Utils.findRequiredViewAsType(source, R.id.tab_mc_mine_image, "field 'tabMcMineImage'", ImageView.class);
    target.tabMcMineText = Utils.findRequiredViewAsType(source, R.id.tab_mc_mine_text, "field 'tabMcMineText'", TextView.class);
    target.tabMcMineLayout = Utils.findRequiredViewAsType(source, R.id.tab_mc_mine_layout, "field 'tabMcMineLayout'", RelativeLayout.class);
    // All four title buttons are ImageViews, even though their field names end in Bt.
    target.titleAddFriendBt = Utils.findRequiredViewAsType(source, R.id.title_add_friend_bt, "field 'titleAddFriendBt'", ImageView.class);
    target.titleMimeBt = Utils.findRequiredViewAsType(source, R.id.title_mime_bt, "field 'titleMimeBt'", ImageView.class);
    // These two counter TextViews belong to no tab group and are bound separately.
    target.unreadTalkingTotalMessageTv = Utils.findRequiredViewAsType(source, R.id.unread_talking_total_message_tv, "field 'unreadTalkingTotalMessageTv'", TextView.class);
    target.unfinishDesignTaskTv = Utils.findRequiredViewAsType(source, R.id.unfinish_design_task_tv, "field 'unfinishDesignTaskTv'", TextView.class);
    target.titleContactBt = Utils.findRequiredViewAsType(source, R.id.title_contact_bt, "field 'titleContactBt'", ImageView.class);
    target.titleBackBt = Utils.findRequiredViewAsType(source, R.id.title_back_bt, "field 'titleBackBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as they were bound. After this point the activity
    // holds no references to these views.
    target.mcHeadLayout = null;
    target.mcTitleText = null;
    target.mcMainLayout = null;
    target.tabMcTalkingImage = null;
    target.tabMcTalkingText = null;
    target.tabMcTalkingLayout = null;
    target.tabMcStoreImage = null;
    target.tabMcStoreText = null;
    target.tabMcStoreLayout = null;
    target.tabMcCaseListImage = null;
    target.tabMcCaseListText = null;
    target.tabMcCaseListLayout = null;
    target.tabMcDecorateImage = null;
    target.tabMcDecorateText = null;
    target.tabMcDecorateLayout = null;
    target.tabMcMineImage = null;
    target.tabMcMineText = null;
    target.tabMcMineLayout = null;
    target.titleAddFriendBt = null;
    target.titleMimeBt = null;
    target.unreadTalkingTotalMessageTv = null;
    target.unfinishDesignTaskTv = null;
    target.titleContactBt = null;
    target.titleBackBt = null;
  }
}
