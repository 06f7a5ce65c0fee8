/*
 * ButterKnife view binding for SearchActivity. The constructor finds the three views by ID in
 * source and assigns them to the activity's fields, and findRequiredViewAsType fails at bind time
 * if a view is missing or of the wrong type. unbind clears those fields and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.chatSearchTv = Utils.findRequiredViewAsType(source, R.id.chat_search_tv, "field 'chatSearchTv'", EditText.class);
    target.friendListview = Utils.findRequiredViewAsType(source, R.id.friend_listview, "field 'friendListview'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.chatSearchTv = null;
    target.friendListview = null;
  }
}
