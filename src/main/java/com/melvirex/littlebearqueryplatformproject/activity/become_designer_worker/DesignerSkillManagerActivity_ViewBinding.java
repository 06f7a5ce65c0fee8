/*
 * ButterKnife binder for the skill-management activity, filling eighteen view fields from the
 * given source view. Each lookup uses findRequiredViewAsType, which throws if the id is missing
 * from the layout or the view is not of the stated class. The layout must therefore contain every
 * one of these ids with a compatible view type. unbind sets the same eighteen fields back to null
 * and drops the activity reference. A second call to unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayoutSingleLine;

public class DesignerSkillManagerActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept only until unbind; its fields must be visible from this package for
     * the direct assignments below.
     */
    private DesignerSkillManagerActivity target;

    @UiThread
    public DesignerSkillManagerActivity_ViewBinding(DesignerSkillManagerActivity target, View source) {
        // Stored first so that unbind can later find the same activity whose fields it clears.
        this.target = target;

        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
        target.skillDateNumberTv = Utils.findRequiredViewAsType(source, R.id.skill_date_number_tv, "field 'skillDateNumberTv'", TextView.class);
        target.skillDateLayout = Utils.findRequiredViewAsType(source, R.id.skill_date_layout, "field 'skillDateLayout'", LinearLayout.class);
        target.skillApperinceLayoutTv = Utils.findRequiredViewAsType(source, R.id.skill_apperince_layout_tv, "field 'skillApperinceLayoutTv'", TextView.class);
        target.skillApperinceLayout = Utils.findRequiredViewAsType(source, R.id.skill_apperince_layout, "field 'skillApperinceLayout'", LinearLayout.class);
        // Two separate single-line tag cloud views are bound here and at
        // skill_style_tagcloutlayout. Each has its own id, so they are not interchangeable.
        target.tagcloutlayout = Utils.findRequiredViewAsType(source, R.id.tagcloutlayout, "field 'tagcloutlayout'", TagCloudLayoutSingleLine.class);
        target.skillAdeptStyleLayout = Utils.findRequiredViewAsType(source, R.id.skill_adept_style_layout, "field 'skillAdeptStyleLayout'", LinearLayout.class);
        target.skillAdeptTypeLayout = Utils.findRequiredViewAsType(source, R.id.skill_adept_type_layout, "field 'skillAdeptTypeLayout'", LinearLayout.class);
        target.skillSchoolEdt = Utils.findRequiredViewAsType(source, R.id.skill_school_edt, "field 'skillSchoolEdt'", EditText.class);
        target.skillSchoolMajorEdt = Utils.findRequiredViewAsType(source, R.id.skill_school_major_edt, "field 'skillSchoolMajorEdt'", EditText.class);
        // The grid is a project view class rather than a stock GridView. The activity field must
        // be declared with a type that can hold it.
        target.imgGridLayout = Utils.findRequiredViewAsType(source, R.id.img_grid_layout, "field 'imgGridLayout'", NoScrollGridview.class);
        // The save control is looked up as a FrameLayout, not a Button. The layout's
        // skill_save_btn element must be a FrameLayout or a subclass of it, or this lookup throws.
        target.skillSaveBtn = Utils.findRequiredViewAsType(source, R.id.skill_save_btn, "field 'skillSaveBtn'", FrameLayout.class);
        target.skillUploadCertificateTv = Utils.findRequiredViewAsType(source, R.id.skill_upload_certificate_tv, "field 'skillUploadCertificateTv'", TextView.class);
        target.skillStyleTagcloutlayout = Utils.findRequiredViewAsType(source, R.id.skill_style_tagcloutlayout, "field 'skillStyleTagcloutlayout'", TagCloudLayoutSingleLine.class);
        target.skillStyleTv = Utils.findRequiredViewAsType(source, R.id.skill_style_tv, "field 'skillStyleTv'", TextView.class);
        target.skillTypeTv = Utils.findRequiredViewAsType(source, R.id.skill_type_tv, "field 'skillTypeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignerSkillManagerActivity target = this.target;
        // Guards against a double unbind, which would otherwise repeat the clearing on an activity
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the list must change whenever
        // a binding is added or removed above.
        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightLayoutTv = null;
        target.skillDateNumberTv = null;
        target.skillDateLayout = null;
        target.skillApperinceLayoutTv = null;
        target.skillApperinceLayout = null;
        target.tagcloutlayout = null;
        target.skillAdeptStyleLayout = null;
        target.skillAdeptTypeLayout = null;
        target.skillSchoolEdt = null;
        target.skillSchoolMajorEdt = null;
        target.imgGridLayout = null;
        target.skillSaveBtn = null;
        target.skillUploadCertificateTv = null;
        target.skillStyleTagcloutlayout = null;
        target.skillStyleTv = null;
        target.skillTypeTv = null;
    }
}
