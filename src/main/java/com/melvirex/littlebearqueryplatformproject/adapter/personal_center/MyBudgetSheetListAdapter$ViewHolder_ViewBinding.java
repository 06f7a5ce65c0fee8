/*
 * Binds and releases the seven child views of one budget sheet row for
 * MyBudgetSheetListAdapter.ViewHolder. ButterKnife.bind in the holder's constructor finds this
 * class from the holder's binary class name plus _ViewBinding and runs its constructor, which
 * fills the holder's fields from the row view. A later unbind clears the same fields. The two
 * calls pair up, and each binding can be unbound once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class MyBudgetSheetListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MyBudgetSheetListAdapter.ViewHolder viewHolder;

    @UiThread
    public MyBudgetSheetListAdapter$ViewHolder_ViewBinding(MyBudgetSheetListAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        // Each lookup must find a view of the stated type by id, or Utils raises an error whose
        // text uses the quoted field description, so the row layout must contain all seven ids.
        target.budgetSheetListitemCb = Utils.findRequiredViewAsType(source, R.id.budget_sheet_listitem_cb, "field 'budgetSheetListitemCb'", CheckBox.class);
        target.budgetSheetListitemBudgetNameTv = Utils.findRequiredViewAsType(source, R.id.budget_sheet_listitem_budget_name_tv, "field 'budgetSheetListitemBudgetNameTv'", TextView.class);
        target.budgetSheetListitemBudgetAreaTv = Utils.findRequiredViewAsType(source, R.id.budget_sheet_listitem_budget_area_tv, "field 'budgetSheetListitemBudgetAreaTv'", TextView.class);
        target.budgetSheetListitemBudgetPriceTv = Utils.findRequiredViewAsType(source, R.id.budget_sheet_listitem_budget_price_tv, "field 'budgetSheetListitemBudgetPriceTv'", TextView.class);
        target.budgetSheetListitemBudgetHouseStyleTv = Utils.findRequiredViewAsType(source, R.id.budget_sheet_listitem_budget_house_style_tv, "field 'budgetSheetListitemBudgetHouseStyleTv'", TextView.class);
        target.budgetSheetListitemBudgetDateTv = Utils.findRequiredViewAsType(source, R.id.budget_sheet_listitem_budget_date_tv, "field 'budgetSheetListitemBudgetDateTv'", TextView.class);
        target.budgetSheetListItemEditImg = Utils.findRequiredViewAsType(source, R.id.budget_sheet_list_item_edit_img, "field 'budgetSheetListItemEditImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBudgetSheetListAdapter.ViewHolder target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the fields, so any later unbind call takes the
            // exception branch.
            this.viewHolder = null;
            target.budgetSheetListitemCb = null;
            target.budgetSheetListitemBudgetNameTv = null;
            target.budgetSheetListitemBudgetAreaTv = null;
            target.budgetSheetListitemBudgetPriceTv = null;
            target.budgetSheetListitemBudgetHouseStyleTv = null;
            target.budgetSheetListitemBudgetDateTv = null;
            target.budgetSheetListItemEditImg = null;
        }
    }
}
