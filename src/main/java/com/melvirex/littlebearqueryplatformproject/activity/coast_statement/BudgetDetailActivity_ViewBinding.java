/*
 * Attaches a BudgetDetailActivity to the views of its layout and later detaches it. The
 * constructor finds ten views under the given root by resource id and writes each one into the
 * matching activity field. unbind then sets those same fields back to null. The binding keeps the
 * activity in target between the two calls, so unbind has to follow construction and may run only
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class BudgetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null here means the bindings are already
   * cleared, which is how a repeated unbind is detected.
   */
  private BudgetDetailActivity target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is absent under source or the view
   * found is not of the requested class, so a constructor that returns normally leaves all ten
   * fields non-null.
   */
  @UiThread
  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
    target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
    target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
    target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
    target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
    target.budgetDetailList = Utils.findRequiredViewAsType(source, R.id.budget_detail_list, "field 'budgetDetailList'", ListView.class);
  }

  /**
   * Subclasses that override this must call it so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local and then nulled before the fields are cleared, so a second call
    // reaches the guard and throws instead of silently clearing again.
    BudgetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.coastStatementBottomNavRb = null;
    target.coastStatementBottomAddgoodsRb = null;
    target.coastStatementBottomAddprojectRb = null;
    target.coastStatementBottomSaveRb = null;
    target.coastStatementBottomNavRg = null;
    target.budgetDetailList = null;
  }
}
