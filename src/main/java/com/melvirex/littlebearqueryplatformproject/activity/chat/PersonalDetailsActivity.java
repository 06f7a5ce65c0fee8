/*
 * Shows another user's profile and lets the viewer chat with, add, or delete that user. onCreate
 * binds views, then reads intent extras by a "marker" code, then shows cached and server profile
 * data, then wires clicks. Friendship starts from the intent, the local friend list or a passed
 * list, and a server check can later overwrite it. The fields targetId, isFriend, buddy, avatar
 * and account are written by these steps and by async callbacks, and the click handlers read them.
 * Deleting goes from a confirm dialog to a server call, then local cleanup, then MCActivity.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendAddOrDeleteBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendUserResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.PersonRelationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 个人详情页面(有地址、有身份规则)
 */
public class PersonalDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.chat_personal_head)
    SimpleDraweeView chatPersonalHead;
    @BindView(R.id.chat_personal_name_tv)
    TextView chatPersonalNameTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.personal_nick_tv)
    TextView personalNickTv;
    @BindView(R.id.chat_personal_location_tv)
    TextView chatPersonalLocationTv;
    @BindView(R.id.ll_chat_personal_tel)
    LinearLayout chatPersonalTelLl;
    @BindView(R.id.chat_personal_tel_tv)
    TextView chatPersonalTelTv;
    @BindView(R.id.img_chat_personal_tel)
    ImageView chatPersonalTelImg;


    /**
     * Row that is shown only for a non-friend, in the same steps that hide the photos and delete
     * rows.
     */
    @BindView(R.id.chat_personal_source_tv)
    TextView chatPersonalSourceTv;

    @BindView(R.id.chat_personal_location_rl)
    RelativeLayout chatPersonalLocationRl;
    @BindView(R.id.chat_personal_source_rl)
    RelativeLayout chatPersonalSourceRl;
    /**
     * Photos row; it is hidden whenever the viewed user is judged not to be a friend.
     */
    @BindView(R.id.chat_personal_photos_rl)
    RelativeLayout chatPersonalPhotos;
    @BindView(R.id.chat_personal_membership_rl)
    RelativeLayout chatPersonalMembershipRl;
    @BindView(R.id.chat_personal_label_rl)
    RelativeLayout chatPersonalLabelRl;
    /**
     * Delete-friend row; it is shown for a friend and hidden for a non-friend or for the viewer's
     * own profile.
     */
    @BindView(R.id.chat_personal_delete_rl)
    RelativeLayout chatPersonalDeleteRl;
    /**
     * Bottom button. Its text is either send message or add to contacts, and onClick branches on
     * isFriend, not on the text.
     */
    @BindView(R.id.chat_personal_send_message_botton)
    TextView chatPersonalSendMessageBotton;

    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.show_personal_info_li)
    LinearLayout showPersonalInfoLi;

    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.line7)
    View line7;

    @BindView(R.id.chat_more_icon)
    ImageView chatMoreIcon;

    @BindView(R.id.chat_personal_membership)
    TextView chatPersonalMembership;

    @BindView(R.id.photo_personal)
    TextView photoPersonal;
    @BindView(R.id.chat_personal_signature)
    TextView chatPersonalSignature;
    @BindView(R.id.chat_personal_signature_rl)
    RelativeLayout chatPersonalSignatureRl;

    /**
     * 被点击好友的ID
     */
    private String targetId;
    /**
     * 群类型
     */
    private int groupType;
    /**
     * Only set when marker is "1"; fetchUserDetail sends it only when groupType is 1 and it is
     * non-empty.
     */
    private String groupId;

    /**
     * Taken from the intent when marker is "2", otherwise created by showUserInfo. The add-friend
     * branch of onClick does nothing while it is null.
     */
    private UserBean buddy;
    /**
     * Decides what the bottom button does. initFromIntent, checkLocalFriend and the server
     * relation response write it, and the last write wins.
     */
    private boolean isFriend;

    /**
     * Relative image path; every use prefixes it with RequestFactory's socketServerImg.
     */
    private String avatar;
    /**
     * Holds the user's nickname. It is sent to ChatActivity and shown in the delete dialog and
     * toasts.
     */
    private String account;
    //标记码，表示从哪个页面进入
    private String marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_personal_info);
        // Binding must come before initFromIntent, which already changes view visibility.
        ButterKnife.bind(this);
        /** 初始化，获取数据，好友关系等 */
        initFromIntent();
        /** 加载用户信息 */
        loadUserInfo();
        /** 设置监听事件 */
        setClickListeners();
    }

    /**
     * 初始化，获取数据，好友关系等
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        // Known values are "0" to "3". Any other value, or a missing extra, leaves targetId null
        // and skips every friendship check.
        marker = intent.getStringExtra("marker");
        // Marker "0" takes friendship from the caller: no local or server check runs.
        if ("0".equals(marker)) {
            targetId = intent.getStringExtra("targetId");
            groupType = intent.getIntExtra("groupType", 0);
            account = intent.getStringExtra("account");
            avatar = intent.getStringExtra("avatar");
            isFriend = true;
            chatPersonalDeleteRl.setVisibility(View.VISIBLE);
        } else if ("1".equals(marker)) {
            targetId = intent.getStringExtra("targetId");
            groupType = intent.getIntExtra("groupType", 0);
            groupId = intent.getStringExtra("groupId");
            checkLocalFriend(targetId);    //判断是否是好友，是就显示发信息，否的话显示添加到通讯录
            if (BearUtils.isNetworkAvailable()) {//WEB网络请求判断是否是朋友
                checkFriendRelation(targetId, Settings.getString("USER_ID"));
            }
        } else if ("2".equals(marker)) {
            // Both extras must be present. Membership uses UserBean equality, so a buddy counts as
            // a friend only if an equal bean is in the list.
            buddy = (UserBean) intent.getSerializableExtra("buddy");
            List<UserBean> list = (List<UserBean>) intent.getSerializableExtra("list");
            if (list.contains(buddy)) {
                isFriend = true;
                chatPersonalDeleteRl.setVisibility(View.VISIBLE);
                chatPersonalSendMessageBotton.setText("发信息");
            } else {
                isFriend = false;
                chatPersonalPhotos.setVisibility(View.GONE);
                chatPersonalDeleteRl.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line6.setVisibility(View.VISIBLE);
                chatPersonalSourceRl.setVisibility(View.VISIBLE);
                line7.setVisibility(View.VISIBLE);
                chatPersonalSendMessageBotton.setText("添加到通讯录");
            }
            avatar = buddy.Avatar;
            account = buddy.NickName;
            // The numeric ID becomes the string key used everywhere else, e.g. ID 42 gives "42".
            targetId = "" + buddy.ID;

        } else if ("3".equals(marker)) {
            // Marker "3" replaces targetId only with a non-empty userId. Otherwise targetId stays
            // null and the local check finds no match.
            String userId = intent.getStringExtra("userId");
            chatPersonalDeleteRl.setVisibility(View.GONE);//隐藏删除好友
            LogUtils.v("PersonalDetailsActivity", userId);
            if (userId != null && !"".equals(userId)) {
                targetId = userId;
            }
            checkLocalFriend(targetId);    //判断是否是好友，是就显示发信息，否的话显示添加到通讯录
            if (BearUtils.isNetworkAvailable()) {//WEB网络请求判断是否是朋友

                checkFriendRelation(targetId, Settings.getString("USER_ID"));

            }


        }
        //如果是点击自己头像进行个人资料查看，将发送消息按钮隐藏
        if (targetId != null && !"".equals(targetId)) {
            if (targetId.equals(Settings.getString("USER_ID"))) {
                chatPersonalSendMessageBotton.setVisibility(View.GONE);
                chatPersonalDeleteRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否是好友，是就显示发信息，否的话显示添加到通讯录
     */
    private void checkLocalFriend(String targetId) {
        //先从本地加载一次 InfoDatabase
        LoginUserBean loginUser = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
        // With no stored login user the list is empty, so the loop is skipped and the non-friend
        // layout is applied.
        List<UserBean> mfriendsList;
        if (loginUser != null) {
            mfriendsList = loginUser.getMfriendsList();
        } else {
            mfriendsList = new ArrayList<>();
        }
        for (int i = 0; i < mfriendsList.size(); i++) {
            // targetId is parsed as a long on each pass, so it must be a decimal number. For "42",
            // a friend with ID 42 sets the friend layout and returns early.
            if (targetId != null && (mfriendsList.get(i).ID == Long.parseLong(targetId))) {
                chatPersonalSendMessageBotton.setText("发信息");
                chatPersonalDeleteRl.setVisibility(View.VISIBLE);
                isFriend = true;
                return;
            }
        }
        // Non-friend layout. checkFriendRelation repeats it, and marker "2" uses it without the
        // signature row. The signature row appears only for groupType 2.
        isFriend = false;
        chatPersonalPhotos.setVisibility(View.GONE);
        chatPersonalDeleteRl.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        if (groupType == 2) {
            chatPersonalSignatureRl.setVisibility(View.VISIBLE);
        }
        line6.setVisibility(View.VISIBLE);
        chatPersonalSourceRl.setVisibility(View.VISIBLE);
        line7.setVisibility(View.VISIBLE);
        chatPersonalSendMessageBotton.setText("添加到通讯录");

    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        //查询到好友信息，设置用户信息;如果为空，使用默认信息
        UserBean friendInfo = InfoDatabase.getInstance().getFriendInfo(targetId);
        // Cached data is drawn first so the page is filled before the network reply;
        // fetchUserDetail then redraws it.
        if (friendInfo != null) {
            showUserInfo(friendInfo);
        }

        if (BearUtils.isNetworkAvailable()) { //获取个人详情
            //网络请求数据
            fetchUserDetail(targetId);
        }
    }

    /**
     * 设置监听事件
     */
    private void setClickListeners() {

        // The phone row gets its own listener in showUserInfo, and only when a number exists.
        chatPersonalHead.setOnClickListener(this);
        titleBackImgLayout.setOnClickListener(this);
        chatPersonalLabelRl.setOnClickListener(this);
        chatPersonalLocationTv.setOnClickListener(this);
        chatPersonalPhotos.setOnClickListener(this);
        chatPersonalMembership.setOnClickListener(this);
        chatPersonalDeleteRl.setOnClickListener(this);
        chatPersonalSendMessageBotton.setOnClickListener(this);
        chatMoreIcon.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img_layout:
                onBackPressed();
                break;
            case R.id.chat_personal_label_rl:
                //备注标签
                ToastUtils.showShortToast(this, "设置备注和标签");
                break;
            case R.id.chat_personal_head: //查看头像大图
                // The full-size image uses the same base-plus-avatar URL as the head thumbnail.
                Intent intent = new Intent(PersonalDetailsActivity.this, ShowImageActivity.class);
                // The full image URL is socketServerImg followed by avatar. avatar comes from the
                // intent or from the last showUserInfo call.
                intent.putExtra("image_path", RequestFactory.getRequestFactory().socketServerImg + avatar);
                startActivity(intent);
                break;
            case R.id.chat_personal_location_tv: //会员住址
                ToastUtils.showShortToast(this, "会员住址");
                break;
            case R.id.chat_personal_photos_rl: //个人相册
                ToastUtils.showShortToast(this, "个人相册");
                break;
            case R.id.chat_personal_membership: // 会员身份
                ToastUtils.showShortToast(this, "会员身份");
                break;
            case R.id.chat_more_icon:
                // The contact's settings; their delete row shows for a friend.
                Intent material = new Intent(PersonalDetailsActivity.this, ChatMaterialActivity.class);
                material.putExtra("marker", marker);
                material.putExtra("targetId", targetId);
                material.putExtra("account", account);
                material.putExtra("contains", isFriend);
                startActivity(material);
                break;
            case R.id.chat_personal_delete_rl:
                //删除好友
                if (BearUtils.isNetworkAvailable()) {
                    showDeleteFriendDialog(targetId);
                } else {
                    ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
                }
                break;
            case R.id.chat_personal_send_message_botton:
                //如果不是好友，跳转到添加好友页面
                if (!isFriend) {
                    // buddy is non-null after marker "2" or any showUserInfo call. Before either,
                    // tapping the button does nothing.
                    if (buddy != null) {
                        try {
                            // The user name is buddy.trueName, which showUserInfo fills with the
                            // nickname when no real name exists.
                            Intent it = new Intent(PersonalDetailsActivity.this, AddFriendConfirmActivity.class);
                            it.putExtra("userId", "" + buddy.ID);
                            it.putExtra("userName", buddy.trueName);
                            startActivity(it);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                //否则跳到指定的聊天页面

                Intent intent1 = new Intent(PersonalDetailsActivity.this, ChatActivity.class);
                // ChatActivity receives marker "0". Its "nick" extra carries the target ID, not
                // the nickname.
                intent1.putExtra("marker", "0");
                intent1.putExtra("account", account);
                intent1.putExtra("nick", targetId);
                intent1.putExtra("avatar", avatar);
                LogUtils.e("PersonalDetailsActivity", "执行了startActivity方法======");
                // finish only schedules this page's removal, so the following startActivity still
                // opens the chat and this page does not remain behind it.
                finish();
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取个人详情
     */
    private void fetchUserDetail(String targetId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", targetId);
        // Example body: {"user_id":"42","groupId":"7"} for a group of type 1; other group types
        // send only user_id.
        if (groupType == 1 && groupId != null && !"".equals(groupId)) {
            map.put("groupId", groupId);
        }
        String jsonString = JSON.toJSONString(map);
        LogUtils.d("PersonalDetailsActivity", "获取个人详情：" + jsonString);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/get", jsonString, new MyResultCallback<FriendUserResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("PersonalDetailsActivity", "用户名Err_Json为：" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(FriendUserResult response) {
                // Only status 1 is handled; other statuses leave the cached display as it is.
                switch (response.getStatus()) {
                    case 1:
                        UserBean userBean = response.getResult();
                        if (userBean != null) {
                            // Copies roles into rolesStr as JSON text. A bean whose roles list is
                            // null can then still show its roles, because showUserInfo falls back
                            // to rolesStr.
                            userBean.rolesStr = JSON.toJSONString(userBean.roles);
                            //刷新用户信息显示
                            showUserInfo(userBean);
                            // The bean is saved after it is drawn, so the next visit's cached
                            // display matches this reply.
                            InfoDatabase.getInstance().saveUser(userBean);
                        } else {
                            LogUtils.i("PersonalDetailsActivity", "没有找到-----相对应的用户名");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserBean userBean) {
        /** 真实姓名，为空时显示昵称 */
        String trueName;

        String avatar;
        String sex;
        // buddy is created here when absent, so the add-friend button has an ID and name to send.
        if (buddy == null) {
            buddy = new UserBean();
        }
        // The ID comes from targetId, not from userBean, and needs targetId to be a decimal
        // string.
        buddy.ID = Long.parseLong(targetId);


        avatar = userBean.Avatar;
        // The local avatar shadows the field; both get the same value so later clicks use the
        // newest path.
        this.avatar = userBean.Avatar;
        account = userBean.NickName;
        trueName = userBean.trueName;
        buddy.NickName = userBean.NickName;

        BitmapUtils.loadImage(this, chatPersonalHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + avatar);
        //显示真实姓名，为空时显示昵称
        if (trueName != null && !"".equals(trueName)) {
            chatPersonalNameTv.setText(trueName);
            if (buddy != null) {
                buddy.trueName = trueName;
            }
        } else {
            chatPersonalNameTv.setText(account);
            if (buddy != null) {
                buddy.trueName = account;
            }
        }

        // The label shows the bean's own ID after a fixed prefix.
        personalNickTv.setText("瑶瑶号：" + userBean.ID);
        // The phone row is shown only for groupType 1. For other types its visibility is not
        // changed here.
        if (groupType == 1) {
            chatPersonalTelLl.setVisibility(View.VISIBLE);
            //电话显示
            if (userBean.mobile != null && !userBean.mobile.equals("")) {
                chatPersonalTelTv.setText(userBean.mobile);
                // Permission is checked on each tap. Without it the tap only asks for permissions,
                // so dialling needs another tap after the grant.
                chatPersonalTelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 检查是否获得了指定的权限
                        int flag = ContextCompat.checkSelfPermission(PersonalDetailsActivity.this,
                                Manifest.permission.CALL_PHONE);

                        if (flag != PackageManager.PERMISSION_GRANTED) {
                            // 未授权，申请授权
                            PersonalDetailsActivity.this.requestPermissions();
                        } else {
                            LogUtils.d("PersonalDetailsActivity", "打电话权限已申请");
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still places the call.
                            Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userBean.mobile));
                            startActivity(phone);
                        }
                    }
                });
            } else {
                chatPersonalTelImg.setVisibility(View.GONE);
                chatPersonalTelTv.setText("无");
            }
        }
        chatPersonalLocationTv.setText(userBean.address);
        //显示身份信息
        //多个身份需要循环显示
        List<String> rolesList = userBean.roles;
        StringBuilder rolesBuilder = new StringBuilder();
        // A non-null roles list is preferred; otherwise rolesStr is parsed as a JSON array. Roles
        // ["A","B"] give "A B " with a trailing space. Parse errors are caught, and whatever was
        // appended before the error is still shown.
        try { //数据没有包裹 roles 进行拼接
            if (rolesList == null) {
                if (userBean.rolesStr != null && !"".equals(userBean.rolesStr)) {//如果有身份，将身份列表拼到界面上
                    JSONArray jsonArray = JSONObject.parseArray(userBean.rolesStr);
                    if (jsonArray != null) {
                        for (Object model : jsonArray) {
                            rolesBuilder.append(model + " ");
                        }
                    }
                }
            } else { //数据包裹 roles 进行拼接
                for (String model : rolesList) {
                    rolesBuilder.append(model + " ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String roleStr = rolesBuilder.toString();
        // With no roles, or when nothing was parsed, the fixed regular-member label is shown.
        chatPersonalMembership.setText("".equals(roleStr) ? "普通会员" : roleStr);

        //性别
        sex = userBean.sex;

        //根据性别更改显示图标
        if ("Sex-female".equals(sex)) {
            sexImg.setImageResource(R.mipmap.chat_woman_icon);
        } else {
            sexImg.setImageResource(R.mipmap.chat_man_icon);
        }

    }

    /**
     * 申请权限
     */
    private void requestPermissions() {

        // Requests five permissions at once; CALL_PHONE is the one the dial tap checks.
        String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

        BearUtils.checkAndRequestPermissions(PersonalDetailsActivity.this, PERMISSIONS);
    }

    /**
     * 查询好友关系
     */
    private void checkFriendRelation(String userId, String fromUserId) {
        //如果是点击自己头像进行个人资料查看，将发送消息按钮隐藏
        if (userId != null && !"".equals(userId)) {
            // Returns before any request for the viewer's own ID, leaving isFriend as the local
            // check set it.
            if (userId.equals(Settings.getString("USER_ID"))) {
                chatPersonalSendMessageBotton.setVisibility(View.GONE);
                chatPersonalDeleteRl.setVisibility(View.GONE);
                return;
            }
        }

        // user_id is the viewed user, from_user_id is the logged-in user.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", userId);//被查看的用户ID
        paramsMap.put("from_user_id", fromUserId);//当前登录用户ID
        String paramsJson = JSON.toJSONString(paramsMap);
        LogUtils.i("PersonalDetailsActivity", "好友关系paramsJson为：" + paramsJson);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerChat + "/user/getPersonRelation", paramsJson, new MyResultCallback<PersonRelationBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("PersonalDetailsActivity", "好友关系Err_Json为：" + JSON.toJSONString(request));
                // On error the button text follows isFriend, which keeps whatever the local check
                // set.
                chatPersonalSendMessageBotton.setText(isFriend ? "发信息" : "添加到通讯录");
                e.printStackTrace();
            }

            @Override
            public void onResponse(PersonRelationBean response) {
                // Only status 1 with a result changes anything. The server's answer replaces the
                // local isFriend and reapplies the matching layout.
                switch (response.getStatus()) {
                    case 1:

                        PersonRelationBean.ResultBean result = response.getResult();
                        if (result != null) {
                            isFriend = result.isIsFriend();
                            if (isFriend) {
                                chatPersonalSendMessageBotton.setText("发信息");
                                chatPersonalDeleteRl.setVisibility(View.VISIBLE);
                            } else {
                                // Same non-friend layout as checkLocalFriend, so both paths end
                                // with the same rows visible.
                                chatPersonalPhotos.setVisibility(View.GONE);
                                chatPersonalDeleteRl.setVisibility(View.GONE);
                                line4.setVisibility(View.GONE);
                                if (groupType == 2) {
                                    chatPersonalSignatureRl.setVisibility(View.VISIBLE);
                                }
                                line6.setVisibility(View.VISIBLE);
                                chatPersonalSourceRl.setVisibility(View.VISIBLE);
                                line7.setVisibility(View.VISIBLE);
                                chatPersonalSendMessageBotton.setText("添加到通讯录");
                            }
                        } else {
                            LogUtils.i("PersonalDetailsActivity", "没有找到-----相对应的用户名");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 提醒是否删除好友
     */
    public void showDeleteFriendDialog(final String targetId) {
        LogUtils.i("PersonalDetailsActivity", "弹出删除好友的提示框");
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("删除好友");
        // Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
        // be chosen.
        builer.setCancelable(false);
        builer.setMessage("确定要删除好友"+"\"" + account + "\"" + "吗？");

        /** 删除按钮设置 */
        builer.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i("PersonalDetailsActivity", "-------------删除好友");
                // The request is only started here, and finish runs without waiting for it. The
                // response handler still uses this activity for toasts and to open MCActivity.
                deleteFriend(targetId);
                dialog.dismiss();
                finish();
            }
        });

        /** 取消按钮设置 */
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i("PersonalDetailsActivity", "-------------取消删除");
                dialog.dismiss();
            }

        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /**
     * 删除好友
     */
    private void deleteFriend(final String delId) {
        // An empty or null ID sends nothing, and the dialog still closes the page.
        if (delId == null || "".equals(delId)) {
            return;
        }
        String userId = Settings.getString("USER_ID");//用户ID（已登录的用户）
        String targetId = delId;//被操作的对象ID

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", userId);
        paramsMap.put("target_id", targetId);

        String paramsJson = JSON.toJSONString(paramsMap);
        LogUtils.i("PersonalDetailsActivity", "删除好友paramsJson:" + paramsJson);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/delete", paramsJson, new OkHttpClientManager.ResultCallback<FriendAddOrDeleteBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("PersonalDetailsActivity", "删除好友出错：" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(PersonalDetailsActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(FriendAddOrDeleteBean response) {
                // Status 0 shows a failure toast, and status 1 does the cleanup. Any other status
                // gives no feedback.
                switch (response.getStatus()) {
                    case 0:
                        ToastUtils.showShortToast(PersonalDetailsActivity.this, "删除好友:" + "\"" + account + "\"" + "失败");
                        break;
                    case 1:
                        ToastUtils.showShortToast(PersonalDetailsActivity.this, "删除好友:" + "\"" + account + "\"" + "成功");
                        // On success, the conversation, the gathered messages and the new-friend
                        // verification records for this user are cleared first, then the friend
                        // link is removed.
                        MessageDatabase.getInstance().deleteConversation("tableDB", "0", delId, Settings.getString("USER_ID"), "0");
                        MessageDatabase.getInstance().deleteByIsGroupAndUser("gather", delId, "0");
                        MessageDatabase.getInstance().deleteMessagesByUser("newFriend",delId,"0");//清空验证信息列表中的记录
                        JoinMyFriend joinMyFriend = new JoinMyFriend();
                        joinMyFriend.setLoginUserId(Settings.getLong("USER_ID"));
                        // delId must be a decimal string here, as the other ID parses also
                        // require.
                        joinMyFriend.setFriendId(Long.parseLong(delId));
                        InfoDatabase.getInstance().removeFriend(joinMyFriend);
                        // After deletion the app opens MCActivity instead of returning to the
                        // stale chat screens.
                        startActivity(new Intent(PersonalDetailsActivity.this, MCActivity.class));
                        break;
                }
            }
        });
    }

}
