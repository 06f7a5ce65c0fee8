/*
 * Wires the activity's view fields to views in its layout and later clears them. The constructor
 * looks up each view by resource ID under the given root and assigns it to the matching field on
 * the target. Unbind nulls those same fields and drops the stored target, so it can run only once
 * per binding. Both run on the UI thread, and the constructor must come before unbind.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;

public class RelpaceDesignerActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields; it is null after unbind, which marks the binding
     * as spent.
     */
    private RelpaceDesignerActivity target;

    @UiThread
    public RelpaceDesignerActivity_ViewBinding(RelpaceDesignerActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the ID is absent under source or the view is not of the
        // given class, the ButterKnife utility throws, and its error message names the quoted
        // field.
        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
        target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.replaceDesignerPriceLl = Utils.findRequiredViewAsType(source, R.id.replace_designer_price_ll, "field 'replaceDesignerPriceLl'", LinearLayout.class);
        target.replaceDesignerSearchLayout = Utils.findRequiredViewAsType(source, R.id.replace_designer_search_layout, "field 'replaceDesignerSearchLayout'", LinearLayout.class);
        target.replaceDesignerPriceTv = Utils.findRequiredViewAsType(source, R.id.replace_designer_price_tv, "field 'replaceDesignerPriceTv'", TextView.class);
        target.replaceDesignerPriceImg = Utils.findRequiredViewAsType(source, R.id.replace_designer_price_img, "field 'replaceDesignerPriceImg'", ImageView.class);
        target.relpaceDesignerMainLayout = Utils.findRequiredViewAsType(source, R.id.relpace_designer_main_layout, "field 'relpaceDesignerMainLayout'", LinearLayout.class);
        // The list must be a pull-to-refresh list view in the layout, not a plain ListView, or
        // this lookup fails.
        target.designerListLv = Utils.findRequiredViewAsType(source, R.id.designer_list_lv, "field 'designerListLv'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelpaceDesignerActivity target = this.target;
        // A second unbind call ends here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer holds these views after unbind.
        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightImgOne = null;
        target.titleRightImgTwo = null;
        target.toolbar = null;
        target.replaceDesignerPriceLl = null;
        target.replaceDesignerSearchLayout = null;
        target.replaceDesignerPriceTv = null;
        target.replaceDesignerPriceImg = null;
        target.relpaceDesignerMainLayout = null;
        target.designerListLv = null;
    }
}
