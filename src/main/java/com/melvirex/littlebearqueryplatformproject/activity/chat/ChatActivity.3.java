package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;
import com.alibaba.fastjson.JSONObject;
import com.gauss.recorder.SpeexPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location.LocationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location.PointMapActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.ChatMoreFunctionAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.soundMessage.TalkActivity;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {
    //拍照图片文件名
    private String cameraFileName;
    //判断是否是群成员
    private boolean isGroupMember;


    //弹出菜单
    private PopupWindow popupWindow;
    //全部消息
    private List<Message> messages;

    //群成员信息
    private HashMap<String, UserBean> groupMembers;

    private volatile MyThread loadThread;

    //当前聊天对象id
    private String groupId;
    //对方名称
    private String account;
    // 群聊单聊标示
    private String chatType;

    @BindView(R.id.chatlistview)
    CustomRefreshListView chatlistview;

    String voiceDir = Environment.getExternalStorageDirectory().getPath()
            + "/xxgj/voice";

    SpeexPlayer speexPlayer = null;
    CommandReceiver commandReceiver = new CommandReceiver();

    private void restartLoadThread() {
        if (loadThread != null) {
            loadThread.cancel();
        }

        loadThread = new MyThread(this);
        loadThread.start();
    }

    private void requestAppPermissions() {
        BearUtils.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA});
    }

    //弹出更多功能键
    private GridView buildFunctionGrid() {
        int[] styleImage = new int[]{
                R.mipmap.chat_pick_photo,
                R.mipmap.chat_take_photo,
                R.mipmap.chat_process,
                R.mipmap.chat_standard,
                R.mipmap.chat_position,
                R.mipmap.chat_wallet,
                R.mipmap.chat_card
        };
        String[] styleName = new String[]{
                "图片",
                "拍摄",
                "装修流程",
                "装修标准",
                "位置",
                "红包",
                chatType.equals("0")?"语音聊天":"名片"
        };
        GridView group = (GridView) View.inflate(this,
                R.layout.popup_more_function, null);
        group.setAdapter(new ChatMoreFunctionAdapter(this, styleImage, styleName));
        group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if ("1".equals(chatType)&&!isGroupMember){
                    ToastUtils.show(getBaseContext(), "你不是群成员，申请后才可交流");
                    return;
                }

                switch (position) {
                    case 0:
                        //图片
                        //存在相机权限
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestAppPermissions();
                        } else {
                            LogUtils.debug("ChatActivity", "相机权限已申请");
                            PictureSelector.create(ChatActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(6)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .previewVideo(true)
                                    .compressGrade(3)
                                    .isCamera(false)
                                    .enableCrop(false)
                                    .compress(false)
                                    .compressMode(2)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(0, 0)
                                    .hideBottomControls(true)
                                    .isGif(true)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .forResult(0);
                        }
                        break;
                    case 1:
                        //拍摄
                        //存在相机权限
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestAppPermissions();
                        } else {
                            LogUtils.debug("ChatActivity", "相机权限已申请");
                            // 调用系统相机
                            Intent intentFromCapture = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // 判断存储卡是否可用，存储照片文件
                            if (BearUtils.hasSdcard()) {
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/xxgj/camera/");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                cameraFileName = System.currentTimeMillis() + ".png";
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(file, cameraFileName)));
                            }
                            startActivityForResult(intentFromCapture, 1);
                        }
                        break;
                    case 2:
                        //装修流程
                        ToastUtils.show(ChatActivity.this, "暂未开通");
                        break;
                    case 3:
                        //装修标准
                        ToastUtils.show(ChatActivity.this, "暂未开通");
                        break;
                    case 4:
                        //获取定位信息
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestAppPermissions();
                        } else {
                            LogUtils.debug("ChatActivity", "定位权限已申请");
                            Intent intent = new Intent(ChatActivity.this, LocationActivity.class);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case 5:
                        //激活红包
                        Intent intent = new Intent(ChatActivity.this, RedEnvelopeInfoSettingActivity.class);
                        //判断是私聊还是群聊
                        intent.putExtra("marker", chatType);
                        intent.putExtra("toNick", groupId);
                        if (chatType.equals("1")) {
                            intent.putExtra("groupNum", "" + groupMembers.size());
                        }
                        startActivityForResult(intent, 3);
                        break;
                    case 6:
                        //对话语音聊天
                        if ("0".equals(chatType)) {
                            if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.RECORD_AUDIO)
                                    != PackageManager.PERMISSION_GRANTED) {
                                requestAppPermissions();
                            } else {
                                LogUtils.debug("ChatActivity", "录音权限已申请");
                                Message conMsg = new Message();
                                conMsg.MessageType = MessageTypes.PhoneMessage.getValue();
                                conMsg.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_REQUESTTALK.getValue();
                                JSONObject obj = new JSONObject();
                                obj.put("userAvatar", Settings.getString("USER_IMG"));
                                obj.put("userName", Settings.getString("TRUE_NAME"));
                                conMsg.Args = obj;
                                conMsg.Content = "";
                                conMsg.TargetId = Long.parseLong(groupId);
                                conMsg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                                try {
                                    MinaClient.sendMessage(MinaClient.getConnectFuture(), conMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent = new Intent(ChatActivity.this, TalkActivity.class);
                                intent.putExtra("TALK_MODEL", TalkActivity.MODE_CALL);
                                intent.putExtra("toUserId", groupId);
                                intent.putExtra("toUserAvatar", getIntent().getStringExtra("avatar"));
                                intent.putExtra("toUserName", account);
                                startActivity(intent);
                            }

                        }
                        break;
                }
                popupWindow.dismiss();
            }
        });
        return group;
    }


    //适配聊天消息
    private ChatListViewAdapter chatListAdapter = null;
    //填充ListView控件
    private void refreshListView(boolean isSelesct) {
        if (chatListAdapter == null) {
            chatListAdapter = new ChatListViewAdapter(messages);
            chatlistview.setAdapter(chatListAdapter);
        } else {
            chatListAdapter.updateData(messages);
        }
        if (isSelesct && messages.size() >= 1) {
            chatlistview.setSelection(messages.size());
        }
    }

    private void setImageViewSize(View view, int bitmapHeight, int bitmapWidth, boolean isRich) {
        if (bitmapHeight > 0 && bitmapWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int showMaxPx = 120; //最长边预显示最大宽度dp
            int showMinPx = 60;
            if (bitmapHeight <= showMaxPx && bitmapWidth <= showMaxPx) {  //宽高都小于等于120dp的按比例拉伸显示
                int showWidth = DisplayUtils.dip2px(BaseApplication.getContext(), showMinPx);
                int showHeight = showWidth * bitmapHeight / bitmapWidth;
                layoutParams.width = showWidth;
                layoutParams.height = showHeight;
            } else {//宽高其中一个大于120dp的按比例压缩显示
                int showWidth;
                int showHeight;
                if (bitmapWidth > showMaxPx) {//宽度大于120dp时
                    showWidth = DisplayUtils.dip2px(BaseApplication.getContext(), showMaxPx);
                    showHeight = showWidth * bitmapHeight / bitmapWidth;
                } else { //高度大于120dp时
                    showHeight = DisplayUtils.dip2px(BaseApplication.getContext(), showMaxPx);
                    showWidth = showHeight * bitmapWidth / bitmapHeight;
                }
                if (isRich) {
                    int addHight = DisplayUtils.dip2px(BaseApplication.getContext(), 40.0F);
                    layoutParams.height = showHeight + addHight;
                } else {
                    layoutParams.height = showHeight;
                }
                layoutParams.width = showWidth;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置富文本内容
     *
     * @param msg
     * @param contentTv
     */
    private void setRichContent(final Message msg, TextView contentTv) {
        String contentStr = "";
        if (msg.Args != null) {
            int bitmapHeight = msg.Args.getIntValue("bitmapHeight");
            int bitmapWidth = msg.Args.getIntValue("bitmapWidth");
            setImageViewSize(contentTv, bitmapHeight, bitmapWidth, true);

            String latitude = msg.Args.getString("latitude");
            String longitude = msg.Args.getString("longitude");
            String address = msg.Args.getString("address");
            String name = msg.Args.getString("name");
            String imageUrl = msg.Args.getString("imgUrl");

            if (latitude != null && longitude != null && address != null && imageUrl != null
                    && !"".equals(latitude) && !"".equals(longitude) && !"".equals(address) && !"".equals(imageUrl)) {
                String imageurl = BearUtils.getImageUrl(imageUrl);
                if (name != null) {
                    contentStr = "[位置]" + TextUtils.htmlEncode(name) + TextUtils.htmlEncode(address) + "<br><img src=\"" + imageurl + "\"/>";
                } else {
                    contentStr = "[位置]" + TextUtils.htmlEncode(address) + "<br><img src=\"" + imageurl + "\"/>";
                }
            } else {
                if (msg.Content == null) {
                    contentStr = "";
                } else {
                    contentStr = msg.Content;
                }
            }
            LogUtils.verbose("ChatActivity", "富文本消息内容：" + contentStr);
        }

        Pattern.compile("").matcher("");

        if (!applyHrefLinks(contentTv, contentStr)) {

            RichText.a(contentStr)
                    .a(false)
                    .b(true)
                    .b(1)
                    .a(new OnUrlClickListener() { //富文本的超链接监听
                        @Override
                        public boolean a(String url) {
                            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
                            intent.putExtra("webUrl", url);
                            startActivity(intent);
                            LogUtils.info("ChatActivity", "富文本的超链接url=" + url);
                            return true;
                        }
                    })
                    .a(new ImageFixCallback() {
                        @Override
                        public void a(ImageHolder holder) {
                            LogUtils.info("ChatActivity", "富文本的onInit===holder=" + holder);
                        }

                        @Override
                        public void b(ImageHolder holder) {
                            LogUtils.info("ChatActivity", "富文本的onLoading===holder=" + holder);
                        }

                        @Override
                        public void a(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            LogUtils.info("ChatActivity", "富文本的onSizeReady===holder=" + holder + ",imageWidth=" + imageWidth + ",imageHeight=" + imageHeight + ",sizeHolder=" + sizeHolder);}

                        @Override
                        public void a(ImageHolder holder, int width, int height) {
                            LogUtils.info("ChatActivity", "富文本的onImageReady===holder=" + holder + ",width=" + width + ",height=" + height);
                        }

                        @Override
                        public void a(ImageHolder holder, Exception e) {
                            LogUtils.info("ChatActivity", "富文本的onFailure===holder=" + holder);
                            e.printStackTrace();
                        }
                    })
                    .a(new OnImageClickListener() { //富文本的图片监听
                        @Override
                        public void a(List<String> imageUrls, int position) {
                            showLocation(msg);
                        }
                    })
                    .c(R.mipmap.img_placeholder)
                    .d(R.mipmap.img_error)
                    .a(2)
                    .a(contentTv);
        }
    }
    /**
     * 显示位置信息
     *
     * @param msg
     */
    private void showLocation(Message msg) {
        String latitude = msg.Args.getString("latitude");
        String longitude = msg.Args.getString("longitude");
        String address = msg.Args.getString("address");
        String name = msg.Args.getString("name");
        if (latitude == null || longitude == null || address == null
                || "".equals(latitude) || "".equals(longitude) || "".equals(address)) {
            return;
        }
        Intent intent = new Intent(ChatActivity.this, PointMapActivity.class);
        LocationBean l = new LocationBean();
        l.setLatitude(Double.valueOf(latitude));
        l.setLongitude(Double.valueOf(longitude));
        l.setAddress(address);
        l.setLocName(name);
        intent.putExtra("pointInfo", (Parcelable) l);
        startActivity(intent);
    }

    /**
     * 设置位置信息
     *
     * @param msg
     * @param locationNameTv
     * @param locationAdressTv
     */
    private void setLocationInfo(Message msg, TextView locationNameTv, TextView locationAdressTv) {
        if (msg.Args != null) {
            String name = msg.Args.getString("name");
            String address = msg.Args.getString("address");
            if (name != null && !"".equals(name)) {
                locationNameTv.setText(name);
            }
            if (address != null && !"".equals(address)) {
                locationAdressTv.setText(address);
            }
            LogUtils.verbose("ChatActivity", "定位消息内容：" + name + address);
        }
    }

    // 把<a href=...>链接转成可点击的文本，没有链接时返回false
    private boolean applyHrefLinks(TextView textView, String htmlText) {
        try {
            String delHTMLStr = StrUtils.delHtmlTags(htmlText);
            SpannableString spannableString = new SpannableString(delHTMLStr);

            boolean isRichText = false;
            int lastStartIndex = 0;
            while (htmlText.contains("<a href=") && htmlText.contains("</a>")) {
                isRichText = true;
                int hrefStart = htmlText.indexOf("<a href=");
                int hrefEnd = htmlText.indexOf(">", hrefStart);
                int clickEnd = htmlText.indexOf("<", hrefEnd);
                String str1 = htmlText.substring(0, hrefStart);
                String str2 = htmlText.substring(hrefEnd + 1, clickEnd);
                String str3 = htmlText.substring(clickEnd + 4);
                String hrefStr = StrUtils.safeSubstring(htmlText, hrefStart + 8, hrefEnd, null);
                htmlText = str1 + str2 + str3;
                LogUtils.verbose("ChatActivity", "链接000：" + hrefStr);
                if (hrefStr != null && !"".equals(hrefStr)) {
                    if (hrefStr.startsWith("'") || hrefStr.startsWith("\"")) {
                        if (hrefStr.endsWith("'") || hrefStr.endsWith("' ") || hrefStr.endsWith("\"") || hrefStr.endsWith("\" ")) {

                            String hrefString = StrUtils.safeSubstring(hrefStr, 1,
                                    !(hrefStr.endsWith("'") || hrefStr.endsWith("\"")) ? hrefStr.length() - 2 : hrefStr.length() - 1, null);
                            LogUtils.verbose("ChatActivity", "链接111：" + hrefString);
                            if (hrefString != null && !"".equals(hrefString)) {
                                MyURLSpan clickableSpan = new MyURLSpan(hrefString);
                                int indexStart = delHTMLStr.indexOf(str2, lastStartIndex);
                                lastStartIndex = indexStart + str2.length();
                                spannableString.setSpan(clickableSpan, indexStart, lastStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                // 设置 textView点击时的背景色
                                textView.setHighlightColor(Color.parseColor("#36969696"));
                            }
                        }
                    }
                }
            }
            if (isRichText) {
                textView.setText(spannableString);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private class MyURLSpan extends URLSpan {
        private String linkUrl;

        public MyURLSpan(String url) {
            super(url);
            linkUrl = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
            intent.putExtra("webUrl", linkUrl);
            startActivity(intent);
            LogUtils.info("ChatActivity", "SpannableStr富文本的超链接url=" + linkUrl);
        }
    }


}
