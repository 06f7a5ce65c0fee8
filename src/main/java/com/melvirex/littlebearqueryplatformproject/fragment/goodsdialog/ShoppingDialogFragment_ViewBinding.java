/*
 * Fills ShoppingDialogFragment's six view fields from a source view by id, and clears them again
 * on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws when an id is
 * missing or its view is of another class, so a layout change that drops one of these ids fails at
 * bind time. unbind may run once; it nulls the stored target before clearing the fields, so a
 * repeated call throws.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.goodsdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;

public class ShoppingDialogFragment_ViewBinding implements Unbinder {
  private ShoppingDialogFragment target;

  @UiThread
  public ShoppingDialogFragment_ViewBinding(ShoppingDialogFragment target, View source) {
    this.target = target;

    // The string argument names the field, so a failed lookup identifies which field could not be
    // bound.
    target.goodsSortLv = Utils.findRequiredViewAsType(source, R.id.goods_sort_lv, "field 'goodsSortLv'", ListView.class);
    target.clearAllSelected = Utils.findRequiredViewAsType(source, R.id.clear_all_selected, "field 'clearAllSelected'", Button.class);
    target.selectedGoodsSortBtn = Utils.findRequiredViewAsType(source, R.id.selected_goods_sort_btn, "field 'selectedGoodsSortBtn'", Button.class);
    target.verficationGridList = Utils.findRequiredViewAsType(source, R.id.verfication_grid_list, "field 'verficationGridList'", NoScrollGridview.class);
    target.specList = Utils.findRequiredViewAsType(source, R.id.spec_list, "field 'specList'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingDialogFragment target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views after unbinding; any code
    // that uses them afterwards sees null.
    target.goodsSortLv = null;
    target.clearAllSelected = null;
    target.selectedGoodsSortBtn = null;
    target.verficationGridList = null;
    target.specList = null;
    target.scrollView = null;
  }
}
