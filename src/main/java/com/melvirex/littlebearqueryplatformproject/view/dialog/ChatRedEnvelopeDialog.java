/*
 * Shows a centered, fixed-size card for receiving a red envelope, first laid out from the status
 * given at construction, and lets the user grab it through an HTTP call. The constructor only
 * stores its data. onCreate inflates the layout through the Activity that context must be, then
 * initViews fills the views and initListeners wires three clickable views to onClick. Tapping the
 * open image starts a spin and posts the grab request. The response callback then replaces
 * redEnvelopeGrabResult and, by its status, opens RedEnvelopeInfoShowActivity, rewrites the card
 * in place, or dismisses.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RedEnvelopeInfoShowActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGrabResultVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGradBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * @Description :收红包的弹出层
 */

public class ChatRedEnvelopeDialog extends Dialog implements View.OnClickListener {

    /**
     * Declared as bind targets for ChatRedEnvelopeDialog_ViewBinding; initViews also assigns each
     * of these seven fields itself with findViewById on contentView.
     */
    @BindView(R.id.red_envelope_alert_tv)
    TextView redEnvelopeAlertTv;
    @BindView(R.id.red_envelope_info_show_tv)
    TextView redEnvelopeInfoShowTv;
    @BindView(R.id.red_envelope_off_img)
    ImageView redEnvelopeOffImg;
    @BindView(R.id.user_head_img)
    SimpleDraweeView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.tv_red_envelope_description_tv)
    TextView tvRedEnvelopeDescriptionTv;
    @BindView(R.id.red_envelope_open_img)
    ImageView redEnvelopeOpenImg;
    /**
     * Must be an Activity, because onCreate casts it to inflate the layout; it is also used to
     * start RedEnvelopeInfoShowActivity and to show toasts.
     */
    private Context context;
    // 弹出框加载的布局
    private View contentView;
    /**
     * Passed unchanged as the isGroup extra of the details Activity.
     */
    private String isGroup;
    /**
     * Chooses the first card in initViews: 1 shows the description, 3 the expired text and 4 the
     * all-taken text; any other value leaves the layout as inflated.
     */
    private int status;
    private String description;
    /**
     * Sent as redEnvelopeId in the grab request body.
     */
    private String redEnvelopeId;
    /**
     * Must be non-null and carry a sender when onCreate runs, because initViews reads
     * getRedEnvelope().getUserEntity(); a grab answer overwrites it with response.getResult(),
     * which is checked for null before later use.
     */
    private RedEnvelopeGrabResultVo redEnvelopeGrabResult;
    /**
     * Holds the current spin so that a second tap, onStop or a status 3 or 4 answer can cancel it;
     * it stays null until the open image is first tapped.
     */
    private ObjectAnimator rotation;

    /**
     * Only stores the arguments; no view exists until onCreate, so nothing here touches the
     * layout.
     */
    public ChatRedEnvelopeDialog(Context context, String isGroup, int status, String description, String redEnvelopeId, RedEnvelopeGrabResultVo redEnvelopeGrabResultVo) {
        super(context);
        this.context = context;
        this.isGroup = isGroup;
        this.status = status;
        this.description = description;
        this.redEnvelopeId = redEnvelopeId;
        this.redEnvelopeGrabResult = redEnvelopeGrabResultVo;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置不显示标题  即对话框无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置dialog的布局背景为透明
        Window mWindow = getWindow();
        // Lets the layout's own background show in place of the default dialog frame.
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // 设置自定义的布局
        contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.red_envelope_show, null);
        setContentView(contentView);
        // A tap outside the card does not close it, but the back key still can.
        setCanceledOnTouchOutside(false);

        // 设置窗口属性
        mWindow.setLayout(DisplayUtils.dip2px(context, 325.0F), DisplayUtils.dip2px(context, 433.0F));
        mWindow.setGravity(Gravity.CENTER);

        // 初始化视图
        initViews();
        // 初始化事件的监听
        initListeners();
    }

    private void initViews() {

        redEnvelopeOffImg = (ImageView) contentView.findViewById(R.id.red_envelope_off_img);
        userHeadImg = (SimpleDraweeView) contentView.findViewById(R.id.user_head_img);
        userNameTv = (TextView) contentView.findViewById(R.id.user_name_tv);
        redEnvelopeAlertTv = (TextView) contentView.findViewById(R.id.red_envelope_alert_tv);
        tvRedEnvelopeDescriptionTv = (TextView) contentView.findViewById(R.id.tv_red_envelope_description_tv);
        redEnvelopeOpenImg = (ImageView) contentView.findViewById(R.id.red_envelope_open_img);
        redEnvelopeInfoShowTv = (TextView) contentView.findViewById(R.id.red_envelope_info_show_tv);


        // Statuses 3 and 4 hide the alert text and the open image, so no grab can be started; only
        // status 4 shows the link to the claim details.
        switch (status) {
            case 1:
                //红包成功
                tvRedEnvelopeDescriptionTv.setText(description);
                break;
            case 3:
                //红包已过期
                tvRedEnvelopeDescriptionTv.setText("该红包已超过24小时...");
                redEnvelopeAlertTv.setVisibility(View.GONE);
                redEnvelopeOpenImg.setVisibility(View.GONE);
                break;
            case 4:
                //已抢完
                tvRedEnvelopeDescriptionTv.setText("手慢了，红包派完了...");
                redEnvelopeAlertTv.setVisibility(View.GONE);
                redEnvelopeOpenImg.setVisibility(View.GONE);
                redEnvelopeInfoShowTv.setVisibility(View.VISIBLE);
                break;
        }

        // Nothing is null-checked here, so a grab result without a red envelope or a sender throws
        // while the dialog is being created.
        UserBean userEntity = redEnvelopeGrabResult.getRedEnvelope().getUserEntity();
        // 加载发红包用户的头像
        BitmapUtils.loadImage(context, userHeadImg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + userEntity.Avatar);
        userNameTv.setText(userEntity.trueName);
    }

    private void initListeners() {
        redEnvelopeOffImg.setOnClickListener(this);
        redEnvelopeOpenImg.setOnClickListener(this);
        redEnvelopeInfoShowTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //  关闭红包show
            case R.id.red_envelope_off_img:
                dismiss();
                break;
            // 查看领取红包的信息
            case R.id.red_envelope_info_show_tv:
                // Passes marker "0", where a grab passes "1" and the sender's own expired envelope
                // passes "3", then closes; after a status 4 answer this is the result that answer
                // stored.
                openRedEnvelopeInfo("0", redEnvelopeGrabResult);
                dismiss();
                break;

            // 打开红包
            case R.id.red_envelope_open_img:
                // 利用ObjectAnimator实现旋转动画
                if (rotation != null) rotation.cancel();
                // rotationY steps through keyframes from 45 to 315 degrees, skipping 180, in each
                // 1500 ms cycle.
                rotation = ObjectAnimator.ofFloat(redEnvelopeOpenImg, "rotationY", 45f, 90f, 135f, 225f, 270f, 315f);
                // The spin repeats with no limit until it is cancelled. Every grab outcome
                // either dismisses the dialog or hides this image, and both cancel the spin.
                rotation.setDuration(1500);//时间
                rotation.setRepeatCount(ValueAnimator.INFINITE);//-1代表无数次
                rotation.setRepeatMode(ValueAnimator.RESTART);//重新开始动画
                rotation.start();
                // The request is asynchronous, so the spin keeps going until one of the callbacks
                // handles the answer.
                grabRedEnvelope(isGroup, redEnvelopeId);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops an unfinished spin once the dialog stops, whether it was closed by dismiss or by
        // the back key.
        if (rotation != null) {
            rotation.cancel();
        }
    }

    //打开查看红包信息的Activity
    private void openRedEnvelopeInfo(String marker, RedEnvelopeGrabResultVo redEnvelopeGrabResultVo) {
        // The result can be null after a grab answer; then only a retry toast and an error log
        // appear and no Activity starts.
        if (redEnvelopeGrabResultVo != null) {
            Intent intent = new Intent(context, RedEnvelopeInfoShowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 创建Bundle对象，Bundle相当于一个简单的map集合
            Bundle mBundle = new Bundle();
            // The result travels inside a nested Bundle stored under "bundle", so the receiver
            // must read that Bundle before it can get "redEnvelopeGrabResultVo".
            mBundle.putSerializable("redEnvelopeGrabResultVo", redEnvelopeGrabResultVo);
            intent.putExtra("marker", marker);
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("description", description);
            intent.putExtra("bundle", mBundle);
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            LogUtils.logError("RedEnvelopeDialog", "抢红包出错:redEnvelopeGrabResultVo为空");
        }
    }

    //利用OkHttpClient抢红包
    private void grabRedEnvelope(String marker, String redEnvelopeId) {
        // The JSON body carries the socket session key, the stored user id and this envelope's id.
        Map<String, Object> map = new HashMap<>();
        map.put("sessionKey", ClientHandler.sessionKey);
        map.put("userId", Settings.getString("USER_ID"));
        map.put("redEnvelopeId", redEnvelopeId);
        // 将map转化成json数据
        String param = JSON.toJSONString(map);
        LogUtils.logDebugWithTag("RedEnvelopeDialog", "抢红包的参数：" + param);
        // Posts the JSON string to socketServerChat plus /redEnvelope/grabRedEnvelope and parses
        // the answer as RedEnvelopeGradBean.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/redEnvelope/grabRedEnvelope", param, new MyResultCallback<RedEnvelopeGradBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A transport failure closes the dialog first, which also ends the spin through
                // onStop, then logs the request body and shows the retry toast.
                ChatRedEnvelopeDialog.this.dismiss();
                LogUtils.logError("RedEnvelopeDialog", "抢红包出错:" + JSON.toJSONString(request.body()));
                e.printStackTrace();
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(RedEnvelopeGradBean response) {
                // A null body is handled like a failure: the dialog closes, a retry toast appears
                // and an error is logged.
                if (response == null) {
                    dismiss();
                    ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                    LogUtils.logError("RedEnvelopeDialog", "抢红包出错:response为空");
                } else {
                    // Stored before the code check so that openRedEnvelopeInfo and the status 3
                    // branch both see the server's latest result.
                    redEnvelopeGrabResult = response.getResult();
                    if (response.getCode() == 200) {//请求成功
                        // Status 0 means the grab failed, 1 grabbed, 2 grabbed earlier, 3 expired
                        // and 4 all taken; any other value only closes the dialog.
                        switch (response.getStatus()) {
                            //抢红包失败
                            case 0:
                                LogUtils.logDebugWithTag("RedEnvelopeDialog", "抢红包——失败");
                                ToastUtils.showShortToast(context, "抢红包失败");
                                dismiss();
                                break;
                            //抢到红包
                            case 1:
                                LogUtils.logDebugWithTag("RedEnvelopeDialog", "抢到—红包");
                                openRedEnvelopeInfo("1", redEnvelopeGrabResult);
                                dismiss();
                                break;
                            //已抢过
                            case 2:
                                LogUtils.logDebugWithTag("RedEnvelopeDialog", "红包——已抢过");
                                // An earlier grab opens the same details as a fresh grab, also
                                // with marker "1".
                                openRedEnvelopeInfo("1", redEnvelopeGrabResult);
                                dismiss();
                                break;
                            //已过期
                            case 3:
                                LogUtils.logDebugWithTag("RedEnvelopeDialog", "红包——已过期");
                                // This branch keeps the dialog showing, so onStop does not run yet
                                // and the spin has to be cancelled here.
                                rotation.cancel();
                                //红包已过期
                                tvRedEnvelopeDescriptionTv.setText("该红包已超过24小时...");
                                redEnvelopeAlertTv.setVisibility(View.GONE);
                                redEnvelopeOpenImg.setVisibility(View.GONE);

                                // Both values stay null unless the result and its red envelope are
                                // present; a null sender id ends the branch with a retry toast
                                // while the expired card stays open.
                                RedEnvelopeVo redEnvelope = null;
                                String redEnvelopeUserId = null;
                                if (redEnvelopeGrabResult != null) {
                                    redEnvelope= redEnvelopeGrabResult.getRedEnvelope();
                                }
                                if (redEnvelope != null) {
                                    // The numeric sender ID becomes text so it can be compared
                                    // with Settings.getString("USER_ID"); for example, 42 becomes "42".
                                    redEnvelopeUserId = "" + redEnvelope.getUserEntity().ID;
                                }
                                // 服务器异常处理
                                if (redEnvelopeUserId == null) {
                                    ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                                    LogUtils.logError("RedEnvelopeDialog", "抢红包出错:redEnvelopeUserId为空");
                                    break;
                                }
                                // 如果是自己发的红包跳到查看红包的Activity
                                if (Settings.getString("USER_ID").equals(redEnvelopeUserId)) {
                                    //打开查看自己红包是被谁抢了的信息的Activity
                                    openRedEnvelopeInfo("3", redEnvelopeGrabResult);

                                }
                                break;
                            //已抢完
                            case 4:
                                LogUtils.logDebugWithTag("RedEnvelopeDialog", "红包——已抢完");
                                // As with status 3 the dialog stays open, now with the details
                                // link, which passes the result just stored.
                                rotation.cancel();
                                //手慢了，红包派完了...
                                tvRedEnvelopeDescriptionTv.setText("手慢了，红包派完了...");
                                redEnvelopeAlertTv.setVisibility(View.GONE);
                                redEnvelopeOpenImg.setVisibility(View.GONE);
                                redEnvelopeInfoShowTv.setVisibility(View.VISIBLE);
                                break;
                            default:
                                dismiss();
                                break;
                        }
                    } else {
                        // 服务器错误
                        LogUtils.logDebugWithTag("RedEnvelopeDialog", "服务器错误状态：" + response.getStatusText());
                        // A code other than 200 logs the server's status text and closes the
                        // dialog without a toast.
                        dismiss();
                    }
                }
            }
        });
    }
}
