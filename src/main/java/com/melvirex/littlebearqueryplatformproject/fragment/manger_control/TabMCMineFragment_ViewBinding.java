/*
 * Attaches TabMCMineFragment's view fields to the views of a layout and later detaches them. The
 * constructor resolves each id within the supplied source view, casting where a concrete type is
 * asked for, and assigns the result directly to the fragment's field while remembering the
 * fragment in boundFragment. unbind sets every one of those fields back to null and forgets the
 * fragment, so it may run only once per binding. The fields therefore hold views only between
 * construction and unbind, and code in the fragment that touches them afterwards sees null.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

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

public class TabMCMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that it
   * already ran.
   */
  private TabMCMineFragment boundFragment;

  @UiThread
  public TabMCMineFragment_ViewBinding(TabMCMineFragment target, View source) {
    boundFragment = target;
    // The head image must be the Drawee view class imported above, not a plain ImageView, or the
    // cast in this lookup fails.
    target.chatPersonalHead = Utils.findRequiredViewAsType(source, R.id.chat_personal_head, "field 'chatPersonalHead'", SimpleDraweeView.class);
    // Field name and id differ here; only the id decides which view is found, and the quoted name
    // just labels the field in any error message.
    target.chatPersonalSumeTv = Utils.findRequiredViewAsType(source, R.id.personal_sume_tv, "field 'chatPersonalSumeTv'", TextView.class);
    target.chatPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_name_tv, "field 'chatPersonalNameTv'", TextView.class);
    target.personalNameTv = Utils.findRequiredViewAsType(source, R.id.personal_name_tv, "field 'personalNameTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    // The same id is bound by the decorate fragment's binding too; each search stays inside its
    // own source view, so the two do not clash.
    target.progressWheelImg = Utils.findRequiredViewAsType(source, R.id.progress_wheel_img, "field 'progressWheelImg'", ImageView.class);
    target.chatPersonalIdTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_id_tv, "field 'chatPersonalIdTv'", TextView.class);
    target.chatInvitationCodeTv = Utils.findRequiredViewAsType(source, R.id.chat_invitation_code_tv, "field 'chatInvitationCodeTv'", TextView.class);
    target.personalTelTv = Utils.findRequiredViewAsType(source, R.id.personal_tel_tv, "field 'personalTelTv'", TextView.class);
    target.showPersonalInfoLi = Utils.findRequiredViewAsType(source, R.id.show_personal_info_li, "field 'showPersonalInfoLi'", LinearLayout.class);
    target.mcMimeTalletRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_tallet_rl, "field 'mcMimeTalletRl'", RelativeLayout.class);
    target.mcMimeMyOrderRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_my_order_rl, "field 'mcMimeMyOrderRl'", RelativeLayout.class);
    target.mcMimeCommodityManagementRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_commodity_management_rl, "field 'mcMimeCommodityManagementRl'", RelativeLayout.class);
    target.mcMimeSetUpTeamRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_set_up_team_rl, "field 'mcMimeSetUpTeamRl'", RelativeLayout.class);
    target.mcMimeWorkerSettingsRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_worker_settings_rl, "field 'mcMimeWorkerSettingsRl'", RelativeLayout.class);
    target.mcMimeLaunchGroupRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_launch_group_rl, "field 'mcMimeLaunchGroupRl'", RelativeLayout.class);
    target.mcMimeApplyForProfessionalMembershipRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_apply_for_professional_membership_rl, "field 'mcMimeApplyForProfessionalMembershipRl'", RelativeLayout.class);
    target.mcMimeRecruitmentRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_recruitment_rl, "field 'mcMimeRecruitmentRl'", RelativeLayout.class);
    target.mcMimeOtherSettingsRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_other_settings_rl, "field 'mcMimeOtherSettingsRl'", RelativeLayout.class);
    target.mcMimeCollectionRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_collection_rl, "field 'mcMimeCollectionRl'", RelativeLayout.class);
    target.mcMimeAttentionRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_attention_rl, "field 'mcMimeAttentionRl'", RelativeLayout.class);
    target.mcMimeWorkCalendarSettingsRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_work_calendar_settings_rl, "field 'mcMimeWorkCalendarSettingsRl'", RelativeLayout.class);
    target.imgTabMcMineSweepIcon = Utils.findRequiredViewAsType(source, R.id.img_tab_mc_mine_sweep_icon, "field 'imgTabMcMineSweepIcon'", ImageView.class);
    target.mcMimeMyShoppingCartRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_my_shopping_cart_rl, "field 'mcMimeMyShoppingCartRl'", RelativeLayout.class);
    // These separator fields are bound as plain View with no cast, so any view class in the layout
    // is accepted under these ids.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
    target.line9 = Utils.findRequiredView(source, R.id.line9, "field 'line9'");
    target.line10 = Utils.findRequiredView(source, R.id.line10, "field 'line10'");
    target.mcMimeDecorateDistributorSettingsRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_decorate_distributor_settings_rl, "field 'mcMimeDecorateDistributorSettingsRl'", RelativeLayout.class);
    target.mcMimeDecorateMyHomeRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_decorate_my_home_rl, "field 'mcMimeDecorateMyHomeRl'", RelativeLayout.class);
    target.mcMimeMyMemberRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_my_member_rl, "field 'mcMimeMyMemberRl'", RelativeLayout.class);
    target.mcMimeCopartnerRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_copartner_rl, "field 'mcMimeCopartnerRl'", RelativeLayout.class);
    target.mcMimeIntroducerRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_introducer_rl, "field 'mcMimeIntroducerRl'", RelativeLayout.class);
    target.mcMimeMyMemberHomeRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_my_member_home_rl, "field 'mcMimeMyMemberHomeRl'", RelativeLayout.class);
    target.mcMimeMemberSettingsRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_member_settings_rl, "field 'mcMimeMemberSettingsRl'", RelativeLayout.class);
    target.mcMimePswordSettingsRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_psword_settings_rl, "field 'mcMimePswordSettingsRl'", RelativeLayout.class);
    target.mcMimeHelpCenterRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_help_center_rl, "field 'mcMimeHelpCenterRl'", RelativeLayout.class);
    // The exit item is a TextView while its neighbours are RelativeLayouts; changing its element
    // type in the layout means changing the class named here as well.
    target.mcMimeExitAppTv = Utils.findRequiredViewAsType(source, R.id.mc_mime_exit_app_tv, "field 'mcMimeExitAppTv'", TextView.class);
    target.mcMimeApplyForPartnerRl = Utils.findRequiredViewAsType(source, R.id.mc_mime_apply_for_partner_rl, "field 'mcMimeApplyForPartnerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMCMineFragment target = boundFragment;
    // A second unbind, or one after a failed constructor left this unset, throws
    // IllegalStateException rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if anything below were to fail.
    boundFragment = null;

    // Releasing these references lets the detached views be freed while the fragment object
    // survives; each field set in the constructor has a matching null below.
    target.chatPersonalHead = null;
    target.chatPersonalSumeTv = null;
    target.chatPersonalNameTv = null;
    target.personalNameTv = null;
    target.sexImg = null;
    target.progressWheelImg = null;
    target.chatPersonalIdTv = null;
    target.chatInvitationCodeTv = null;
    target.personalTelTv = null;
    target.showPersonalInfoLi = null;
    target.mcMimeTalletRl = null;
    target.mcMimeMyOrderRl = null;
    target.mcMimeCommodityManagementRl = null;
    target.mcMimeSetUpTeamRl = null;
    target.mcMimeWorkerSettingsRl = null;
    target.mcMimeLaunchGroupRl = null;
    target.mcMimeApplyForProfessionalMembershipRl = null;
    target.mcMimeRecruitmentRl = null;
    target.mcMimeOtherSettingsRl = null;
    target.mcMimeCollectionRl = null;
    target.mcMimeAttentionRl = null;
    target.mcMimeWorkCalendarSettingsRl = null;
    target.imgTabMcMineSweepIcon = null;
    target.mcMimeMyShoppingCartRl = null;
    // The separator views are cleared along with the typed ones; a field bound above but left out
    // here would keep its view alive after unbind.
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line6 = null;
    target.line7 = null;
    target.line8 = null;
    target.line9 = null;
    target.line10 = null;
    target.mcMimeDecorateDistributorSettingsRl = null;
    target.mcMimeDecorateMyHomeRl = null;
    target.mcMimeMyMemberRl = null;
    target.mcMimeCopartnerRl = null;
    target.mcMimeIntroducerRl = null;
    target.mcMimeMyMemberHomeRl = null;
    target.mcMimeMemberSettingsRl = null;
    target.mcMimePswordSettingsRl = null;
    target.mcMimeHelpCenterRl = null;
    target.mcMimeExitAppTv = null;
    target.mcMimeApplyForPartnerRl = null;
  }
}
