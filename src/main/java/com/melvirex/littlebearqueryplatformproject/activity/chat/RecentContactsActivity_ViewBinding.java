/*
 * Generated binding that links a RecentContactsActivity to the views in its layout. The
 * constructor fills the activity's view fields from the source view, and unbind() clears them. The
 * activity must be bound before those fields are used. Each instance can be unbound only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class RecentContactsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind() so that a second unbind()
   * can be detected.
   */
  private RecentContactsActivity boundActivity;

  @UiThread
  public RecentContactsActivity_ViewBinding(RecentContactsActivity target, View source) {
    this.boundActivity = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.queryFriendTv = Utils.findRequiredViewAsType(source, R.id.query_friend_tv, "field 'queryFriendTv'", TextView.class);
    target.frindSearchLayout = Utils.findRequiredViewAsType(source, R.id.frind_search_layout, "field 'frindSearchLayout'", RelativeLayout.class);
    target.rlCreatRecentContacts = Utils.findRequiredViewAsType(source, R.id.rl_creat_recent_contacts, "field 'rlCreatRecentContacts'", RelativeLayout.class);
    target.tvRecentContacts = Utils.findRequiredViewAsType(source, R.id.tv_recent_contacts, "field 'tvRecentContacts'", TextView.class);
    target.friendListview = Utils.findRequiredViewAsType(source, R.id.friend_listview, "field 'friendListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactsActivity target = this.boundActivity;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above guards against a repeat call.
    this.boundActivity = null;

    target.titleBackImgLayout = null;
    target.toolbar = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.queryFriendTv = null;
    target.frindSearchLayout = null;
    target.rlCreatRecentContacts = null;
    target.tvRecentContacts = null;
    target.friendListview = null;
  }
}
