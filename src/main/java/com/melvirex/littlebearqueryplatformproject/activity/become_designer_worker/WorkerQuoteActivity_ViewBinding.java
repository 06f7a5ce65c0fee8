/*
 * Binds the quote list screen's four views by id onto the activity's fields at bind time, and sets
 * them back to null in unbind, which may run only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class WorkerQuoteActivity_ViewBinding implements Unbinder {
  private WorkerQuoteActivity target;

  @UiThread
  public WorkerQuoteActivity_ViewBinding(WorkerQuoteActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    // The search entry point is looked up as a FrameLayout; a different view type under this id
    // makes the lookup throw.
    target.titleRightSearchLayout = Utils.findRequiredViewAsType(source, R.id.title_right_search_layout, "field 'titleRightSearchLayout'", FrameLayout.class);
    target.projectItemLayoutList = Utils.findRequiredViewAsType(source, R.id.project_item_layout_list, "field 'projectItemLayoutList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerQuoteActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightSearchLayout = null;
    target.projectItemLayoutList = null;
  }
}
