/*
 * Lets the user send a friend request to another user, with an editable remark, and reports the
 * server's answer as a toast. onCreate binds the views, reads the target user from the launching
 * Intent, pre-fills the remark and wires the two clickable views to onClick. Tapping the add
 * button checks connectivity, then sendAddFriendRequest posts a JSON body asynchronously and the
 * callback branches on the returned status and agree flags.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendAddOrDeleteBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 添加好友：确认信息
 */
public class AddFriendConfirmActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_add_friend_bt)
    TextView titleAddFriendBt;
    @BindView(R.id.add_friend_remark_msg_edt)
    EditText addFriendRemarkMsgEdt;

    /**
     * Set once in onCreate from the "userId" Intent extra; null when the extra is absent, in which
     * case sendAddFriendRequest returns without sending.
     */
    private String targetUserId;
    private String targetUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; binding first would find none of them.
        setContentView(R.layout.activity_add_friend_confirm);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        targetUserId=intent.getStringExtra("userId");
        targetUserName=intent.getStringExtra("userName");
        initViews();
        initData();
        setClickListeners();
    }

    private void initViews() {
        titleLayoutTv.setText("添加好友");
        // Pre-fills the remark with "我是" followed by the stored TRUE_NAME, so the user can send it
        // unchanged or edit it.
        addFriendRemarkMsgEdt.setText("我是" + Settings.getString("TRUE_NAME"));
    }

    private void initData() {

    }


    public void setClickListeners() {
        titleBackImgLayout.setOnClickListener(this);
        titleAddFriendBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img_layout:
                finish();
                break;
            case R.id.title_add_friend_bt:
                // The remark is read at tap time, so it includes any edits the user made to the
                // pre-filled text.
                String addFriendRemarkStr = addFriendRemarkMsgEdt.getText().toString();
                //添加好友请求
                if (BearUtils.isNetworkAvailable()) {
                    //联网发起好友申请
                    sendAddFriendRequest(targetUserId, addFriendRemarkStr);
                } else {
                    ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
                }
                break;
        }
    }

    private void sendAddFriendRequest(String userId, String addFriendRemarkStr) {
        // A null or empty target id ends the call silently, with no request and no toast.
        if (userId == null || "".equals(userId))
            return;
        //发起添加好友请求
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", Settings.getString("USER_ID"));
        map.put("target_id", userId);
        map.put("remark", addFriendRemarkStr);
        // fastjson turns the map into one JSON object with the keys user_id (the current user),
        // target_id and remark.
        String paramsJson = JSON.toJSONString(map);
        LogUtils.logInfoWithTag("AddFriendActivity", "发起添加好友请求:" + paramsJson);
        // The request runs asynchronously; the activity stays open until a success response calls
        // finish().
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/add", paramsJson,
                new MyResultCallback<FriendAddOrDeleteBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logErrorWithTag("AddFriendActivity", "onError:" + JSON.toJSONString(request));
                        e.printStackTrace();
                        // The application context is used, so the toast does not depend on this
                        // activity still being shown.
                        ToastUtils.showShortToast(AddFriendConfirmActivity.this.getApplicationContext(), "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(FriendAddOrDeleteBean response) {
                        // A null response is ignored with no message to the user.
                        if (response != null) {
                            // Status 0 means the server refused the request, 1 carries a result to
                            // inspect, and any other value is ignored.
                            switch (response.getStatus()) {
                                case 0:
                                    //发起添加好友申请失败
                                    LogUtils.logInfoWithTag("AddFriendActivity", "发起添加好友申请失败");
                                    ToastUtils.showShortToast(AddFriendConfirmActivity.this.getApplicationContext(), "发起添加好友申请失败");
                                    break;
                                case 1:
                                    // Each flag is turned into text with "" + so it can be
                                    // compared with the string "0" whatever type the getter
                                    // returns.
                                    String targetAgree = "" + response.getResult().getTargetAgree();
                                    String userAgree = "" + response.getResult().getUserAgree();
                                    // Both flags at 0 is read as an existing friendship; for
                                    // example targetAgree 0 and userAgree 0 show the duplicate
                                    // message and leave the activity open.
                                    if ("0".equals(targetAgree) && "0".equals(userAgree)) {
                                        LogUtils.logInfoWithTag("AddFriendActivity", "已经是好友，不能重复添加");
                                        ToastUtils.showShortToast(AddFriendConfirmActivity.this.getApplicationContext(), "已是好友，不能重复添加");
                                        break;
                                    }
                                    // 申请由自己发起时返回的 userId 是自己的 id
                                    if (Settings.getString("USER_ID").equals("" + response.getResult().getUserId())) {
                                        LogUtils.logInfoWithTag("AddFriendActivity", "发起添加好友申请成功");
                                        // finish() comes before the toast, which still shows
                                        // because it uses the application context.
                                        AddFriendConfirmActivity.this.finish();
                                        ToastUtils.showShortToast(AddFriendConfirmActivity.this.getApplicationContext(), "发起添加好友成功");
                                    } else {
                                        LogUtils.logInfoWithTag("AddFriendActivity", "该用户已申请加你为好友，请去系统消息确认");
                                        ToastUtils.showShortToast(AddFriendConfirmActivity.this.getApplicationContext(), "该用户已申请加你为好友，请去系统消息确认");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }
}
