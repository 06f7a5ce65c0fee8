/*
 * Connects PersonalCenterActivity's twelve annotated view fields to the views under a given root
 * and later clears them. Construction resolves each id and assigns the view, cast to the field's
 * type, to the activity. unbind nulls the same twelve fields and drops its target reference, so a
 * repeated call throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null value to detect a second
   * call.
   */
  private PersonalCenterActivity target;

  /**
   * Must run on the UI thread, as the annotation states, since it reads views out of the
   * hierarchy.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view's class
    // differs, so the layout and the field types must be changed together.
    target.personalReturnLayout = Utils.findRequiredViewAsType(source, R.id.personal_return_layout, "field 'personalReturnLayout'", FrameLayout.class);
    target.personalHomepageLayout = Utils.findRequiredViewAsType(source, R.id.personal_homepage_layout, "field 'personalHomepageLayout'", FrameLayout.class);
    // The avatar is cast to SimpleDraweeView, so the layout view with this id must be of that
    // class for binding to succeed.
    target.personalUserHeadImg = Utils.findRequiredViewAsType(source, R.id.personal_user_head_img, "field 'personalUserHeadImg'", SimpleDraweeView.class);
    target.personalUserNameTv = Utils.findRequiredViewAsType(source, R.id.personal_user_name_tv, "field 'personalUserNameTv'", TextView.class);
    target.personalCenterMyYusuanbiaoLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_my_yusuanbiao_layout, "field 'personalCenterMyYusuanbiaoLayout'", RelativeLayout.class);
    target.personalCenterMyAttentionLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_my_attention_layout, "field 'personalCenterMyAttentionLayout'", RelativeLayout.class);
    target.personalCenterMyCollectionLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_my_collection_layout, "field 'personalCenterMyCollectionLayout'", RelativeLayout.class);
    target.personalCenterMySettingsLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_my_settings_layout, "field 'personalCenterMySettingsLayout'", RelativeLayout.class);
    target.personalCenterBecomeDesignerLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_become_designer_layout, "field 'personalCenterBecomeDesignerLayout'", RelativeLayout.class);
    target.personalCenterBecomeWorkerLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_become_worker_layout, "field 'personalCenterBecomeWorkerLayout'", RelativeLayout.class);
    target.personalCenterOpenShopLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_open_shop_layout, "field 'personalCenterOpenShopLayout'", RelativeLayout.class);
    target.personalCenterSuggestionLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_suggestion_layout, "field 'personalCenterSuggestionLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Calling unbind twice reaches this check with target already cleared and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to its views, and any later read of these
    // fields, such as onResume touching personalUserNameTv, gets null.
    target.personalReturnLayout = null;
    target.personalHomepageLayout = null;
    target.personalUserHeadImg = null;
    target.personalUserNameTv = null;
    target.personalCenterMyYusuanbiaoLayout = null;
    target.personalCenterMyAttentionLayout = null;
    target.personalCenterMyCollectionLayout = null;
    target.personalCenterMySettingsLayout = null;
    target.personalCenterBecomeDesignerLayout = null;
    target.personalCenterBecomeWorkerLayout = null;
    target.personalCenterOpenShopLayout = null;
    target.personalCenterSuggestionLayout = null;
  }
}
