/*
 * Settings screen for a one-to-one chat. onCreate reads the "marker" extra and, when it is "0",
 * the friend's id, name and avatar. It then registers a receiver for "BBBBB" broadcasts, fills the
 * header and the do-not-disturb switch, and attaches the switch listeners. The do-not-disturb flag
 * is cached through SPUtil under the current user id and the friend id. It is read from that cache
 * first and fetched from /relation/localSet only when no entry exists. It is written to the cache
 * before each push to /user/avoidRemind. Clearing history broadcasts a "notify" command and
 * deletes the conversation on a worker thread. A "finish" command on the same action closes the
 * screen.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupSettingResult;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.SlideSwitchView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChatInfoPersonalActivity extends BaseActivity {
    /**
     * The three fields below are filled only when this is "0"; for any other marker they stay
     * null.
     */
    private String marker;
    private String targetId ; // 好友Id
    private String account;// 备注名称
    private String avatar;//好友头像
    /**
     * Created along with the activity, registered in onCreate and unregistered in onDestroy, so
     * those two calls must stay paired.
     */
    CommandReceiver commandReceiver = new CommandReceiver();
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;

    @BindView(R.id.chat_top_botton)
    SlideSwitchView chatTopBotton;
    @BindView(R.id.chat_top)
    RelativeLayout chatTop;
    @BindView(R.id.chat_no_disturbing_botton)
    SlideSwitchView chatNoDisturbingBotton;
    @BindView(R.id.chat_no_disturbing)
    RelativeLayout chatNoDisturbing;
    @BindView(R.id.chat_file)
    RelativeLayout chatFile;
    @BindView(R.id.chat_background_setting)
    RelativeLayout chatBackgroundSetting;
    @BindView(R.id.chat_content_clear)
    RelativeLayout chatContentClear;
    @BindView(R.id.chat_content_show)
    RelativeLayout chatContentShow;
    @BindView(R.id.chat_report)
    RelativeLayout chatReport;
    @BindView(R.id.friend_headimg)
    SimpleDraweeView friendHeadimg;
    @BindView(R.id.friend_name)
    TextView friendName;
    @BindView(R.id.chat_group_add_img)
    ImageView chatGroupAddImg;
    @BindView(R.id.group_friend_gv)
    GridView groupFriendGv;
    @BindView(R.id.chat_frind_ll)
    LinearLayout chatFrindLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_info_setting);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        marker = intent.getStringExtra("marker");//群聊或者单聊marker
        if ("0".equals(marker)) {
            targetId = intent.getStringExtra("targetId");
            account = intent.getStringExtra("account");
            avatar = intent.getStringExtra("avatar");
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BBBBB");
        // Passing a permission string built from the package name means only broadcasts from
        // senders holding that permission are delivered to this receiver.
        registerReceiver(commandReceiver, intentFilter, getPackageName() + ".permission.APP_COMMAND", null);
        // The header and the stored switch state are applied before the switch listeners are
        // attached.
        loadContactInfo();
        setupSwitchListeners();
    }

    private void setupSwitchListeners() {
        // The top-chat switch only shows a toast; nothing is cached or sent to the server.
        chatTopBotton.setOnStateChangedListener(new SlideSwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean state) {
                if (state) {
                    ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "置顶打开");
                } else {
                    ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "置顶关闭");
                }
            }
        });
        chatNoDisturbingBotton.setOnStateChangedListener(new SlideSwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean state) {
                // Without a network connection the change is neither cached nor pushed, and only a
                // warning toast appears.
                if (BearUtils.isNetworkAvailable()) {
                    if (state) {
                        // The cache is written before the push and is not rolled back if the push
                        // fails, so the next visit shows the new state regardless of the server
                        // reply.
                        SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId, true);
                        pushNoDisturbing(true);
                    } else {
                        SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId, false);
                        pushNoDisturbing(false);
                    }
                } else {
                    ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "网络链接不可用，请检查网络");
                }
            }
        });
    }

    private void loadContactInfo() {
        if ("0".equals(marker)) {//好友聊天设置
            LogUtils.logInfoWithTag("ChatInfoNewActivity", "头像路经avatar==" + avatar);
            // Only null falls back to the placeholder; an empty string is still passed to
            // loadImage with just the server prefix.
            if (avatar != null) {
                BitmapUtils.loadImage(ChatInfoPersonalActivity.this, friendHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + avatar);
            } else {
                friendHeadimg.setImageResource(R.mipmap.img_placeholder);
            }
            friendName.setText(account);
            // When a cached entry exists the server is not asked, so the switch reflects the last
            // value written locally.
            if (SPUtil.contains(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId)) {
                // The default is false, and the Boolean cast holds because every write in this
                // class stores a boolean.
                boolean state = (Boolean) SPUtil.get(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId, false);
                if (!state) {
                    LogUtils.logInfoWithTag("ChatInfoNewActivity", "获取个人设置false");
                    chatNoDisturbingBotton.setChecked(false);
                } else {
                    chatNoDisturbingBotton.setChecked(true);
                    LogUtils.logInfoWithTag("ChatInfoNewActivity", "获取个人设置true");
                }
            } else {
                LogUtils.logInfoWithTag("ChatInfoNewActivity", "获取个人设置信息null");
                // With no cached entry and no network, nothing is fetched and the switch keeps its
                // layout state.
                if (BearUtils.isNetworkAvailable()) {
                    fetchPersonalSettings();
                }
            }
        }
    }

    /**
     * Posts user_id, friend_id and type "0" as JSON built with fastjson. A status of 1 maps the
     * result to the switch and caches it. A status of 0 shows the server's statusText, and any
     * other status is ignored. For example, a result of "1" caches true and checks the switch.
     */
    private void fetchPersonalSettings() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", Settings.getString("USER_ID"));
        params.put("friend_id", targetId);
        params.put("type", "0");
        String paramsJson = JSON.toJSONString(params);
        LogUtils.logInfoWithTag("ChatInfoNewActivity", "获取个人设置信息的参数：" + paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat+"/relation/localSet", paramsJson, new MyResultCallback<GroupSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The error path only logs, so nothing is cached and the fetch is retried the next
                // time the screen opens with network available.
                LogUtils.logError("ChatInfoNewActivity", "获取个人设置信息出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(GroupSettingResult response) {
                switch (response.getStatus()) {
                    case 1:
                        LogUtils.logInfoWithTag("ChatInfoNewActivity", "获取个人设置信息成功");
                        String result = response.getResult();
                        if ("0".equals(result)) {//false 没有消息免扰
                            SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId, false);
                            chatNoDisturbingBotton.setChecked(false);
                        } else if ("1".equals(result)) {//true 有
                            SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId, true);
                            chatNoDisturbingBotton.setChecked(true);
                        } else {//按照false处理
                            SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), targetId, false);
                            chatNoDisturbingBotton.setChecked(false);
                        }
                        break;
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoNewActivity", "获取个人设置信息失败:" + response.getStatusText());
                        ToastUtils.showShortToast(ChatInfoPersonalActivity.this,
                                "获取个人设置信息失败:" + response.getStatusText());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Most entries only show a toast. The back item, clear history, the avatar and the add-group
     * image are the only ones that do more.
     */
    @OnClick({R.id.title_back_img_layout, R.id.chat_top_botton, R.id.chat_no_disturbing_botton, R.id.chat_file, R.id.chat_background_setting, R.id.chat_content_show, R.id.chat_content_clear, R.id.chat_report, R.id.friend_headimg, R.id.chat_group_add_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img_layout:
                onBackPressed();
                break;
            case R.id.chat_top_botton:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "置顶");
                break;
            case R.id.chat_no_disturbing_botton:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "消息免扰");
                break;
            case R.id.chat_file:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "聊天文件");
                break;
            case R.id.chat_background_setting:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "设置当前背景");
                break;
            case R.id.chat_content_show:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "查找聊天内容");
                break;
            case R.id.chat_content_clear:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "清空聊天内容");
                // The broadcast goes out before deletion starts. This activity's own receiver
                // ignores "notify", so only other receivers of the action react to it.
                Intent intent2 = new Intent();
                intent2.setAction("BBBBB");
                intent2.putExtra("cmd", "notify");
                sendBroadcast(intent2);
                clearChatHistory();
                break;
            case R.id.chat_report:
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this, "举报");
                break;

            case R.id.friend_headimg://跳转到个人详情页面
                // Forwards the same marker and friend fields this screen received, so the details
                // page sees the same friend.
                Intent in = new Intent(this, PersonalDetailsActivity.class);
                in.putExtra("marker", "0");
                in.putExtra("targetId", targetId);
                in.putExtra("account", account);
                in.putExtra("avatar", avatar);
                startActivity(in);
                break;

            case R.id.chat_group_add_img:
                // Passes marker "1" together with the friend id to the add-group screen.
                Intent addGroupIntent = new Intent(this, AddGroupChatActivity.class);
                addGroupIntent.putExtra("marker", "1");
                addGroupIntent.putExtra("targetId", targetId);
                startActivity(addGroupIntent);
                break;
        }
    }

    /*清空聊天记录*/
    private void clearChatHistory() {
        // The database delete runs on a plain thread to keep it off the main thread. Its result is
        // only logged, and no UI is updated afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int deleted =
                        MessageDatabase.getInstance().deleteConversation("tableDB", "0", targetId,
                                Settings.getString("USER_ID"), "0");
                LogUtils.logInfoWithTag("ChatInfoNewActivity", "删除信息返回的状态=" + deleted);
                // Only -1 counts as failure; any other return value, including zero, is logged as
                // success.
                if (deleted != -1) {//删除成功
                    LogUtils.logInfoWithTag("ChatInfoNewActivity", "删除好友信息成功");
                } else {
                    LogUtils.logInfoWithTag("ChatInfoNewActivity", "删除好友信息失败");
                }
            }
        }).start();
    }


    /**
     * @param isCheck true 消息免扰 false 取消消息免扰
     */
    private void pushNoDisturbing(boolean isCheck) {
        // Uses the same user_id, type and friend_id as fetchPersonalSettings, plus the status
        // flag; true sends "1" and false sends "0".
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", Settings.getString("USER_ID"));
        params.put("type", "0");
        params.put("friend_id", targetId);
        params.put("status", isCheck ? "1" : "0");//0 不屏蔽 1屏蔽
        String paramsJson = JSON.toJSONString(params);
        LogUtils.logInfoWithTag("修改消息免打扰的paramsJson:", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat+"/user/avoidRemind", paramsJson, new MyResultCallback<GroupSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ChatInfoNewActivity", "修改消息免打扰出错：" + JSON.toJSONString(request));
                e.printStackTrace();
                // The cache was already changed before this request, so after an error the local
                // state and the server may differ until the user toggles again.
                ToastUtils.showShortToast(ChatInfoPersonalActivity.this,
                        "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GroupSettingResult response) {
                // Status 1 only logs and status 0 shows the server's statusText; any other status
                // is silently ignored.
                switch (response.getStatus()) {
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoNewActivity", "免打扰状态修改失败:" + response.getStatus());
                        ToastUtils.showShortToast(ChatInfoPersonalActivity.this, response.getStatusText());
                        break;
                    case 1:
                        LogUtils.logInfoWithTag("ChatInfoNewActivity", "免打扰状态修改成功");
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; without this the activity would stay
        // referenced after it is destroyed.
        unregisterReceiver(commandReceiver);
    }

    /**
     * Declared as an inner class so that onReceive can call this activity's finish.
     */
    public class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra("cmd");
            // Any other cmd value, including the "notify" this activity sends itself, is ignored.
            if ("finish".equals(cmd)) {
                finish();
                LogUtils.logInfoWithTag("ChatInfoNewActivity", "-------------------------"
                        + "关闭ChatInfoNewActivity页面。。。。");
            }
        }
    }
}
