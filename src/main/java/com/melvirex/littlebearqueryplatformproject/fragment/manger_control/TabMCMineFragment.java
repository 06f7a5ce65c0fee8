/*
 * Shows the signed-in user's profile card and a long menu of account rows on the manager-control
 * "mine" tab. Rows open either native screens or pages under the H5 server in WebViewActivity.
 * Profile text comes from Settings. The role map, flags and codes passed to the constructor decide
 * which badges and rows updateMenuVisibility shows, both at view setup and on every resume. A
 * single onClick handles every row, the title-bar button that opens a three-item popup, and the
 * logout row, whose dialog finishes the activity, signs out of the business and chat servers and
 * then calls Utils.logoutAndRedirect.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupCodeActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.PasswordSettingActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.MyAttentionActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.MyCollectionActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.MySettingsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalInfomationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.SuggestionActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.PopupWindowAddStyleAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ChatLoginOroutCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * Implements View.OnClickListener itself so that every row, the scan icon and the host activity's
 * title button share one dispatch by view id in onClick.
 */
public class TabMCMineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.img_tab_mc_mine_sweep_icon)
    ImageView imgTabMcMineSweepIcon;
    @BindView(R.id.chat_personal_head)
    SimpleDraweeView chatPersonalHead;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.chat_personal_name_tv)
    TextView chatPersonalNameTv;
    /**
     * updateMenuVisibility writes the deposit (保证金) status here, with a color_title background
     * when paid and color_9f when not.
     */
    @BindView(R.id.personal_name_tv)
    TextView personalNameTv;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.chat_personal_id_tv)
    TextView chatPersonalIdTv;
    /**
     * Filled only when an invitation code is stored; otherwise it keeps whatever text the layout
     * gives it.
     */
    @BindView(R.id.chat_invitation_code_tv)
    TextView chatInvitationCodeTv;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.personal_tel_tv)
    TextView personalTelTv;
    /**
     * Bound to personal_sume_tv; updateMenuVisibility uses it for the real-name authentication
     * badge.
     */
    @BindView(R.id.personal_sume_tv)
    TextView chatPersonalSumeTv;
    @BindView(R.id.show_personal_info_li)
    LinearLayout showPersonalInfoLi;

    @BindView(R.id.mc_mime_tallet_rl)
    RelativeLayout mcMimeTalletRl;//钱包

    @BindView(R.id.mc_mime_my_order_rl)
    RelativeLayout mcMimeMyOrderRl;//我的订单

    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.mc_mime_commodity_management_rl)
    RelativeLayout mcMimeCommodityManagementRl;
    @BindView(R.id.mc_mime_set_up_team_rl)
    RelativeLayout mcMimeSetUpTeamRl;//我的发起组队
    @BindView(R.id.mc_mime_worker_settings_rl)
    RelativeLayout mcMimeWorkerSettingsRl;//工人设置
    @BindView(R.id.mc_mime_launch_group_rl)
    RelativeLayout mcMimeLaunchGroupRl;//发起组合
    @BindView(R.id.line10)
    View line10;
    @BindView(R.id.mc_mime_apply_for_professional_membership_rl)
    RelativeLayout mcMimeApplyForProfessionalMembershipRl;
    @BindView(R.id.mc_mime_recruitment_rl)
    RelativeLayout mcMimeRecruitmentRl;
    @BindView(R.id.mc_mime_other_settings_rl)
    RelativeLayout mcMimeOtherSettingsRl;

    @BindView(R.id.line7)
    View line7;
    @BindView(R.id.mc_mime_psword_settings_rl)
    RelativeLayout mcMimePswordSettingsRl;
    @BindView(R.id.mc_mime_collection_rl)
    RelativeLayout mcMimeCollectionRl;//我的收藏
    @BindView(R.id.mc_mime_attention_rl)
    RelativeLayout mcMimeAttentionRl;//我的关注
    @BindView(R.id.mc_mime_work_calendar_settings_rl)
    RelativeLayout mcMimeWorkCalendarSettingsRl;
    @BindView(R.id.mc_mime_my_shopping_cart_rl)
    RelativeLayout mcMimeMyShoppingCartRl;
    @BindView(R.id.mc_mime_introducer_rl)
    RelativeLayout mcMimeIntroducerRl;
    @BindView(R.id.line9)
    View line9;
    @BindView(R.id.mc_mime_copartner_rl)
    RelativeLayout mcMimeCopartnerRl;
    @BindView(R.id.mc_mime_apply_for_partner_rl)
    RelativeLayout mcMimeApplyForPartnerRl;
    @BindView(R.id.mc_mime_decorate_distributor_settings_rl)
    RelativeLayout mcMimeDecorateDistributorSettingsRl;
    @BindView(R.id.line8)
    View line8;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.mc_mime_decorate_my_home_rl)
    RelativeLayout mcMimeDecorateMyHomeRl;
    @BindView(R.id.mc_mime_my_member_rl)
    RelativeLayout mcMimeMyMemberRl;
    @BindView(R.id.mc_mime_my_member_home_rl)
    RelativeLayout mcMimeMyMemberHomeRl;
    @BindView(R.id.mc_mime_member_settings_rl)
    RelativeLayout mcMimeMemberSettingsRl;

    @BindView(R.id.mc_mime_help_center_rl)
    RelativeLayout mcMimeHelpCenterRl;
    @BindView(R.id.progress_wheel_img)
    ImageView progressWheelImg;

    @BindView(R.id.mc_mime_exit_app_tv)
    TextView mcMimeExitAppTv;

    /**
     * Replaced with a new instance on each showPopupWindow call; the item listener dismisses
     * whichever instance this field holds at tap time.
     */
    private PopupWindow popupWindow;//右上角弹框窗口
    /**
     * Rebuilt by createPopupListView on every popup; the position checks in onItemClick rely on
     * its insertion order.
     */
    private ArrayList<String> popupItems;

    /**
     * Stores the role and status data in inherited fields that updateMenuVisibility reads. The map
     * and list references are kept as given, so a caller's later change to roleMap is seen at the
     * next updateMenuVisibility run.
     */
    public TabMCMineFragment(HashMap<String, String> roleMap, List<MySkillVO> mySkills, boolean viewMyGroup, String introductionCode, String copartner, boolean payRetention, boolean isRealNameAuthentication) {
        this.mySkills = mySkills;
        this.roleMap = roleMap;
        this.introductionCode = introductionCode;
        this.viewMyGroup = viewMyGroup;
        this.copartner = copartner;
        this.payRetention = payRetention;
        this.realNameAuthentication = isRealNameAuthentication;
    }

    /**
     * Assigns none of the role or status values, so when the system recreates the fragment through
     * this constructor those fields keep their defaults; a null roleMap, for example, makes
     * updateMenuVisibility skip every role row.
     */
    public TabMCMineFragment() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come first because showUserInfo and updateMenuVisibility write straight
        // into the @BindView fields.
        ButterKnife.bind(this, view);
        // 获取用户名存于设置文件中
        showUserInfo();
        updateMenuVisibility();
    }


    /**
     * Reads everything from Settings, with no network call, so onActivityResult can rerun it
     * cheaply after the personal-information screen returns.
     */
    private void showUserInfo() {
        //显示头像
        BitmapUtils.displayImage(activity, chatPersonalHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + Settings.getString("USER_IMG"));
        //显示昵称
        chatPersonalNameTv.setText(Settings.getString("NICK_NAME"));
        String sex = Settings.getString("USER_SEX");
        // Only the exact value Sex-female picks the woman icon; null, an empty value or any other
        // string shows the man icon.
        if ("Sex-female".equals(sex)) {
            sexImg.setImageResource(R.mipmap.chat_woman_icon);
        } else {
            sexImg.setImageResource(R.mipmap.chat_man_icon);
        }
        chatPersonalIdTv.setText("瑶瑶号:" + Settings.getString("USER_ID"));
        String invitationCode = Settings.getString("INVITATION_CODE");

        // A null or empty code leaves the label untouched, so no bare 邀请码: prefix is shown.
        if (invitationCode != null && !invitationCode.equals("")) {
            chatInvitationCodeTv.setText("邀请码:" + invitationCode);
        }
        String userMobile = Settings.getString("MOBILE");
        // Falls back to 无 when no mobile number is stored: both null and an empty string display
        // 手机:无.
        personalTelTv.setText("手机:" + ((userMobile == null || userMobile.equals("")) ? "无" : userMobile));

    }

    @Override
    public void initData() {
        // Roles are fetched only when the network is available. Offline, the menu keeps the
        // visibility computed from the constructor values, and the click listeners are attached
        // either way.
        if (BearUtils.isNetworkAvailable()) {
            fetchRoles();
        }
        setOnClickListeners();
    }

    @Override
    public void onResume() {
        LogUtils.logError("TabMCMineFragment", "MimeFragment的onResume执行");
        super.onResume();
        // Reapplies the badges and role-based rows every time the tab resumes, so they follow any
        // change to the inherited flags since the last run.
        updateMenuVisibility();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_mc_mine_fragment_layout;
    }

    /**
     * Every listener is this fragment. Adding a row therefore means binding it, registering it
     * here and adding a case to onClick; a registered id with no matching case does nothing.
     */
    public void setOnClickListeners() {
        imgTabMcMineSweepIcon.setOnClickListener(this);
        // The title button is looked up in the host activity's layout, not in the fragment view.
        // The lookup runs only when mimeButton is null.
        if (mimeButton == null) {
            mimeButton = (ImageView) activity.findViewById(R.id.title_mime_bt);
        }
        // The host activity's layout must contain title_mime_bt; otherwise findViewById yields
        // null and this call fails.
        mimeButton.setOnClickListener(this);
        showPersonalInfoLi.setOnClickListener(this);
        mcMimeTalletRl.setOnClickListener(this);
        mcMimeMyOrderRl.setOnClickListener(this);
        mcMimeCommodityManagementRl.setOnClickListener(this);
        mcMimeSetUpTeamRl.setOnClickListener(this);
        mcMimeWorkerSettingsRl.setOnClickListener(this);
        mcMimeLaunchGroupRl.setOnClickListener(this);
        mcMimeApplyForProfessionalMembershipRl.setOnClickListener(this);
        mcMimeRecruitmentRl.setOnClickListener(this);
        mcMimeOtherSettingsRl.setOnClickListener(this);
        mcMimePswordSettingsRl.setOnClickListener(this);
        mcMimeCollectionRl.setOnClickListener(this);
        mcMimeAttentionRl.setOnClickListener(this);
        mcMimeWorkCalendarSettingsRl.setOnClickListener(this);
        mcMimeMyShoppingCartRl.setOnClickListener(this);
        mcMimeIntroducerRl.setOnClickListener(this);
        mcMimeCopartnerRl.setOnClickListener(this);
        mcMimeApplyForPartnerRl.setOnClickListener(this);
        mcMimeDecorateDistributorSettingsRl.setOnClickListener(this);
        mcMimeDecorateMyHomeRl.setOnClickListener(this);
        mcMimeMyMemberRl.setOnClickListener(this);
        mcMimeMyMemberHomeRl.setOnClickListener(this);
        mcMimeMemberSettingsRl.setOnClickListener(this);
        mcMimeExitAppTv.setOnClickListener(this);
        mcMimeHelpCenterRl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Built up front as the default WebViewActivity intent. Cases that only add a webUrl extra
        // reuse it, while native screens replace it or create their own.
        Intent intent = new Intent(activity, WebViewActivity.class);
        switch (view.getId()) {
            case R.id.show_personal_info_li://个人信息
                // When not logged in, login(false) runs first, and the personal-information screen
                // is still started right after it.
                if (!Settings.getBoolean("IS_LOGIN")) {
                    login(false);
                }
                Intent intent_to_personal_information = new Intent(activity, PersonalInfomationActivity.class);
                // Request code 1 is the value onActivityResult checks before reloading the profile
                // card from Settings.
                startActivityForResult(intent_to_personal_information, 1);
                break;
            case R.id.title_mime_bt://右上角弹框
                showPopupWindow();
                break;
            case R.id.img_tab_mc_mine_sweep_icon://二维码
                intent = new Intent(activity, ChatInfoGroupCodeActivity.class);
                // Both extras are strings: isGroup is 0 and chatName is the stored USER_NAME.
                intent.putExtra("isGroup", "0");
                intent.putExtra("chatName", Settings.getString("USER_NAME"));
                startActivity(intent);
                break;
            case R.id.mc_mime_tallet_rl://钱包

                // Each web row concatenates socketServerH5 with a relative path that has no
                // leading slash, so the H5 base must end with a separator; for example, base plus
                // home/gk/order/index.
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toMyWallet");
                startActivity(intent);
                break;
            case R.id.mc_mime_my_order_rl://我的订单
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/order/index");
                startActivity(intent);
                break;
            case R.id.mc_mime_my_shopping_cart_rl://我的购物车
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/order/cartView");
                startActivity(intent);
                break;
            case R.id.mc_mime_commodity_management_rl://商品管理
                // This row, 发起组合 and 商家入驻 only toast their own label and open no screen.
                ToastUtils.showShortToast(activity, "商品管理");
                break;
            case R.id.mc_mime_work_calendar_settings_rl://工作日历设置
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/designerSetting/viewWorkCalendar");
                startActivity(intent);
                break;
            case R.id.mc_mime_decorate_distributor_settings_rl://装饰配送-工作设置
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toMeSet/WorkerType-delivery");
                startActivity(intent);
                break;
            case R.id.mc_mime_decorate_my_home_rl://装饰配送-我的主页
                // The stored USER_ID is appended raw as the query value, and the parameter name
                // desingerId is sent exactly as written here.
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/designerSetting/designerInfo?desingerId=" + Settings.getString("USER_ID"));
                startActivity(intent);
                break;
            case R.id.mc_mime_my_member_home_rl://我的会员之家
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/designerSetting/customerServiceInfo?customerServiceId=" + Settings.getString("USER_ID"));
                startActivity(intent);
                break;
            case R.id.mc_mime_member_settings_rl://会员设置-成员设置
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toMeSet/WorkerType-customerService");
                startActivity(intent);
                break;
            case R.id.mc_mime_my_member_rl://会员设置-我的会员
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/generalSetting/myCustomerService");
                startActivity(intent);
                break;
            case R.id.mc_mime_set_up_team_rl://我的发起组队
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/applyGroup/myApplyGroupList");
                startActivity(intent);
                break;
            case R.id.mc_mime_copartner_rl://合伙人
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/generalSetting/toMyCopartner");
                startActivity(intent);
                break;
            case R.id.mc_mime_introducer_rl://介绍人
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/generalSetting/toMyIntroductionCode/myIntroductionCode/-1");
                startActivity(intent);
                break;
            case R.id.mc_mime_worker_settings_rl://工人设置
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toMeSet/WorkerType-worker");
                startActivity(intent);
                break;
            case R.id.mc_mime_launch_group_rl://发起组合
                ToastUtils.showShortToast(activity, "发起组合");
                break;
            case R.id.mc_mime_apply_for_professional_membership_rl://申请专业会员
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toMeApply");
                startActivity(intent);
                break;
            case R.id.mc_mime_apply_for_partner_rl://申请成合伙人
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/generalSetting/toFindPartner");
                startActivity(intent);
                break;
            case R.id.mc_mime_recruitment_rl://商家入驻
                ToastUtils.showShortToast(activity, "商家入驻");
                break;
            case R.id.mc_mime_other_settings_rl://其他设置
                intent = new Intent(activity, MySettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.mc_mime_help_center_rl://帮助中心

                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toHelpCenter");
                startActivity(intent);
                break;
            case R.id.mc_mime_psword_settings_rl://密码设置
                // intent1 is declared in this case and reused by the next two cases, which Java
                // allows because the whole switch body is one scope.
                Intent intent1 = new Intent(activity, PasswordSettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.mc_mime_collection_rl:
                //我的收藏
                intent1 = new Intent(activity, MyCollectionActivity.class);
                startActivity(intent1);
                break;
            case R.id.mc_mime_attention_rl:
                //我的关注
                intent1 = new Intent(activity, MyAttentionActivity.class);
                startActivity(intent1);
                break;
            case R.id.mc_mime_exit_app_tv://退出登录
                // Logged-in users get the confirmation dialog. Offline users skip all server
                // calls: they are sent straight to LoginActivity, and the host activity is
                // finished.
                if (Settings.getBoolean("IS_LOGIN")) {
                    showLogoutDialog();
                } else {
                    LogUtils.logInfoWithTag("TabMCMineFragment", "你处于离线状态...");
                    ToastUtils.showShortToast(activity, "你处于离线状态");
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }
                break;
        }


    }

    /**
     * 退出应用并返回登录界面的Dialog选择
     */
    protected void showLogoutDialog() {
        // The dialog is not cancelable, so back or an outside tap cannot close it and one of the
        // three buttons must be chosen. The built dialog is kept in the inherited alertDialog
        // field.
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        builer.setTitle("退出登录提醒");
        builer.setCancelable(false);
        builer.setMessage("是否退出登录");
        builer.setPositiveButton("直接退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.logInfoWithTag("TabMCMineFragment", "退出登录中...");
                // The host activity is finished before logout() starts its asynchronous requests.
                // Those requests only write to the log in their callbacks, so they never touch the
                // finished activity.
                activity.finish();////关闭当前分页
                logout();
                // The two exit buttons differ only in the boolean passed to
                // Utils.logoutAndRedirect. The neutral button passes true.
                Utils.logoutAndRedirect(activity, false, LoginActivity.class);

                dialog.dismiss();
            }
        });
        builer.setNeutralButton("清理数据并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.logInfoWithTag("TabMCMineFragment", "清理数据并退出");
                activity.finish();////关闭当前分页
                logout();
                Utils.logoutAndRedirect(activity, true, LoginActivity.class);

                dialog.dismiss();

            }
        });

        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.logInfoWithTag("TabMCMineFragment", "取消退出");
                dialog.dismiss();
            }
        });
        alertDialog = builer.create();
        alertDialog.show();
    }

    /**
     * 退出
     */
    private void logout() {
        // Without a network neither server is told about the logout, but the dialog handlers still
        // run the local Utils.logoutAndRedirect afterwards.
        if (BearUtils.isNetworkAvailable()) {
            requestSignOut();
            // 如果聊天已登录，则发请求退出
            if (Settings.getBoolean("IS_CHAT_LOGIN")) {
                requestChatLogout();
            }
        } else {
            LogUtils.logInfo("无网络");
        }
    }

    /**
     * 通知业务服务器退出登录
     */
    private void requestSignOut() {
        // Fire-and-forget GET: both callbacks only log, so a failed sign-out never blocks the
        // local logout.
        OkHttpClientManager.getAsync(
                RequestFactory.getRequestFactory().socketServerWww + "home/signout", new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // The failed Request is serialised with fastjson for the error log.
                        LogUtils.logError("TabMCMineFragment", "退出业务服务器异常:" + JSON.toJSONString(request));
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        LogUtils.logDebugWithTag("TabMCMineFragment", JSON.toJSONString(response));
                    }
                });
    }

    /**
     * 退出底层聊天模块的登录
     */
    private void requestChatLogout() {
        // The body carries the chat session key held statically in ClientHandler and the stored
        // USER_ID; the request body is this map serialised by fastjson.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("session_key", ClientHandler.sessionKey);
        map.put("userId", Settings.getString("USER_ID"));
        // 只记录会话密钥是否存在，不记录其值
        LogUtils.logInfoWithTag("TabMCMineFragment","session_key:"+(ClientHandler.sessionKey == null ? "null" : "***"));

        Gson gson = new Gson();
        String temp = gson.toJson(map);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/user/logout", JSON.toJSONString(map), new MyResultCallback<ChatLoginOroutCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("TabMCMineFragment", "退出聊天服务器异常:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(ChatLoginOroutCallBackBean response) {
                // The status is inspected only when the code is 200. Status 0 (logged as a
                // failure) and status 1 (success) both clear the shared ClientHandler.sessionKey;
                // any other status leaves it set, and a non-200 code only logs the code.
                if (response.getCode() == 200) {
                    switch (response.getStatus()) {
                        case 0:
                            LogUtils.logInfoWithTag("TabMCMineFragment", "退出聊天服务器失败：" + response.getStatusText());
                            ClientHandler.sessionKey = null;
                            break;
                        case 1:
                            LogUtils.logInfoWithTag("TabMCMineFragment", "退出聊天服务器成功");
                            ClientHandler.sessionKey = null;
                            break;
                    }
                } else {
                    LogUtils.logInfoWithTag("TabMCMineFragment", "服务器错误状态码：" + response.getCode());
                }
            }

        });
    }

    //右上角弹框方法
    public void showPopupWindow() {

        // A fresh ListView and PopupWindow are built on every button press, and the earlier
        // popupWindow reference is dropped. The window is 138 dip wide and 150 dip tall.
        ListView mListView = createPopupListView();
        // 创建PopupWindow 点击图标时的布局高度 及 宽度
        popupWindow = new PopupWindow(mListView, DisplayUtils.dip2px(
                activity.getApplicationContext(), 138), DisplayUtils.dip2px(
                activity.getApplicationContext(), 150));

        // 使PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // 设置 非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it; on older
        // Android releases PopupWindow ignores outside touches without one. With an x offset of
        // -118 dip and a width of 138 dip, the popup spans from 118 dip left of the button's left
        // edge to 20 dip right of it, and sits 18 dip below the button.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗位置
        popupWindow.showAsDropDown(mimeButton,
                DisplayUtils.dip2px(
                        activity.getApplicationContext(), -118),
                DisplayUtils.dip2px(
                        activity.getApplicationContext(), 18));

    }


    /**
     * The click listener is attached before popupItems is filled. This works because the listener
     * reads the list only when an item is tapped, by which point the list is complete.
     */
    private ListView createPopupListView() {
        // 新建ListView
        ListView mListView = new ListView(activity);

        // 设置mListView背景
        mListView.setBackgroundResource(R.drawable.popu_backgroud);
        // 隐藏listView的滚动条
        mListView.setVerticalScrollBarEnabled(false);

        // 设置mListView
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The tapped label is toasted first. Position 0 then opens the
                        // providerList web page, 1 opens the suggestion screen and 2 opens the
                        // help-center page.
                        String number = popupItems.get(position);
                        ToastUtils.showShortToast(activity, number);
                        if (position == 0) {//删除身份
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/providerList");
                            startActivity(intent);
                        } else if (position == 1) {//意见反馈
                            Intent intent = new Intent(activity, SuggestionActivity.class);
                            startActivity(intent);
                        } else if (position == 2) {//帮助中心
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toHelpCenter");
                            startActivity(intent);
                        }
                        // Every tap dismisses the popup, including one at a position with no
                        // branch. The field holds the window containing this list because
                        // showPopupWindow assigns it before the list can be shown.
                        popupWindow.dismiss();
                    }
                });

        // 添加菜单项
        popupItems = new ArrayList<>();
        // This order must stay in step with the position checks in onItemClick and with the
        // three-element icon array given to the adapter.
        popupItems.add("删除身份");
        popupItems.add("意见反馈");
        popupItems.add("帮助中心");

        // 创建适配器
        PopupWindowAddStyleAdapter mAdapter = new PopupWindowAddStyleAdapter(
                activity.getApplicationContext(), popupItems,
                new int[]{R.mipmap.chat_friend_add_icon, R.mipmap.mine_feedback_icon, R.mipmap.mine_service_icon});


        // 设置mListView的适配器
        mListView.setAdapter(mAdapter);
        return mListView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, from the personal-information row, triggers a refresh. resultCode
        // is not checked, so even a cancelled screen reloads the card from Settings.
        super.onActivityResult(requestCode, resultCode, data);
        // 在1号标识下，更新个人信息
        if (1 == requestCode) {
            // 获取用户名存于设置文件中
            showUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 更新菜单可见性
     */
    private void updateMenuVisibility() {
        // Each badge uses color_title when its flag is true and color_9f when false; for example,
        // payRetention true shows 已缴纳保证金 on color_title.
        if (payRetention) {
            personalNameTv.setText("已缴纳保证金");
            personalNameTv.setBackgroundResource(R.color.color_title);
        } else {
            personalNameTv.setText("未缴纳保证金");
            personalNameTv.setBackgroundResource(R.color.color_9f);
        }
        if (realNameAuthentication) {
            chatPersonalSumeTv.setText("已实名认证");
            chatPersonalSumeTv.setBackgroundResource(R.color.color_title);
        } else {
            chatPersonalSumeTv.setText("未实名认证");
            chatPersonalSumeTv.setBackgroundResource(R.color.color_9f);
        }
        // The team, introducer and copartner rows are both shown and hidden here. A non-null
        // introductionCode shows the introducer row even when the code is empty.
        mcMimeSetUpTeamRl.setVisibility(viewMyGroup ? View.VISIBLE : View.GONE);
        mcMimeIntroducerRl.setVisibility(introductionCode == null ? View.GONE : View.VISIBLE);
        mcMimeCopartnerRl.setVisibility(copartner == null ? View.GONE : View.VISIBLE);
        // Role rows are only ever switched to VISIBLE and no case hides them, so a row opened by
        // an earlier role map stays open. Consultant, customerService, housekeeper and unknown
        // roles change nothing, and only the map's keys are read.
        if (roleMap != null && roleMap.size() != 0) {
            Set<String> roles = roleMap.keySet();
            for (String role : roles) {
                switch (role) {
                    case "WorkerType-worker"://能看工作日历设置
                        mcMimeWorkCalendarSettingsRl.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                        line10.setVisibility(View.VISIBLE);
                        break;
                    case "WorkerType-designer"://能看工作日历设置，能看到装饰我的主页
                        mcMimeWorkCalendarSettingsRl.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                        line10.setVisibility(View.VISIBLE);

                        mcMimeDecorateMyHomeRl.setVisibility(View.VISIBLE);
                        break;
                    case "WorkerType-supplier"://能看我的会员界面
                        mcMimeMyMemberRl.setVisibility(View.VISIBLE);
                        break;
                    case "WorkerType-consultant"://无
                        break;
                    // Delivery shows the calendar row and line4 but not line10, unlike worker and
                    // designer; designer also shows the decorate-my-home row.
                    case "WorkerType-delivery"://能看工作日历设置
                        mcMimeWorkCalendarSettingsRl.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                        break;
                    case "WorkerType-customerService"://无
                        break;
                    case "WorkerType-housekeeper"://无
                        break;
                }
            }
        }
    }
}
