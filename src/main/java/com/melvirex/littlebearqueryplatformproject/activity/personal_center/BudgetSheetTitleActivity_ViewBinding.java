/*
 * Binds the five views BudgetSheetTitleActivity uses (back area, header title, right header
 * button, edit field and counter) by finding each id under the root view and checking its widget
 * class. The right header view is bound as a TextView to match the activity's field type. unbind
 * clears the fields and may run only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class BudgetSheetTitleActivity_ViewBinding implements Unbinder {
  private BudgetSheetTitleActivity target;

  @UiThread
  public BudgetSheetTitleActivity_ViewBinding(BudgetSheetTitleActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", TextView.class);
    target.budgetSheetTitleEdit = Utils.findRequiredViewAsType(source, R.id.budget_sheet_title_edit, "field 'budgetSheetTitleEdit'", EditText.class);
    target.editTextSizeTv = Utils.findRequiredViewAsType(source, R.id.edit_text_size_tv, "field 'editTextSizeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetSheetTitleActivity target = this.target;
    // Once target is null the bindings are gone, so a repeat call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared, the activity no longer references its views.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.budgetSheetTitleEdit = null;
    target.editTextSizeTv = null;
  }
}
