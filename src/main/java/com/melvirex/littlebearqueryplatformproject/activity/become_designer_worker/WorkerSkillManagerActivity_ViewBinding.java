/*
 * ButterKnife binding for the skill screen: the constructor finds each bound id in the source view
 * and assigns it to the matching activity field, and unbind clears those fields again. Each lookup
 * is required, so a missing id or a view of the wrong type fails during binding rather than later.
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

public class WorkerSkillManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private WorkerSkillManagerActivity target;

  @UiThread
  public WorkerSkillManagerActivity_ViewBinding(WorkerSkillManagerActivity target, View source) {
    this.target = target;

    // The description string passed with each lookup names the field in the error raised when the
    // id is absent or has the wrong type.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.skillDateNumberTv = Utils.findRequiredViewAsType(source, R.id.skill_date_number_tv, "field 'skillDateNumberTv'", TextView.class);
    target.skillDateLayout = Utils.findRequiredViewAsType(source, R.id.skill_date_layout, "field 'skillDateLayout'", LinearLayout.class);
    target.skillApperinceLayoutTv = Utils.findRequiredViewAsType(source, R.id.skill_apperince_layout_tv, "field 'skillApperinceLayoutTv'", TextView.class);
    target.skillApperinceLayout = Utils.findRequiredViewAsType(source, R.id.skill_apperince_layout, "field 'skillApperinceLayout'", LinearLayout.class);
    target.skillSchoolEdt = Utils.findRequiredViewAsType(source, R.id.skill_school_edt, "field 'skillSchoolEdt'", EditText.class);
    target.skillSchoolMajorEdt = Utils.findRequiredViewAsType(source, R.id.skill_school_major_edt, "field 'skillSchoolMajorEdt'", EditText.class);
    target.imgGridLayout = Utils.findRequiredViewAsType(source, R.id.img_grid_layout, "field 'imgGridLayout'", NoScrollGridview.class);
    target.skillSaveBtn = Utils.findRequiredViewAsType(source, R.id.skill_save_btn, "field 'skillSaveBtn'", FrameLayout.class);
    target.skillUploadCertificateTv = Utils.findRequiredViewAsType(source, R.id.skill_upload_certificate_tv, "field 'skillUploadCertificateTv'", TextView.class);
    target.skillNameTv = Utils.findRequiredViewAsType(source, R.id.skill_name_tv, "field 'skillNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerSkillManagerActivity target = this.target;
    // A second call finds the target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any use of these fields
    // afterwards sees null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.skillDateNumberTv = null;
    target.skillDateLayout = null;
    target.skillApperinceLayoutTv = null;
    target.skillApperinceLayout = null;
    target.skillSchoolEdt = null;
    target.skillSchoolMajorEdt = null;
    target.imgGridLayout = null;
    target.skillSaveBtn = null;
    target.skillUploadCertificateTv = null;
    target.skillNameTv = null;
  }
}
