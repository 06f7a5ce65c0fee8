package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupAddActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCCaseFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCContactListFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCDecorateFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCMineFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCStoreFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCTalkingFragment;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_decoration.DecorationRoleBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.zzhoujay.richtext.RichText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class MCActivity extends BaseActivity {
    private static Boolean exitPending = false;
    @BindView(R.id.include_mc_head_layout)
    RelativeLayout mcHeadLayout;
    @BindView(R.id.mc_main_layout)
    FrameLayout mcMainLayout;
    @BindView(R.id.mc_title_text)
    TextView mcTitleText;
    @BindView(R.id.title_back_bt)
    ImageView titleBackBt;

    @BindView(R.id.tab_mc_talking_image)
    ImageView tabMcTalkingImage;
    @BindView(R.id.tab_mc_talking_text)
    TextView tabMcTalkingText;
    @BindView(R.id.tab_mc_talking_layout)
    RelativeLayout tabMcTalkingLayout;

    @BindView(R.id.tab_mc_store_list_image)
    ImageView tabMcStoreImage;
    @BindView(R.id.tab_mc_store_list_text)
    TextView tabMcStoreText;
    @BindView(R.id.tab_mc_store_list_layout)
    RelativeLayout tabMcStoreLayout;

    @BindView(R.id.tab_mc_case_list_image)
    ImageView tabMcCaseListImage;
    @BindView(R.id.tab_mc_case_list_text)
    TextView tabMcCaseListText;
    @BindView(R.id.tab_mc_case_list_layout)
    RelativeLayout tabMcCaseListLayout;

    @BindView(R.id.tab_mc_decorate_image)
    ImageView tabMcDecorateImage;
    @BindView(R.id.tab_mc_decorate_text)
    TextView tabMcDecorateText;
    @BindView(R.id.tab_mc_decorate_layout)
    RelativeLayout tabMcDecorateLayout;

    @BindView(R.id.tab_mc_mine_image)
    ImageView tabMcMineImage;
    @BindView(R.id.tab_mc_mine_text)
    TextView tabMcMineText;
    @BindView(R.id.tab_mc_mine_layout)
    RelativeLayout tabMcMineLayout;
    @BindView(R.id.title_contact_bt)
    ImageView titleContactBt;
    @BindView(R.id.title_add_friend_bt)
    public ImageView titleAddFriendBt;
    @BindView(R.id.title_mime_bt)
    public ImageView titleMimeBt;
    @BindView(R.id.unread_talking_total_message_tv)
    TextView unreadTalkingTotalMessageTv;
    @BindView(R.id.unfinish_design_task_tv)
    TextView unfinishDesignTaskTv;
    private TabMCContactListFragment contactListFragment;
    private TabMCStoreFragment storeFragment;
    private TabMCCaseFragment caseFragment;
    private TabMCDecorateFragment decorateFragment;
    private TabMCMineFragment mineFragment;
    private TabMCTalkingFragment talkingFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc);
        ButterKnife.bind(this);
        bindClickListeners();

        handler = new MyHandler(this);
        unfinishDesignTaskTv.setVisibility(View.INVISIBLE);

        Bundle isWebJumpBundle = getIntent().getBundleExtra("isWebJumpBundle");
        if (null != isWebJumpBundle) {
            WebJumpBean webJumpBean = (WebJumpBean) isWebJumpBundle.getSerializable("webJumpBean");
            Bundle bundle = new Bundle();
            Intent intent = null;

            if ((webJumpBean != null) && webJumpBean.isWebJump()) {
                String chatGroupId = webJumpBean.getChatGroupId();
                String userId = webJumpBean.getUserId();
                String isGroup = webJumpBean.getIsGroup();

                // a missing isGroup falls to default, like any value but 0 and 1
                switch (String.valueOf(isGroup)) {
                    case "0"://个人 （或群组消息）
                        intent = new Intent(MCActivity.this, PersonalDetailsActivity.class);
                        intent.putExtra("targetId", userId);
                        intent.putExtra("marker", "1");
                        break;
                    case "1"://群组
                        intent = new Intent(MCActivity.this, ChatInfoGroupAddActivity.class);
                        intent.putExtra("chatGroupId", chatGroupId);
                        intent.putExtra("userId", userId);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    bundle.putSerializable("webJumpBean", webJumpBean);
                    intent.putExtra("isWebJumpBundle", bundle);
                    startActivity(intent);
                }
            }
        }


        fragmentManager = getFragmentManager();

        //如果是游客，则直接跳转到装修页面
        switchTab(Settings.getBoolean("IS_VISITOR") ? 2 : 0);

        LogUtils.i("MCActivity", "Mc的onCreate方法");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("McReceiver");
        registerReceiver(commandReceiver, intentFilter, getPackageName() + ".permission.APP_COMMAND", null);

        if (BearUtils.isNetworkAvailable()) {
            boolean hasReadPhoneStatePermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) ? true : false;
            if (!hasReadPhoneStatePermission) {
                BearUtils.checkAndRequestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,//手机状态
                        Manifest.permission.READ_SMS,//短信
                        Manifest.permission.ACCESS_FINE_LOCATION,//位置
                        Manifest.permission.BODY_SENSORS,//运动与健身
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
                        Manifest.permission.RECORD_AUDIO,//麦克风
                        Manifest.permission.CAMERA//相机
                });
            } else {
                LogUtils.v("MCActivity", "手机状态权限已申请");
                checkUpdate(false);
            }
        } else {
            LogUtils.logError("MCActivity", "无网络，不开启服务");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);

        updateRole = intent.getBooleanExtra("isUpdataRole", false);
        if (updateRole) {
            roleMap = (HashMap<String, String>) intent.getSerializableExtra("roleMap");
            mySkills = (ArrayList<MySkillVO>) intent.getSerializableExtra("mySkills");
        }
        flag = intent.getStringExtra("flag");

        LogUtils.i("MCActivity", "onNewIntent--flag=" + flag);
        if (null != flag) {
            switchTab(Integer.parseInt(flag));
        } else {
            //如果是游客，则直接跳转到装修页面
            switchTab(Settings.getBoolean("IS_VISITOR") ? 2 : 0);
        }
        flag = null;
        LogUtils.e("MCActivity", "onNewIntent == 执行了");
    }

    //根据控件的id来匹配点击事件
    public void bindClickListeners() {
        titleContactBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Settings.getBoolean("IS_VISITOR")) {
                    Utils.logoutAndRedirect(MCActivity.this, false, LoginActivity.class);
                    ToastUtils.showShortToast(MCActivity.this, "登录才可使用此功能");
                } else {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // the chat tab is no longer the one shown, so tapping it switches back
                    currentTabId = view.getId();
                    mcHeadLayout.setVisibility(View.VISIBLE);
                    mcTitleText.setText("通讯录");
                    titleContactBt.setVisibility(View.GONE);
                    titleBackBt.setVisibility(View.VISIBLE);
                    titleAddFriendBt.setVisibility(View.VISIBLE);
                    titleMimeBt.setVisibility(View.GONE);
                    if (contactListFragment == null) {
                        contactListFragment = new TabMCContactListFragment();
                    }
                    if (!contactListFragment.isAdded()) {
                        fragmentTransaction.replace(R.id.mc_main_layout, contactListFragment);
                    }
                    fragmentTransaction.commit();
                }
            }
        });
        titleBackBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });
        tabMcTalkingLayout.setOnClickListener(new MyListener());
        tabMcStoreLayout.setOnClickListener(new MyListener());
        tabMcCaseListLayout.setOnClickListener(new MyListener());
        tabMcDecorateLayout.setOnClickListener(new MyListener());
        tabMcMineLayout.setOnClickListener(new MyListener());
    }

    /**
     * 交流显示未读消息总数的方法
     */
    public void showUnreadCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseFragment.sharedCounter > 0) {
                    unreadTalkingTotalMessageTv.setVisibility(View.VISIBLE);
                    unreadTalkingTotalMessageTv.setText((BaseFragment.sharedCounter > 99) ? "99+" : ("" + BaseFragment.sharedCounter));
                } else {
                    unreadTalkingTotalMessageTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 持有MCActivity弱引用的Handler
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> activityRef;

        public MyHandler(Context context) {
            this.activityRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            MCActivity activity = (MCActivity) activityRef.get();//获取弱引用
            if (activity != null) {//activity还存在就执行更新UI任务
                activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
                activity.fragmentTransaction.commit();//提交事务
            }
        }
    }

    /**
     * MCActivity广播
     */
    public class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra("cmd");
            if ("finish".equals(cmd)) {
                finish();
                LogUtils.i("MCActivity", "-------------------------关闭MCActivity页面。。。。");
            }
        }
    }

    //具体切换Fragment页面内容
    @SuppressLint("NewApi")
    private void switchTab(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        LogUtils.i("MCActivity", "index=" + index);
        switch (index) {
            case 0:
                if (Settings.getBoolean("IS_VISITOR")) {
                    Utils.logoutAndRedirect(MCActivity.this, false, LoginActivity.class);
                    ToastUtils.showShortToast(MCActivity.this, "登录才可使用此功能");
                    return;
                } else {
                    currentTabId = R.id.tab_mc_talking_layout;
                    resetTabStyles();
                    //下面是显示通信录和添加好友的id，否则隐藏
                    titleContactBt.setVisibility(View.VISIBLE);
                    titleBackBt.setVisibility(View.GONE);
                    titleAddFriendBt.setVisibility(View.VISIBLE);
                    titleMimeBt.setVisibility(View.GONE);
                    tabMcTalkingImage.setImageResource(R.mipmap.tab_mc_talking_selected_img);
                    mcHeadLayout.setVisibility(View.VISIBLE);
                    mcTitleText.setText("交流");
                    tabMcTalkingText.setTextColor(Color.parseColor("#0db789"));
                    if (talkingFragment == null) {
                        talkingFragment = new TabMCTalkingFragment();
                    }
                    if (!talkingFragment.isAdded()) {
                        fragmentTransaction.replace(R.id.mc_main_layout, talkingFragment);
                    }
                }
                break;
            case 1:
                currentTabId = R.id.tab_mc_store_list_layout;
                resetTabStyles();
                titleContactBt.setVisibility(View.GONE);
                titleBackBt.setVisibility(View.GONE);
                titleAddFriendBt.setVisibility(View.GONE);
                titleMimeBt.setVisibility(View.GONE);
                tabMcStoreImage.setImageResource(R.mipmap.tab_mc_store_list_selected_img);
                mcHeadLayout.setVisibility(View.GONE);
                mcTitleText.setText("商城");
                tabMcStoreText.setTextColor(Color.parseColor("#0db789"));
                if (storeFragment == null) {
                    storeFragment = new TabMCStoreFragment();
                }
                if (!storeFragment.isAdded()) {
                    fragmentTransaction.replace(R.id.mc_main_layout, storeFragment);
                }
                break;

            case 2:
                currentTabId = R.id.tab_mc_decorate_layout;
                titleContactBt.setVisibility(View.GONE);
                titleBackBt.setVisibility(View.GONE);
                titleAddFriendBt.setVisibility(View.GONE);
                titleMimeBt.setVisibility(View.GONE);
                mcHeadLayout.setVisibility(View.VISIBLE);
                mcTitleText.setText("装修");
                resetTabStyles();
                tabMcDecorateImage.setImageResource(R.mipmap.tab_mc_decorate_selected_img);
                tabMcDecorateText.setTextColor(Color.parseColor("#0db789"));
                if (decorateFragment == null) {
                    decorateFragment = new TabMCDecorateFragment(handler, roleMap, mySkills, caseNum, decoNum, dataLoaded);
                } else {
                    if (updateRole) {//更新装修页面
                        decorateFragment = new TabMCDecorateFragment(handler, roleMap, mySkills, caseNum, decoNum, dataLoaded);
                    }
                }

                if (!decorateFragment.isAdded()) {
                    fragmentTransaction.replace(R.id.mc_main_layout, decorateFragment);
                }
                break;
            case 3:
                currentTabId = R.id.tab_mc_mine_layout;
                resetTabStyles();
                titleContactBt.setVisibility(View.GONE);
                titleBackBt.setVisibility(View.GONE);
                titleAddFriendBt.setVisibility(View.GONE);
                titleMimeBt.setVisibility(View.VISIBLE);
                tabMcMineImage.setImageResource(R.mipmap.tab_mc_mine_selected_img);
                mcHeadLayout.setVisibility(View.VISIBLE);
                mcTitleText.setText("我");
                tabMcMineText.setTextColor(Color.parseColor("#0db789"));
                if (mineFragment == null) {
                    mineFragment = new TabMCMineFragment(roleMap, mySkills, viewMyGroup, introductionCode, copartner, payRetention, realNameAuthentication);
                } else {
                    if (updateRole) {//更新我页面
                        mineFragment = new TabMCMineFragment(roleMap, mySkills, viewMyGroup, introductionCode, copartner, payRetention, realNameAuthentication);
                    }
                }
                if (!mineFragment.isAdded()) {
                    fragmentTransaction.replace(R.id.mc_main_layout, mineFragment);
                }
                break;
            case 4:
                currentTabId = R.id.tab_mc_case_list_layout;
                resetTabStyles();
                titleContactBt.setVisibility(View.GONE);
                titleBackBt.setVisibility(View.GONE);
                titleAddFriendBt.setVisibility(View.GONE);
                titleMimeBt.setVisibility(View.GONE);
                tabMcCaseListImage.setImageResource(R.mipmap.tab_mc_case_list_selected_img);
                mcHeadLayout.setVisibility(View.GONE);
                mcTitleText.setText("案例");
                tabMcCaseListText.setTextColor(Color.parseColor("#0db789"));
                if (caseFragment == null) {
                    caseFragment = new TabMCCaseFragment();
                }
                if (!caseFragment.isAdded()) {
                    fragmentTransaction.replace(R.id.mc_main_layout, caseFragment);
                }
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 重置底部标签的图片和文字颜色
     */
    private void resetTabStyles() {
        tabMcTalkingImage.setImageResource(R.mipmap.tab_mc_talking_img);
        tabMcTalkingText.setTextColor(Color.parseColor("#666666"));
        tabMcStoreImage.setImageResource(R.mipmap.tab_mc_store_list_img);
        tabMcStoreText.setTextColor(Color.parseColor("#666666"));
        tabMcCaseListImage.setImageResource(R.mipmap.tab_mc_case_list_img);
        tabMcCaseListText.setTextColor(Color.parseColor("#666666"));
        tabMcDecorateImage.setImageResource(R.mipmap.tab_mc_decorate_img);
        tabMcDecorateText.setTextColor(Color.parseColor("#666666"));
        tabMcMineImage.setImageResource(R.mipmap.tab_mc_mine_img);
        tabMcMineText.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 自定义点击监听器
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() != currentTabId) {
                unfinishDesignTaskTv.setVisibility(View.GONE);
                switch (view.getId()) {
                    case R.id.tab_mc_talking_layout://交流
                        switchTab(0);
                        break;
                    case R.id.tab_mc_store_list_layout://商城
                        switchTab(1);
                        break;
                    case R.id.tab_mc_case_list_layout://案例
                        switchTab(4);
                        break;
                    case R.id.tab_mc_decorate_layout://装修
                        switchTab(2);
                        break;
                    case R.id.tab_mc_mine_layout://我
                        if (Settings.getBoolean("IS_VISITOR")) {
                            Utils.logoutAndRedirect(MCActivity.this, false, LoginActivity.class);
                            ToastUtils.showShortToast(MCActivity.this, "登录才可使用此功能");
                        } else {
                            switchTab(3);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private int currentTabId = R.id.tab_mc_talking_layout;

    @Override
    public void onPause() {
        if (CustomConfig.clientHandler != null)
            CustomConfig.clientHandler.removeMessageListener(messageListener);

        super.onPause();

    }

    protected OnMessageReceiveListener messageListener = new OnMessageReceiveListener() {
        @Override
        public void onMessageReceived(Message msg) {
            if ((msg.MessageType != MessageTypes.PhoneMessage.getValue())
                    && ((msg.Status != 0) || !Settings.getString("USER_ID").equals("" + msg.UserId))
                    && !BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue().equals(msg.BusinessType)) {
                LogUtils.logInfo("收到新消息，设置未读消息总数：" + BaseFragment.sharedCounter);
                showUnreadCount();
            }
        }

        @Override
        public void onLoginStateChanged(Boolean state) {
        }

        @Override
        public void onConnectStateChanged(Boolean connected) {
        }
    };

    @Override
    public void onResume() {
        if (CustomConfig.clientHandler != null)
            CustomConfig.clientHandler.addMessageListener(messageListener);

        //每次进入主页面都判断下数据加载情况，如果还没有加载，然后再重新掉接口。
        if (!Settings.getBoolean("IS_VISITOR")) {
            if (!dataLoaded) {
                if (BearUtils.isNetworkAvailable()) {//有网络就走，没有就不走
                    fetchSkills();
                }
            }
        }
        LogUtils.logInfo("重新进入主页面，设置未读消息总数：" + BaseFragment.sharedCounter);
        showUnreadCount();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("MCActivity", "Mc的onDestory方法");
        unregisterReceiver(commandReceiver);

        handler.removeCallbacksAndMessages(null);

    }

    Handler handler;
    private String flag;
    CommandReceiver commandReceiver = new CommandReceiver();
    public HashMap<String, String> roleMap;
    public List<MySkillVO> mySkills;
    public boolean dataLoaded;
    private int caseNum;
    private int decoNum;
    private String copartner;
    private String introductionCode;
    private boolean viewMyGroup;
    private boolean payRetention;
    private boolean certifyStatus;
    private boolean realNameAuthentication;
    private int retryCount = 0;
    private Long userId;
    private boolean updateRole;

    /**
     * 获取角色数据
     */
    private void fetchSkills() {
        LogUtils.i("MCActivity", "----------获取角色------------------------");
        String paramsJson = "";
        RequestFactory requestFactory = RequestFactory.getRequestFactory();
        String url = requestFactory.socketServerWww + "home/api/mobile/decoration/getMySkills";
        OkHttpClientManager.postAsync(url, paramsJson, new MyResultCallback<DecorationRoleBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("MCActivity", "获取角色的出错：" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(DecorationRoleBean response) {
                LogUtils.d("MCActivity", "获取角色的结果为：" + JSON.toJSONString(response));
                if (response != null) {
                    int code = response.getCode();
                    if (code == 0) {
                        DecorationRoleBean.MyStatus status = response.getStatus();
                        if (status != null && 3 == status.getCode()) {
                            LogUtils.e("MCActivity", "获取角色：" + status.getMsg());
                            //此时要断开开连接，再重新调用登录接口
                            if (retryCount < 4) {
                                if (retryCount == 3) {
                                    OkHttpClientManager.getInstance().closeConnections();
                                }
                                loginToServer();
                                retryCount++;
                            }
                        } else {
                            DecorationRoleBean.MyData data = response.getData();
                            dataLoaded = true;//数据已加载
                            roleMap = data.getRoleMap();
                            mySkills = data.getMySkills();
                            viewMyGroup = data.isViewMyGroup();
                            payRetention = data.isPayRetention();
                            certifyStatus = data.isCertifyStatus();
                            realNameAuthentication = data.isRealNameAuthentication();
                            if (certifyStatus) {
                                showRealNameDialog();
                            }
                            caseNum = data.getCaseNum();
                            decoNum = data.getDecoNum();
                            copartner = data.getCopartner();
                            introductionCode = data.getIntroductionCode();
                        }
                    } else if (code == 1) {
                        LogUtils.i("MCActivity", "获取角色失败,code=" + code);
                        ToastUtils.showShortToast(MCActivity.this, "获取角色失败");
                    } else if (code == 3) {
                        LogUtils.i("MCActivity", "用户的session失效，需要重新登录");
                        if (retryCount < 4) {
                            retryCount++;
                            loginToServer();
                        }
                    }
                } else {
                    LogUtils.e("MCActivity", "获取角色失败response=" + JSON.toJSONString(response));
                }
            }
        });
    }

    public void showRealNameDialog() {
        LogUtils.i("MCActivity", "实名认证的提示框");
        AlertDialog.Builder builer = new AlertDialog.Builder(MCActivity.this);
        builer.setTitle("实名认证提醒");
        builer.setCancelable(false);
        builer.setMessage("您还没有进行实名认证，请去我--个人资料里尽快完善实名认证，未进行实名认证的会员，业主是无法雇佣的哦！");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i("MCActivity", "-------------确定");
                dialog.dismiss();
                Intent intent = new Intent(MCActivity.this, WebViewActivity.class);
                String url = RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/idCardCertify";
                intent.putExtra("webUrl", url);
                startActivity(intent);
            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i("MCActivity", "-------------取消");
                dialog.dismiss();
            }
        });
        dialog = builer.create();
        dialog.show();
    }

    /**
     * 监听手机上的返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Settings.getBoolean("IS_VISITOR")) {
                finish();//如果是游客，直接关闭当前页面
            } else {
                handleBackPress();
            }
        }
        return true;
    }

    /**
     * 处理返回按钮
     */
    public void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showShortToastSafe(MCActivity.this, "再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            MobclickAgent.onKillProcess(MCActivity.this);
            RichText.recycle();
            application.finishActivity();
        }
    }

    /**
     * 使用本地保存的账号密码重新登录业务服务器
     */
    public void loginToServer() {
        final String user_name = Settings.getString("USER_NAME");
        final String user_pwd = Settings.getString("USER_PASSWORD");
        if (null == user_name || user_name.equals("")) {
            ToastUtils.showShortToast(MCActivity.this, "账户名不能为空");
            return;
        }
        if (null == user_pwd || user_pwd.equals("")) {
            ToastUtils.showShortToast(MCActivity.this, "密码不能为空");
            return;
        }
        Map<String, String> list = new HashMap<>();
        list.put("username", user_name);
        list.put("password", user_pwd);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.d("MCActivity", "正在登录业务服务器..." + user_name);
        RequestFactory requestFactory = RequestFactory.getRequestFactory();
        String url = requestFactory.socketServerWww + "home/api/mobile/login";
        OkHttpClientManager.postAsync(url, paramsJson, new MyResultCallback<LoginCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("MCActivity", "登录业务服务器出错：" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                LogUtils.i("MCActivity", "登录业务服务器的response为---------------" + JSON.toJSONString(response));
                if (response != null) {
                    LoginCallBackBean.DataEntity data = response.getData();
                    LoginCallBackBean.DataEntity.ErrorMsgEntity errorMsgEntity = data != null ? data.getErrorMsgs() : null;
                    int code = response.getStatus().getCode();
                    switch (code) {
                        case 0:
                            OkHttpClientManager.saveSession();
                            Settings.setValue("USER_NAME", (Object) user_name);//保存用户名和密码
                            Settings.setValue("USER_PASSWORD", (Object) user_pwd);//保存用户名和密码
                            Settings.setBoolean("IS_LOGIN", true);
                            Utils.saveUserSettings(response.getData().getWebUser());//同步个人信息
                            userId = response.getData().getWebUser().getId();
                            Settings.setValue("USER_ID", userId);//spValue中保存键值对
                            LogUtils.i("MCActivity", "获取登录聊天服务器的用户id为---------------" + String.valueOf(userId));
                            LogUtils.i("MCActivity", "获取登录聊天服务器的key为---------------" + ClientHandler.sessionKey);
                            Settings.setBoolean("IS_ASY_LOGIN", false);//同步登陆状态
                            fetchSkills();
                            break;
                        case 102:
                            Utils.logoutAndRedirect(MCActivity.this, false, LoginActivity.class);
                            break;
                        case 104://用户名或密码错误
                        case 108:
                        case 109:
                            LogUtils.e("MCActivity", errorMsgEntity + "," + "错误：" + code);
                            break;
                        default:
                            if (errorMsgEntity != null) {
                                LogUtils.e("MCActivity", errorMsgEntity + "," + "错误：" + code);
                            } else {
                                LogUtils.e("MCActivity", "错误：" + code);
                            }
                            break;
                    }
                }
            }
        });
    }
}
