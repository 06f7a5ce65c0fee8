package com.melvirex.littlebearqueryplatformproject.activity.chat;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.PoiInfo;
import com.gauss.recorder.SpeexPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.UploadFileCallBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.CompressBitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * @Description: 点击联系人后的消息聊天界面
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    //功能图标布局的高度
    private int functionsCoverHeight;
    @BindView(R.id.footer_for_functions)
    LinearLayout functionsCover;

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.text)
    ImageView text;

    private String account;
    private String chatType;// "0":point to point chat(singer)-数字或字符串，这个都无所谓，因为接口说传字符串
    private String groupId;
    private String businessId;
    //@的人的列表
    private HashMap<String, String> atUserMap;

    private List<chat.model.Message> messages;
    /**
     * volatile, so a value written by another thread is seen when onDestroy reads it.
     */
    private volatile MyThread loadThread;

    /**
     * Resolved once, when the activity instance is created.
     */
    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";
    private String cameraFileName;
    SpeexPlayer speexPlayer = null;

    CommandReceiver commandReceiver = new CommandReceiver();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED (0) is skipped, so RESULT_OK (-1) and any custom result codes from
        // the launched screens fall through to the switch.
        if (resultCode != 0) {
            switch (requestCode) {
                case 1://照相
                    if (BearUtils.hasSdCard()) {
                        try {
                            // 图片路径
                            String path = Environment.getExternalStorageDirectory().getPath() + "/xxgj/camera/" + cameraFileName;

                            if (!"".equals(path)) {
                                LogUtils.d("ChatActivity", "从相机返回图片path：" + path);
                                if (BearUtils.isNetworkAvailable()) {
                                    sendImageMessage(chatType, groupId, uiHandler, messages, path);
                                } else {
                                    ToastUtils.showToast(ChatActivity.this, "网络链接不可用，请检查网络");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                // Each picked image runs its own compress, save and upload chain and becomes a
                // separate message. Nothing is sent when the network is unavailable.
                case 0:     // 添加图片返回处理
                    if (data != null) {
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                        if (BearUtils.isNetworkAvailable()) {
                            for (LocalMedia media : selectList) {
                                sendImageMessage(chatType, groupId, uiHandler, messages, media.getPath());
                            }
                        } else {
                            ToastUtils.showToast(this, "网络链接不可用，请检查网络");
                        }
                    }
                    break;
                case 2://添加位置
                    if (BearUtils.hasSdCard()) {
                        // Location results must carry both the "locationPoiInfo" and
                        // "locationBitmap" extras; data and both extras are dereferenced without
                        // null checks.
                        PoiInfo locationPoiInfo = data.getParcelableExtra("locationPoiInfo");
                        byte[] bytes = data.getByteArrayExtra("locationBitmap");
                        // Final because the save and upload callbacks below capture it.
                        final Bitmap locationBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        LogUtils.d("ChatActivity", "locationText:" + locationPoiInfo.name + locationPoiInfo.address + "-----" + locationBitmap);

                        // 压缩图片
                        CompressBitmapUtils.saveBitmap(locationBitmap, "xxgj/photo", new CompressBitmapUtils.Callback() {
                            @Override
                            public void onSaved(final String filePath) {
                                // 上传图片
                                OkHttpClientManager.uploadFile(RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", new File(filePath),
                                        new MyResultCallback<UploadFileCallBean>() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                LogUtils.e("ChatActivity", "上传失败onFailure ");
                                                ToastUtils.showToast(ChatActivity.this, "发送位置失败，请稍后重试");
                                                e.printStackTrace();
                                            }

                                            @Override
                                            public void onResponse(UploadFileCallBean response) {
                                                LogUtils.i("ChatActivity", "上传成功 ");
                                                if (response != null) {
                                                    String imageUrl = response.getData().getUrl();
                                                    String imageName = response.getData().getFileName();
                                                    LogUtils.d("ChatActivity", "图片上传成功imageUrl：" + imageUrl + "，imageName:" + imageName);

                                                    chat.model.Message msg = new chat.model.Message();
                                                    msg.MessageType = MessageTypes.RichText.getValue();
                                                    // Content holds only the display text. The
                                                    // structured coordinates, name and address go into
                                                    // Args.
                                                    msg.Content = "[位置]" + locationPoiInfo.name + locationPoiInfo.address;
                                                    LogUtils.d("ChatActivity", "我的位置发送的消息内容为---：" + msg.Content);
                                                    // USER_ID must hold a numeric string. A
                                                    // NumberFormatException here is not caught inside
                                                    // this callback.
                                                    msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                                                    msg.Status = 2;

                                                    JSONObject obj = new JSONObject();

                                                    // 组装图片附加信息
                                                    putImageInfo(locationBitmap, filePath, obj);
                                                    obj.put("imgUrl", imageUrl);

                                                    // 填充聊天对象数据
                                                    fillChatTarget(chatType, msg, groupId, obj);

                                                    // 业务类型为 位置信息
                                                    msg.BusinessType = BusinessTypes.BUSI_TYPE_POSITION.getValue();

                                                    // 地理位置信息
                                                    obj.put("latitude", locationPoiInfo.location.latitude);
                                                    obj.put("longitude", locationPoiInfo.location.longitude);
                                                    obj.put("name", locationPoiInfo.name);
                                                    obj.put("address", locationPoiInfo.address);

                                                    msg.Args = obj;

                                                    messages.add(msg);

                                                    // The message is put in the list and saved before
                                                    // sending, so it is kept locally even if the send
                                                    // below throws; send errors are only printed.
                                                    MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                                                    // 消息发送部分
                                                    try {
                                                        // The message is put in the map under its uuid
                                                        // before the send, so it is already there when the
                                                        // send goes out.
                                                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                                                        MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // The what=0 message is posted only after the list
                                                    // has changed, so the handler always sees the new
                                                    // message.
                                                    Message mMessage = uiHandler.obtainMessage(0);
                                                    uiHandler.sendMessage(mMessage);
                                                }
                                            }
                                        });
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case 3://添加红包
                    String redEnvelopeId = data.getStringExtra("redEnvelopeId");
                    String redEnvelopeDescription = data.getStringExtra("redEnvelopeDescription");

                    chat.model.Message msg = new chat.model.Message();
                    msg.MessageType = MessageTypes.RedEnvelope.getValue();
                    // A missing description is concatenated as "[红包]null".
                    msg.Content = "[红包]" + redEnvelopeDescription;
                    LogUtils.d("ChatActivity", "我的红包描述内容为---：" + msg.Content);
                    // USER_ID must parse as a long. Nothing in this case catches the exception.
                    msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                    msg.Status = 2;

                    JSONObject obj = new JSONObject();

                    obj.put("redEnvelopeId", redEnvelopeId);
                    obj.put("redEnvelopeDescription", redEnvelopeDescription);

                    // 填充聊天对象数据
                    fillChatTarget(chatType, msg, groupId, obj);

                    msg.Args = obj;

                    messages.add(msg);

                    MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                    // 消息发送部分
                    try {
                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                        MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Message mMessage = uiHandler.obtainMessage(0);
                    uiHandler.sendMessage(mMessage);
                    break;
                case 4://@联系人
                    String atUserId = data.getStringExtra("atUserId");
                    String atUserName = data.getStringExtra("atUserName");
                    addAtUser(atUserId, atUserName);
                    break;
                case 20:
                    account = data.getStringExtra("newGroupName");
                    // A missing name shows an empty title instead of "null".
                    title.setText(account != null ? account : "");
                    break;
                default:
                    break;
            }
        }
    }

    private void addAtUser(String atUserId, String atUserName) {
        // A repeated id replaces the stored name, and this method never clears the map.
        atUserMap.put(atUserId, atUserName);
        try {
            String tempText = input.getText().toString();
            // The name is appended only when the text does not already end with it plus a space,
            // so picking the same person twice in a row adds one mention.
            if (!tempText.endsWith(atUserName + " ")) {
                String atUserStr = tempText + atUserName + " ";
                input.setText(atUserStr);
                input.setSelection(atUserStr.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("ChatActivity", "@id=" + atUserId + ",@Name=" + atUserName
                + ",@atUserMap大小=" + atUserMap.size() + ",@atUserMap地址=" + atUserMap);
    }


    /**
     * 填充IM消息对象的成员数据
     */
    private void fillChatTarget(String marker, chat.model.Message msg, String toNick, JSONObject obj) {
        // marker 0：（不是群聊）个人聊天（单聊）或者点对点聊天（客服聊天室聊天），1：群聊
        if (marker.equals("0")) {
            LogUtils.i("ChatActivity", "-----------------------------------------------p2p消息******************");
            msg.IsGroup = 0;
            msg.TargetId = Long.parseLong(toNick);
            // 业务类型为 p2p 点对点即时通信 或者 客服聊天
            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_P2P.getValue();
        } else {
            LogUtils.i("ChatActivity", "-----------------------------------------------群消息******************");
            obj.put("groupId", toNick);
            msg.IsGroup = 1;
            msg.TargetId = Long.parseLong(toNick);
            msg.groupId = Long.parseLong(toNick);
            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_ROOM.getValue();
        }
    }

    // 处理图片消息的发送
    private void sendImageMessage(String marker, String toNick, Handler mHandler, List<chat.model.Message> list, String path) {
        // The same compressed bitmap is later passed to putImageInfo, so the recorded width and
        // height are those of the compressed image. The size is taken from the saved file.
        Bitmap compBitmap = CompressBitmapUtils.getCompressedBitmap(path);// 通过图片文件路径生成压缩图片
        // 压缩图片
        CompressBitmapUtils.saveBitmap(compBitmap, "xxgj/photo", new CompressBitmapUtils.Callback() {
            @Override
            public void onSaved(final String filePath) {
                // 上传图片
                OkHttpClientManager.uploadFile(RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", new File(filePath),
                        new MyResultCallback<UploadFileCallBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                LogUtils.e("ChatActivity", "上传失败onFailure ");
                                ToastUtils.showToast(ChatActivity.this, "上传图片失败，请稍后重试");
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(UploadFileCallBean response) {
                                if (response != null) {
                                    String imageUrl = response.getData().getUrl();
                                    String imageName = response.getData().getFileName();
                                    LogUtils.d("ChatActivity", "图片上传成功imageUrl：" + imageUrl + "，imageName:" + imageName);

                                    chat.model.Message msg = new chat.model.Message();
                                    msg.MessageType = MessageTypes.ImageMessage.getValue();
                                    msg.Content = "[图片消息]";
                                    msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                                    msg.Status = 2;

                                    JSONObject obj = new JSONObject();
                                    // 组装图片附加信息
                                    putImageInfo(compBitmap, filePath, obj);
                                    obj.put("imgUrl", imageUrl);

                                    // 填充聊天对象数据
                                    fillChatTarget(marker, msg, toNick, obj);

                                    msg.Args = obj;

                                    list.add(msg);

                                    MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                                    // 消息发送部分
                                    try {
                                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                                        MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Message mMessage = mHandler.obtainMessage(0);
                                    mHandler.sendMessage(mMessage);
                                }
                            }
                        });
            }
        });
    }


    private void putImageInfo(Bitmap compBitmap, String path, JSONObject obj) {
        int bitmapWidth = compBitmap.getWidth();
        int bitmapHeight = compBitmap.getHeight();
        long length = new File(path).length();
        // The file length is turned into KB, rounded to two decimals. For example, 1234 bytes
        // gives 1.205078 KB, then 120.5078, rounded to 121, giving 1.21. A missing file has length
        // 0, which gives 0.0.
        float bitmapSize = Math.round(((float) length / 1024f) * 100) / 100f;
        String time = "";
        try {
            ExifInterface exif = new ExifInterface(path);
            String tag = ExifInterface.TAG_DATETIME;
            // getAttribute returns null when the file has no DateTime tag, so "bitmapTime" can be
            // null. It stays "" only if reading the EXIF throws.
            time = exif.getAttribute(tag);
        } catch (IOException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String updateTime = sdf.format(c.getTime());

        obj.put("bitmapWidth", bitmapWidth);
        obj.put("bitmapHeight", bitmapHeight);
        obj.put("bitmapSize", bitmapSize);
        obj.put("bitmapTime", time);
        obj.put("updateTime", updateTime);

        LogUtils.d("ChatActivity", "图片的宽度：" + bitmapWidth
                + "，高度：" + bitmapHeight + "，内存大小：" + bitmapSize + "K，时间：" + time + "，上传时间：" + updateTime);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is true only between onResume and onPause of this screen.
        CustomConfig.isInitialized = true;

        if ("0".equals(chatType)) {
            // Only p2p chats (chatType "0") reload the service status, and they do it on every
            // resume.
            loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        CustomConfig.isInitialized = false;

        ContentValues values = new ContentValues();
        values.put("unReadNum", 0);
        values.put("isAt", 0);
        // Every pause resets the unread count and the @ flag of this conversation in the "gather"
        // table. The update runs on the main thread.
        MessageDatabase.getInstance().updateByIsGroupAndUser("gather", values, chatType, groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 消息监听取消
        if (CustomConfig.clientHandler != null) {
            // The listener is removed first, so no new incoming messages reach this activity while
            // it is being torn down.
            CustomConfig.clientHandler.removeListener(messageListener3);
        }

        // A p2p chat with a non-empty businessId is the customer-service case. This is the same
        // test onKeyDown uses to show the exit dialog.
        if ("0".equals(chatType) && businessId != null && !businessId.equals("")) {
            loadCustomerServiceStatus(Settings.getString("USER_ID"), groupId, businessId);
        }

        if (loadThread != null) {
            loadThread.cancel();
        }
        messages.clear();

        // 释放播放语音的对象
        if (speexPlayer != null) {
            speexPlayer.b();
        }

        // commandReceiver must have been registered by this same instance. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(commandReceiver);

        // 移除所有待处理的消息，防止内存泄露
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if ("0".equals(chatType) && businessId != null && !businessId.equals("")) {
                showExitDialog();
            } else {
                finish();
            }
        }
        // Returning true consumes every key-down event, not only back, so other keys never reach
        // the default handling.
        return true;
    }

    /**
     * 弹出客服聊天结束的对话框
     */
    public void showExitDialog() {
        LogUtils.d("ChatActivity", "弹出客服聊天结束的提示框");

        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("客服聊天结束提醒");
        // Not cancelable, so the user must pick confirm or cancel. Back or an outside touch does
        // not close it.
        builer.setCancelable(false);
        builer.setMessage("离开此页面就会中断会话，想再与此人聊天需要在此商家的联系客服里找他哦");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.d("ChatActivity", "-------------确定");

                // 移除客服所有聊天记录
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int delete = MessageDatabase.getInstance().deleteByIsGroupAndUser("gather", groupId, "0");
                        LogUtils.d("ChatActivity", "删除客服记录" + (delete != -1 ? "成功" : "失败"));
                    }
                };
                // The delete runs on its own thread, and finish() below does not wait for it. The
                // log treats a return of -1 as failure.
                new Thread(runnable).start();

                dialog.dismiss();
                finish();
            }
        });

        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.d("ChatActivity", "-------------取消");
                // 点击取消
                dialog.dismiss();
            }
        });
        builer.show();
    }

    /**
     * mkdirs also creates missing parent directories. It reports failure by returning false, which
     * is ignored here. Nothing is created without an SD card.
     */
    public void ensureDirectory(String fileName) {
        if (BearUtils.hasSdCard()) {
            File file = new File(fileName);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtils.d(getClass().getName(), "没有准备好sd卡");
        }
    }

    /**
     * 设置功能图标布局的高度
     *
     * @param heightFormRoot
     */
    private void setFunctionsCoverHeight(int heightFormRoot) {
        // Heights of 100 px or less are ignored and the previous layout height is kept.
        if (heightFormRoot > 100) {
            functionsCoverHeight = heightFormRoot;
            LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, functionsCoverHeight);
            functionsCover.setLayoutParams(fl);
        }
    }

}
