/*
 * ButterKnife binder for the quote-management activity. The constructor finds each bound view
 * under source by its id, checks its type and stores it in the activity's matching field. unbind
 * clears those fields again. findRequiredViewAsType throws if a view is missing or has the wrong
 * class, and the "field '…'" text names the field in that error. Every view bound here has to
 * exist in the activity's layout.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class DesignerMarkeOfferManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private DesignerMarkeOfferManagerActivity target;

    @UiThread
    public DesignerMarkeOfferManagerActivity_ViewBinding(DesignerMarkeOfferManagerActivity target, View source) {
        this.target = target;

        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
        target.designerMarkerOfferManagerAllPriceEt = Utils.findRequiredViewAsType(source, R.id.designer_marker_offer_manager_all_price_et, "field 'designerMarkerOfferManagerAllPriceEt'", EditText.class);
        target.designerMarkerOfferManagerServicePriceEt = Utils.findRequiredViewAsType(source, R.id.designer_marker_offer_manager_service_price_et, "field 'designerMarkerOfferManagerServicePriceEt'", EditText.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignerMarkeOfferManagerActivity target = this.target;
        // A second unbind call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binder no longer holds
        // the activity.
        this.target = null;

        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightLayoutTv = null;
        target.designerMarkerOfferManagerAllPriceEt = null;
        target.designerMarkerOfferManagerServicePriceEt = null;
        target.saveBtn = null;
    }
}
