/*
 * Fills the house-type dialog's sixteen view fields from a source view, and clears them again on
 * unbind, in line with ButterKnife's binding contract. The constructor resolves every id at once,
 * so all sixteen views must exist in the source with the stated types. unbind may be called only
 * once per instance.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class SelectHouseTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already released.
   */
  private SelectHouseTypeDialog target;

  @UiThread
  public SelectHouseTypeDialog_ViewBinding(SelectHouseTypeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.bedroomCutImg = Utils.findRequiredViewAsType(source, R.id.bedroom_cut_img, "field 'bedroomCutImg'", ImageView.class);
    target.bedroomNumberTv = Utils.findRequiredViewAsType(source, R.id.bedroom_number_tv, "field 'bedroomNumberTv'", TextView.class);
    target.bedroomAddImg = Utils.findRequiredViewAsType(source, R.id.bedroom_add_img, "field 'bedroomAddImg'", ImageView.class);
    target.parlourCutImg = Utils.findRequiredViewAsType(source, R.id.parlour_cut_img, "field 'parlourCutImg'", ImageView.class);
    target.parlourNumberTv = Utils.findRequiredViewAsType(source, R.id.parlour_number_tv, "field 'parlourNumberTv'", TextView.class);
    target.parlourAddImg = Utils.findRequiredViewAsType(source, R.id.parlour_add_img, "field 'parlourAddImg'", ImageView.class);
    target.kitchenCutImg = Utils.findRequiredViewAsType(source, R.id.kitchen_cut_img, "field 'kitchenCutImg'", ImageView.class);
    target.kitchenNumberTv = Utils.findRequiredViewAsType(source, R.id.kitchen_number_tv, "field 'kitchenNumberTv'", TextView.class);
    target.kitchenAddImg = Utils.findRequiredViewAsType(source, R.id.kitchen_add_img, "field 'kitchenAddImg'", ImageView.class);
    target.bathroomCutImg = Utils.findRequiredViewAsType(source, R.id.bathroom_cut_img, "field 'bathroomCutImg'", ImageView.class);
    target.bathroomNumberTv = Utils.findRequiredViewAsType(source, R.id.bathroom_number_tv, "field 'bathroomNumberTv'", TextView.class);
    target.bathroomAddImg = Utils.findRequiredViewAsType(source, R.id.bathroom_add_img, "field 'bathroomAddImg'", ImageView.class);
    target.balconyCutImg = Utils.findRequiredViewAsType(source, R.id.balcony_cut_img, "field 'balconyCutImg'", ImageView.class);
    target.balconyNumberTv = Utils.findRequiredViewAsType(source, R.id.balcony_number_tv, "field 'balconyNumberTv'", TextView.class);
    target.balconyAddImg = Utils.findRequiredViewAsType(source, R.id.balcony_add_img, "field 'balconyAddImg'", ImageView.class);
    target.houserTypeSelectConfirmBtn = Utils.findRequiredViewAsType(source, R.id.houser_type_select_confirm_btn, "field 'houserTypeSelectConfirmBtn'", Button.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectHouseTypeDialog target = this.target;
    // A second unbind finds target null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this instance no longer refers to the dialog once unbind returns.
    this.target = null;

    // Nulling the fields drops the dialog's references to its views; the counts and contentView
    // are left as they are.
    target.bedroomCutImg = null;
    target.bedroomNumberTv = null;
    target.bedroomAddImg = null;
    target.parlourCutImg = null;
    target.parlourNumberTv = null;
    target.parlourAddImg = null;
    target.kitchenCutImg = null;
    target.kitchenNumberTv = null;
    target.kitchenAddImg = null;
    target.bathroomCutImg = null;
    target.bathroomNumberTv = null;
    target.bathroomAddImg = null;
    target.balconyCutImg = null;
    target.balconyNumberTv = null;
    target.balconyAddImg = null;
    target.houserTypeSelectConfirmBtn = null;
  }
}
