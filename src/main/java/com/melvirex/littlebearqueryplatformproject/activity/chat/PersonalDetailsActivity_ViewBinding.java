/*
 * Connects the personal-details screen to its layout: the constructor looks up each view by
 * resource id inside the given root view and stores it straight into the matching package-visible
 * field of the target activity, and unbind later sets every one of those fields back to null. The
 * two methods mirror each other field for field, so a view added to one must be added to the
 * other. The binding keeps its own reference to the target between the two calls, and unbind may
 * succeed only once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields were filled. It is non-null from construction until the first unbind, and
   * unbind uses that null state to detect a second call.
   */
  private PersonalDetailsActivity activity;

  /**
   * Must run on the main thread because it reads the view hierarchy. Every lookup is required: if
   * an id is absent under source, or the view found is not of the requested class, Butter Knife's
   * Utils throws, and the quoted field description appears in that error. Lookups run in order, so
   * a failure leaves earlier fields assigned and later ones untouched.
   */
  @UiThread
  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target, View source) {
    this.activity = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.chatMoreIcon = Utils.findRequiredViewAsType(source, R.id.chat_more_icon, "field 'chatMoreIcon'", ImageView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.chatPersonalHead = Utils.findRequiredViewAsType(source, R.id.chat_personal_head, "field 'chatPersonalHead'", SimpleDraweeView.class);
    target.chatPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_name_tv, "field 'chatPersonalNameTv'", TextView.class);
    target.chatPersonalTelTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_tel_tv, "field 'chatPersonalTelTv'", TextView.class);
    target.chatPersonalTelImg = Utils.findRequiredViewAsType(source, R.id.img_chat_personal_tel, "field 'chatPersonalTelImg'", ImageView.class);
    target.chatPersonalTelLl = Utils.findRequiredViewAsType(source, R.id.ll_chat_personal_tel, "field 'chatPersonalTelLl'", LinearLayout.class);
    target.personalNickTv = Utils.findRequiredViewAsType(source, R.id.personal_nick_tv, "field 'personalNickTv'", TextView.class);
    target.showPersonalInfoLi = Utils.findRequiredViewAsType(source, R.id.show_personal_info_li, "field 'showPersonalInfoLi'", LinearLayout.class);
    target.chatPersonalLabelRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_label_rl, "field 'chatPersonalLabelRl'", RelativeLayout.class);
    target.chatPersonalLocationTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_location_tv, "field 'chatPersonalLocationTv'", TextView.class);
    target.photoPersonal = Utils.findRequiredViewAsType(source, R.id.photo_personal, "field 'photoPersonal'", TextView.class);
    target.chatPersonalPhotos = Utils.findRequiredViewAsType(source, R.id.chat_personal_photos_rl, "field 'chatPersonalPhotos'", RelativeLayout.class);
    target.chatPersonalMembership = Utils.findRequiredViewAsType(source, R.id.chat_personal_membership, "field 'chatPersonalMembership'", TextView.class);
    target.chatPersonalSendMessageBotton = Utils.findRequiredViewAsType(source, R.id.chat_personal_send_message_botton, "field 'chatPersonalSendMessageBotton'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.chatPersonalSignature = Utils.findRequiredViewAsType(source, R.id.chat_personal_signature, "field 'chatPersonalSignature'", TextView.class);
    target.chatPersonalSourceTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_source_tv, "field 'chatPersonalSourceTv'", TextView.class);
    target.chatPersonalLocationRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_location_rl, "field 'chatPersonalLocationRl'", RelativeLayout.class);
    target.chatPersonalMembershipRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_membership_rl, "field 'chatPersonalMembershipRl'", RelativeLayout.class);
    target.chatPersonalDeleteRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_delete_rl, "field 'chatPersonalDeleteRl'", RelativeLayout.class);
    target.chatPersonalSignatureRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_signature_rl, "field 'chatPersonalSignatureRl'", RelativeLayout.class);
    target.chatPersonalSourceRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_source_rl, "field 'chatPersonalSourceRl'", RelativeLayout.class);
    // These divider views are fetched without a type check and assigned as plain View, so any view
    // class under these ids is accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
  }

  /**
   * Subclasses that override this have to call through, since this body is what detaches the views
   * from the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailsActivity target = this.activity;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each field drops the activity's hold on the views so they can be released with the
    // layout. After this, any code that touches these fields sees null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.chatMoreIcon = null;
    target.titleRl = null;
    target.chatPersonalHead = null;
    target.chatPersonalNameTv = null;
    target.chatPersonalTelTv = null;
    target.chatPersonalTelImg = null;
    target.chatPersonalTelLl = null;
    target.personalNickTv = null;
    target.showPersonalInfoLi = null;
    target.chatPersonalLabelRl = null;
    target.chatPersonalLocationTv = null;
    target.photoPersonal = null;
    target.chatPersonalPhotos = null;
    target.chatPersonalMembership = null;
    target.chatPersonalSendMessageBotton = null;
    target.sexImg = null;
    target.chatPersonalSignature = null;
    target.chatPersonalSourceTv = null;
    target.chatPersonalLocationRl = null;
    target.chatPersonalMembershipRl = null;
    target.chatPersonalDeleteRl = null;
    target.chatPersonalSignatureRl = null;
    target.chatPersonalSourceRl = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line6 = null;
    target.line7 = null;
  }
}
