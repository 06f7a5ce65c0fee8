/*
 * Fills seven view fields of AddOrMyGroupActivity from the inflated layout and clears them again.
 * The constructor binds each field by resource ID, including the pull-to-refresh grid the activity
 * pages groups into. unbind sets those fields back to null and drops the activity, after which a
 * second unbind is rejected.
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

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.R;

public class AddOrMyGroupActivity_ViewBinding implements Unbinder {
  private AddOrMyGroupActivity activity;

  @UiThread
  public AddOrMyGroupActivity_ViewBinding(AddOrMyGroupActivity target, View source) {
    this.activity = target;

    // An ID missing from source, or bound to a view of another class, makes the lookup throw with
    // the quoted field name.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleAddFriendBt = Utils.findRequiredViewAsType(source, R.id.title_add_friend_bt, "field 'titleAddFriendBt'", TextView.class);
    target.frindSearchLl = Utils.findRequiredViewAsType(source, R.id.frind_search_layout, "field 'frindSearchLl'", LinearLayout.class);
    target.queryFriendEt = Utils.findRequiredViewAsType(source, R.id.query_friend_et, "field 'queryFriendEt'", EditText.class);
    target.queryFriendLl = Utils.findRequiredViewAsType(source, R.id.query_friend_ll, "field 'queryFriendLl'", LinearLayout.class);
    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_listview, "field 'friendListView'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrMyGroupActivity target = this.activity;
    // Null here means unbind already ran; the throw limits release to one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleAddFriendBt = null;
    target.frindSearchLl = null;
    target.queryFriendEt = null;
    target.queryFriendLl = null;
    target.friendListView = null;
  }
}
