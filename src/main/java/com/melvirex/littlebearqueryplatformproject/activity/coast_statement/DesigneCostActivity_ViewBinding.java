/*
 * Connects a DesigneCostActivity to the widgets of its inflated layout and later disconnects them.
 * The constructor looks up each of 23 view ids under a root view and stores the typed result in a
 * matching activity field. The fields cover a title bar, a bottom radio bar and a designer cost
 * panel. unbind() reverses this by setting the same 23 fields back to null. The two calls must
 * come in that order and each only once, because the activity reference itself serves as the
 * marker of whether bindings are live.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

/**
 * Implements Butter Knife's Unbinder so the holder of this object can release the view fields
 * through the one unbind() call.
 */
public class DesigneCostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards means the bindings are already
     * cleared.
     */
    private DesigneCostActivity target;

    /**
     * source is the root whose subtree is searched for every id, typically the activity's content
     * view, and all lookups run on the UI thread as annotated.
     */
    @UiThread
    public DesigneCostActivity_ViewBinding(DesigneCostActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException quoting the field text if the id is absent or
        // the view is not of the given class. A layout missing any one of these ids therefore
        // fails the whole binding instead of leaving a null field.
        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
        target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // Four radio buttons plus their enclosing RadioGroup are bound separately, so the activity
        // can read the group's checked state and style single buttons.
        target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
        target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
        target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
        target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
        target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
        // SimpleDraweeView is Fresco's image view, so the designer's head image is loaded through
        // Fresco rather than a plain ImageView.
        target.designCoastDesignerHeadimg = Utils.findRequiredViewAsType(source, R.id.design_coast_designer_headimg, "field 'designCoastDesignerHeadimg'", SimpleDraweeView.class);
        target.designCoastDesignerNameTv = Utils.findRequiredViewAsType(source, R.id.design_coast_designer_name_tv, "field 'designCoastDesignerNameTv'", TextView.class);
        target.designCoastUserJobTv = Utils.findRequiredViewAsType(source, R.id.design_coast_user_job_tv, "field 'designCoastUserJobTv'", TextView.class);
        target.designCoastConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.design_coast_consult_number_tv, "field 'designCoastConsultNumberTv'", TextView.class);
        target.designCoastFansNumberTv = Utils.findRequiredViewAsType(source, R.id.design_coast_fans_number_tv, "field 'designCoastFansNumberTv'", TextView.class);
        target.designCoastUnitCostTv = Utils.findRequiredViewAsType(source, R.id.design_coast_unit_cost_tv, "field 'designCoastUnitCostTv'", TextView.class);
        target.designCoastAreaTv = Utils.findRequiredViewAsType(source, R.id.design_coast_area_tv, "field 'designCoastAreaTv'", TextView.class);
        target.designCoastIslikeImg = Utils.findRequiredViewAsType(source, R.id.design_coast_islike_img, "field 'designCoastIslikeImg'", ImageView.class);
        target.designCoastIslikeLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.design_coast_islike_layout_bg_fl, "field 'designCoastIslikeLayoutBgFl'", FrameLayout.class);
        target.designCoastAllCoastsTv = Utils.findRequiredViewAsType(source, R.id.design_coast_all_coasts_tv, "field 'designCoastAllCoastsTv'", TextView.class);
        target.designCoastCallUpFl = Utils.findRequiredViewAsType(source, R.id.design_coast_call_up_fl, "field 'designCoastCallUpFl'", FrameLayout.class);
        target.designCoastChangeDesignerFl = Utils.findRequiredViewAsType(source, R.id.design_coast_change_designer_fl, "field 'designCoastChangeDesignerFl'", FrameLayout.class);
        target.designCoastSubmitMinpriceTv = Utils.findRequiredViewAsType(source, R.id.design_coast_submit_minprice_tv, "field 'designCoastSubmitMinpriceTv'", TextView.class);
    }

    /**
     * Subclasses overriding this must call super, or the fields below stay set and the cleared
     * marker is never written.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied into a local before the field is nulled, so the lines below can
        // still reach the activity.
        DesigneCostActivity target = this.target;
        // A second unbind() finds target null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to these views, mirroring the
        // constructor list one field for one.
        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightImgOne = null;
        target.titleRightImgTwo = null;
        target.toolbar = null;
        target.coastStatementBottomNavRb = null;
        target.coastStatementBottomAddgoodsRb = null;
        target.coastStatementBottomAddprojectRb = null;
        target.coastStatementBottomSaveRb = null;
        target.coastStatementBottomNavRg = null;
        target.designCoastDesignerHeadimg = null;
        target.designCoastDesignerNameTv = null;
        target.designCoastUserJobTv = null;
        target.designCoastConsultNumberTv = null;
        target.designCoastFansNumberTv = null;
        target.designCoastUnitCostTv = null;
        target.designCoastAreaTv = null;
        target.designCoastIslikeImg = null;
        target.designCoastIslikeLayoutBgFl = null;
        target.designCoastAllCoastsTv = null;
        target.designCoastCallUpFl = null;
        target.designCoastChangeDesignerFl = null;
        target.designCoastSubmitMinpriceTv = null;
    }
}
