/*
 * Attaches each view of the cost statement screen to the matching field of a
 * CoastStatementActivity, and later detaches them. The constructor looks up every view by resource
 * id under the given root view and stores it straight into the activity's field, so the activity
 * can use these fields once construction returns. unbind() reverses this by setting the same
 * fields to null. The two calls must come in that order, once each, because unbind() on a binding
 * that is already cleared throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melvirex.littlebearqueryplatformproject.R;

public class CoastStatementActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is held only until unbind() clears it, and a
     * null here is what marks the binding as already released.
     */
    private CoastStatementActivity target;

    /**
     * Must run on the UI thread after the activity's layout has been inflated into source, because
     * each lookup searches source's view tree by id. Utils.findRequiredViewAsType throws
     * IllegalStateException if an id is absent or its view is not of the requested class. The
     * error message names the quoted field description, so a layout that drops or retypes one of
     * these views fails here rather than at first use.
     */
    @UiThread
    public CoastStatementActivity_ViewBinding(CoastStatementActivity target, View source) {
        this.target = target;

        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.acrossAreaClickLayout = Utils.findRequiredViewAsType(source, R.id.across_area_click_layout, "field 'acrossAreaClickLayout'", FrameLayout.class);
        target.acrossAreaClickSanjiaoImg = Utils.findRequiredViewAsType(source, R.id.across_area_click_sanjiao_img, "field 'acrossAreaClickSanjiaoImg'", ImageView.class);
        target.acrossSortClickLayout = Utils.findRequiredViewAsType(source, R.id.across_sort_click_layout, "field 'acrossSortClickLayout'", FrameLayout.class);
        target.acrossSortClickLayoutSanjiaoImg = Utils.findRequiredViewAsType(source, R.id.across_sort_click_layout_sanjiao_img, "field 'acrossSortClickLayoutSanjiaoImg'", ImageView.class);
        target.acrossMaterialCollectClickLayout = Utils.findRequiredViewAsType(source, R.id.across_material_collect_click_layout, "field 'acrossMaterialCollectClickLayout'", FrameLayout.class);
        target.acrossMaterialCollectClickLayoutSanjiaoImg = Utils.findRequiredViewAsType(source, R.id.across_material_collect_click_layout_sanjiao_img, "field 'acrossMaterialCollectClickLayoutSanjiaoImg'", ImageView.class);
        target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
        target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
        target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
        target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
        target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
        target.coastStatementShowdetailLayout = Utils.findRequiredViewAsType(source, R.id.coast_statement_showdetail_layout, "field 'coastStatementShowdetailLayout'", LinearLayout.class);
        target.coastStatementPersonalImg = Utils.findRequiredViewAsType(source, R.id.coast_statement_personal_img, "field 'coastStatementPersonalImg'", ImageView.class);
        target.coastStatementOriginAcreageTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_originAcreage_tv, "field 'coastStatementOriginAcreageTv'", TextView.class);
        target.coastStatementIsNewHouseTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_is_new_house_tv, "field 'coastStatementIsNewHouseTv'", TextView.class);
        target.coastStatementFloorNumberTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_floor_number_tv, "field 'coastStatementFloorNumberTv'", TextView.class);
        target.coastStatementIsHasliftTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_is_haslift_tv, "field 'coastStatementIsHasliftTv'", TextView.class);
        target.coastStatementHouseStyleTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_house_style_tv, "field 'coastStatementHouseStyleTv'", TextView.class);
        target.coastStatementTotalCostTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_total_cost_tv, "field 'coastStatementTotalCostTv'", TextView.class);
        // The view with this id must be a ProgressWheel from the materialish-progress library, or
        // the lookup throws.
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.coastStatementTitleTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_title_tv, "field 'coastStatementTitleTv'", TextView.class);
        target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled. A
        // second call therefore finds null and throws instead of running again.
        CoastStatementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to the views, so the binding
        // keeps none of them past unbind. Code that reads these fields afterwards sees null.
        target.backImg = null;
        target.acrossAreaClickLayout = null;
        target.acrossAreaClickSanjiaoImg = null;
        target.acrossSortClickLayout = null;
        target.acrossSortClickLayoutSanjiaoImg = null;
        target.acrossMaterialCollectClickLayout = null;
        target.acrossMaterialCollectClickLayoutSanjiaoImg = null;
        target.coastStatementBottomNavRb = null;
        target.coastStatementBottomAddgoodsRb = null;
        target.coastStatementBottomAddprojectRb = null;
        target.coastStatementBottomSaveRb = null;
        target.coastStatementBottomNavRg = null;
        target.coastStatementShowdetailLayout = null;
        target.coastStatementPersonalImg = null;
        target.coastStatementOriginAcreageTv = null;
        target.coastStatementIsNewHouseTv = null;
        target.coastStatementFloorNumberTv = null;
        target.coastStatementIsHasliftTv = null;
        target.coastStatementHouseStyleTv = null;
        target.coastStatementTotalCostTv = null;
        target.progressWheel = null;
        target.coastStatementTitleTv = null;
        target.reloadTv = null;
    }
}
