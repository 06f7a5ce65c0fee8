/*
 * Assigns the five @BindView fields of MyBudgetSheetActivity from views found by id under the
 * given source view, each of which must exist and have the declared type. unbind sets those fields
 * to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;

public class MyBudgetSheetActivity_ViewBinding implements Unbinder {
  private MyBudgetSheetActivity target;

  @UiThread
  public MyBudgetSheetActivity_ViewBinding(MyBudgetSheetActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a view is missing or has a different
    // type.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.budgetSheetListLv = Utils.findRequiredViewAsType(source, R.id.budget_sheet_list_lv, "field 'budgetSheetListLv'", PullToRefreshListView.class);
    target.myBudgetDeleteLayout = Utils.findRequiredViewAsType(source, R.id.my_budget_delete_layout, "field 'myBudgetDeleteLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBudgetSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the null check above and
    // throws.
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.budgetSheetListLv = null;
    target.myBudgetDeleteLayout = null;
  }
}
