/*
 * Binds the three views of TabMCContactListFragment by id. The constructor looks each one up in
 * the source view and stores it in the fragment's field, and it fails if a view is missing or of
 * another type. unbind clears those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class TabMCContactListFragment_ViewBinding implements Unbinder {
  private TabMCContactListFragment target;

  @UiThread
  public TabMCContactListFragment_ViewBinding(TabMCContactListFragment target, View source) {
    this.target = target;

    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_listview, "field 'friendListView'", ListView.class);
    target.frindSearchLayout = Utils.findRequiredViewAsType(source, R.id.frind_search_layout, "field 'frindSearchLayout'", RelativeLayout.class);
    target.imgNoneNetwork = Utils.findRequiredViewAsType(source, R.id.img_none_network, "field 'imgNoneNetwork'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMCContactListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeated unbind.
    this.target = null;

    target.friendListView = null;
    target.frindSearchLayout = null;
    target.imgNoneNetwork = null;
  }
}
