/*
 * Connects OpenShopActivity's annotated fields to the views of its inflated layout and later
 * releases them. The constructor looks each id up under source and assigns the view, cast to the
 * declared type, to the matching field. unbind nulls the same fields and forgets the target, so it
 * may run only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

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

public class OpenShopActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as
   * cleared.
   */
  private OpenShopActivity target;

  @UiThread
  public OpenShopActivity_ViewBinding(OpenShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field description, when the id is missing from
    // source or the view is not of the given class, so layout and field types must stay in step.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.companyNameEdt = Utils.findRequiredViewAsType(source, R.id.company_name_edt, "field 'companyNameEdt'", EditText.class);
    target.brandNameEdt = Utils.findRequiredViewAsType(source, R.id.brand_name_edt, "field 'brandNameEdt'", EditText.class);
    target.contactWayEdt = Utils.findRequiredViewAsType(source, R.id.contact_way_edt, "field 'contactWayEdt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", Button.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.contactUsernameEdt = Utils.findRequiredViewAsType(source, R.id.contact_username_edt, "field 'contactUsernameEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShopActivity target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; reading them after this
    // gives null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.companyNameEdt = null;
    target.brandNameEdt = null;
    target.contactWayEdt = null;
    target.submitBtn = null;
    target.submitLayout = null;
    target.backBtn = null;
    target.successLayout = null;
    target.contactUsernameEdt = null;
  }
}
