/*
 * Connects the view fields of a PersonalInfomationActivity to widgets in a view tree, and later
 * disconnects them. The constructor resolves each id under the given source view with
 * Utils.findRequiredViewAsType and writes the result straight into the matching activity field.
 * unbind writes null into those same fields and drops the held activity. Construction has to
 * happen after a layout containing all these ids exists under source. unbind can succeed only once
 * per instance, and afterwards every bound field on the activity is null.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class PersonalInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects that the bindings were
   * already cleared.
   */
  private PersonalInfomationActivity target;

  /**
   * Lookups run in order, so if one id is missing or its view has another class,
   * findRequiredViewAsType throws and the fields already assigned stay set. The quoted field name
   * is only used in that exception message.
   */
  @UiThread
  public PersonalInfomationActivity_ViewBinding(PersonalInfomationActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    // The head image is a Fresco SimpleDraweeView, so the activity field must be declared with a
    // type that can hold one.
    target.personalUserHeadImg = Utils.findRequiredViewAsType(source, R.id.personal_user_head_img, "field 'personalUserHeadImg'", SimpleDraweeView.class);
    // Most profile rows bind a LinearLayout container next to the TextView that shows its value;
    // the user name and invitation code have only a TextView here.
    target.itemHeadImgLayout = Utils.findRequiredViewAsType(source, R.id.item_head_img_layout, "field 'itemHeadImgLayout'", LinearLayout.class);
    target.itemUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_user_name_tv, "field 'itemUserNameTv'", TextView.class);
    target.itemPersonalUserShownameTv = Utils.findRequiredViewAsType(source, R.id.item_personal_user_showname_tv, "field 'itemPersonalUserShownameTv'", TextView.class);
    target.itemShownameLayout = Utils.findRequiredViewAsType(source, R.id.item_showname_layout, "field 'itemShownameLayout'", LinearLayout.class);
    target.itemUserSexTv = Utils.findRequiredViewAsType(source, R.id.item_user_sex_tv, "field 'itemUserSexTv'", TextView.class);
    target.itemUserSexLayout = Utils.findRequiredViewAsType(source, R.id.item_user_sex_layout, "field 'itemUserSexLayout'", LinearLayout.class);
    target.itemUserBirthTv = Utils.findRequiredViewAsType(source, R.id.item_user_birth_tv, "field 'itemUserBirthTv'", TextView.class);
    target.itemUserBirthLayout = Utils.findRequiredViewAsType(source, R.id.item_user_birth_layout, "field 'itemUserBirthLayout'", LinearLayout.class);
    target.itemPressentAddressTv = Utils.findRequiredViewAsType(source, R.id.item_pressent_address_tv, "field 'itemPressentAddressTv'", TextView.class);
    target.itemPressentAddressLayout = Utils.findRequiredViewAsType(source, R.id.item_pressent_address_layout, "field 'itemPressentAddressLayout'", LinearLayout.class);
    target.itemInvitationCodeTv = Utils.findRequiredViewAsType(source, R.id.item_invitation_code_tv, "field 'itemInvitationCodeTv'", TextView.class);
    target.itemUserHomeTownTv = Utils.findRequiredViewAsType(source, R.id.item_user_home_town_tv, "field 'itemUserHomeTownTv'", TextView.class);
    target.itemUserHomeTownLayout = Utils.findRequiredViewAsType(source, R.id.item_user_home_town_layout, "field 'itemUserHomeTownLayout'", LinearLayout.class);
    target.itemSaveBtn = Utils.findRequiredViewAsType(source, R.id.item_save_btn, "field 'itemSaveBtn'", Button.class);
    target.itemUserIdentityVerificationStateTv = Utils.findRequiredViewAsType(source, R.id.item_user_identity_verification_state_tv, "field 'itemUserIdentityVerificationStateTv'", TextView.class);
    target.itemUserIdentityVerificationLayout = Utils.findRequiredViewAsType(source, R.id.item_user_identity_verification_layout, "field 'itemUserIdentityVerificationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, so any activity code that
    // touches them after unbind gets null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.personalUserHeadImg = null;
    target.itemHeadImgLayout = null;
    target.itemUserNameTv = null;
    target.itemPersonalUserShownameTv = null;
    target.itemShownameLayout = null;
    target.itemUserSexTv = null;
    target.itemUserSexLayout = null;
    target.itemUserBirthTv = null;
    target.itemUserBirthLayout = null;
    target.itemPressentAddressTv = null;
    target.itemPressentAddressLayout = null;
    target.itemInvitationCodeTv = null;
    target.itemUserHomeTownTv = null;
    target.itemUserHomeTownLayout = null;
    target.itemSaveBtn = null;
    target.itemUserIdentityVerificationStateTv = null;
    target.itemUserIdentityVerificationLayout = null;
  }
}
