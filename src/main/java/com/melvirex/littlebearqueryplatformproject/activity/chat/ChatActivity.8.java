package com.melvirex.littlebearqueryplatformproject.activity.chat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import chat.enums.MessageTypes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.chat.BubbleImageView;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatVoicePlayAnimation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 *
 * 聊天activity
 *
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {
    private String account;
    private String avatar;
    /**
     * 用于聊天的globle，聊天类型，是私聊还是群聊
     */
    private String chatType;
    /**
     * 群组id
     */
    private String groupId;
    /**
     * Gives a 24-hour timestamp that is always 19 characters long. SimpleDateFormat is not
     * thread-safe, so use this instance from one thread only.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Resolved once, when the activity is constructed. The voice download path below builds the
     * same folder again.
     */
    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";
    /**
     * Keyed by user id as a string. Rows look it up with "" + msg.UserId.
     */
    private HashMap<String, UserBean> friendMap;
    private List<chat.model.Message> messages;
    /**
     * Holds the player created by the latest voice tap. Each tap overwrites it.
     */
    SpeexPlayer speexPlayer = null;
    CommandReceiver commandReceiver = new CommandReceiver();
    private boolean needRefresh;
    /**
     * 当前聊天的群组类型
     */
    private int groupType = 0;
    /**
     * This posts message 0 to the handler only when more than 200 ms have passed since lastTime.
     * With lastTime 1000, a run at 1150 or 1200 sends nothing, while 1201 sends. The runnable
     * never reschedules itself.
     */
    Runnable delaySendRunnable = new Runnable() {
        @Override
        public void run() {
            // currentTime is updated on every run, whether or not a message is then sent.
            currentTime = System.currentTimeMillis();
            // 距上次记录的时间超过200毫秒才发送消息
            if (currentTime - lastTime > 200L) {
                Message mMessage = handler.obtainMessage(0);
                handler.sendMessage(mMessage);
            }
        }
    };

    /**
     * Holder for a received location row. It binds the receive-side location container, name and
     * address.
     */
    class ViewHolder12 extends ViewHolder {

        public ViewHolder12(View v) {
            super(v);
            locationLayout = (LinearLayout) v.findViewById(R.id.location_receive_ll);
            locationNameView = (TextView) v.findViewById(R.id.location_receive_name);
            addressView = (TextView) v.findViewById(R.id.location_receive_adress);
        }

        LinearLayout locationLayout;
        TextView locationNameView;
        TextView addressView;
    }

    /**
     * Holder for a sent location row. It uses the send-side ids of the same three views.
     */
    class ViewHolder11 extends ViewHolder {
        public ViewHolder11(View v) {
            super(v);
            locationLayout = (LinearLayout) v.findViewById(R.id.location_send_ll);
            locationNameView = (TextView) v.findViewById(R.id.location_send_name);
            addressView = (TextView) v.findViewById(R.id.location_send_adress);
        }

        LinearLayout locationLayout;
        TextView locationNameView;
        TextView addressView;
    }

    /**
     * Holder for a received red envelope. It differs from ViewHolder9 only in its container id.
     */
    class ViewHolder10 extends ViewHolder {
        public ViewHolder10(View v) {
            super(v);
            stateView = (TextView) v.findViewById(R.id.tv_red_envelope_state);
            typeView = (TextView) v.findViewById(R.id.red_envelope_type_tv);
            descriptionView = (TextView) v.findViewById(R.id.tv_red_envelope_description);
            envelopeLayout = (RelativeLayout) v.findViewById(R.id.rl_red_envelope_receive);
        }

        TextView stateView;
        TextView typeView;
        TextView descriptionView;
        RelativeLayout envelopeLayout;
    }

    /**
     * Holder for a sent red envelope. The state, type and description ids are shared with the
     * receive layout.
     */
    class ViewHolder9 extends ViewHolder {
        public ViewHolder9(View v) {
            super(v);
            stateView = (TextView) v.findViewById(R.id.tv_red_envelope_state);
            typeView = (TextView) v.findViewById(R.id.red_envelope_type_tv);
            descriptionView = (TextView) v.findViewById(R.id.tv_red_envelope_description);
            envelopeLayout = (RelativeLayout) v.findViewById(R.id.rl_red_envelope_send);
        }

        TextView stateView;
        TextView typeView;
        TextView descriptionView;
        RelativeLayout envelopeLayout;
    }

    /**
     * Holder for a received voice row. voiceIcon is the view the play animation runs on.
     */
    class ViewHolder6 extends ViewHolder {
        public ViewHolder6(View v) {
            super(v);
            contentView = (TextView) v.findViewById(R.id.content);
            voiceIcon = (ImageView) v.findViewById(R.id.voice_receive_icon);
            voiceLayout = (RelativeLayout) v.findViewById(R.id.voice_receive_ll);
        }

        TextView contentView;
        ImageView voiceIcon;
        RelativeLayout voiceLayout;
    }

    /**
     * Holder for a sent voice row. It mirrors ViewHolder6 with send-side ids.
     */
    class ViewHolder5 extends ViewHolder {
        public ViewHolder5(View v) {
            super(v);
            contentView = (TextView) v.findViewById(R.id.content);
            voiceIcon = (ImageView) v.findViewById(R.id.voice_send_icon);
            voiceLayout = (RelativeLayout) v.findViewById(R.id.voice_send_ll);
        }

        TextView contentView;
        ImageView voiceIcon;
        RelativeLayout voiceLayout;
    }

    /**
     * Holder for a received image. Its bubble view is filled with a Bitmap, not a drawable.
     */
    class ViewHolder4 extends ViewHolder {
        public ViewHolder4(View v) {
            super(v);
            imageView = (BubbleImageView) v.findViewById(R.id.image);
        }

        BubbleImageView imageView;
    }

    /**
     * Binds one row per message. It reads from the activity's messages list and picks the layout
     * and holder by getItemViewType.
     */
    public class ChatListViewAdapter extends BaseAdapter {
        private List<chat.model.Message> items = new ArrayList<>();

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only the one holder that matches this row's type is ever assigned. The other ten
            // stay null for the whole call, so each display case must touch only its own holder.
            ViewHolder0 holder0 = null;
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            ViewHolder3 holder3 = null;
            ViewHolder4 holder4 = null;
            ViewHolder5 holder5 = null;
            ViewHolder6 holder6 = null;
            ViewHolder9 holder9 = null;
            ViewHolder10 holder10 = null;
            ViewHolder11 holder11 = null;
            ViewHolder12 holder12 = null;
            // The view types pair up, with odd for sent and even for received. 1/2 are text, 3/4
            // image, 5/6 voice, 7/8 rich text, 9/10 red envelope and 11/12 location. 0 is a
            // withdrawn message, whichever side it came from.
            final int type = getItemViewType(position);
            // The row's data is taken from the activity's messages list at this position.
            final chat.model.Message msg = messages.get(position);
            LogUtils.logInfoWithTag("ChatActivity", "type:==" + type + ",position:" + position);
            // Every bind serializes the whole message to JSON for a verbose log line.
            LogUtils.logVerbose("ChatActivity", "hashCode:" + msg.hashCode()
                    + ",消息：" + JSON.toJSONString(msg));
            // The previous row's Created time is passed alongside this one's. Row 0 has no
            // predecessor, so it is compared with itself and both arguments are the same Date.
            Date msgCurrentTime = msg.Created;
            Date msgBeforeTime;
            if (position > 0) {
                msgBeforeTime = messages.get(position - 1).Created;
            } else {
                msgBeforeTime = msgCurrentTime;
            }
            // A fresh row is inflated for this view type. Its holder is stored with setTag(int,
            // Object), keyed by the layout's own resource id. Android accepts only resource ids as
            // tag keys, so the layout id serves as a key that is unique per layout. Types 7 and 8
            // reuse the text layouts, and with them the keys of types 1 and 2.
            if (convertView == null) {
                switch (type) {
                    case 0://撤回的消息
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_withdraw, null);
                        holder0 = new ViewHolder0(convertView);
                        convertView.setTag(R.layout.item_chat_withdraw, holder0);
                        break;
                    case 1:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_send, null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(R.layout.item_chat_text_send, holder1);
                        break;
                    case 2:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_receive, null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(R.layout.item_chat_text_receive, holder2);
                        break;
                    case 3:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_image_send, null);
                        holder3 = new ViewHolder3(convertView);
                        convertView.setTag(R.layout.item_chat_image_send, holder3);
                        break;
                    case 4:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_image_receive, null);
                        holder4 = new ViewHolder4(convertView);
                        convertView.setTag(R.layout.item_chat_image_receive, holder4);
                        break;
                    case 5:// 发送语音
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_voice_send, null);
                        holder5 = new ViewHolder5(convertView);
                        // The voice icon is made visible only when the row is first inflated.
                        // Recycled rows keep whatever visibility they had.
                        holder5.voiceIcon.setVisibility(View.VISIBLE);
                        convertView.setTag(R.layout.item_chat_voice_send, holder5);
                        break;
                    case 6:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_voice_receive, null);
                        holder6 = new ViewHolder6(convertView);
                        holder6.voiceIcon.setVisibility(View.VISIBLE);
                        convertView.setTag(R.layout.item_chat_voice_receive, holder6);
                        break;
                    case 7:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_send, null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(R.layout.item_chat_text_send, holder1);
                        break;
                    case 8:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_receive, null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(R.layout.item_chat_text_receive, holder2);
                        break;
                    case 9:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_red_envelope_send, null);
                        holder9 = new ViewHolder9(convertView);
                        convertView.setTag(R.layout.item_chat_red_envelope_send, holder9);
                        break;
                    case 10:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_red_envelope_receive, null);
                        holder10 = new ViewHolder10(convertView);
                        convertView.setTag(R.layout.item_chat_red_envelope_receive, holder10);
                        break;
                    case 11:// 发送定位
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_location_send, null);
                        holder11 = new ViewHolder11(convertView);
                        convertView.setTag(R.layout.item_chat_location_send, holder11);
                        break;
                    case 12:// 接收定位
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_location_receive, null);
                        holder12 = new ViewHolder12(convertView);
                        convertView.setTag(R.layout.item_chat_location_receive, holder12);
                        break;

                }

            } else {
                // A recycled row is read back with the same layout-id key it was stored under.
                // This only finds a holder when ListView hands back a view inflated for the same
                // type. A view of another layout returns null for this key. Keep the inflate
                // switch and this switch in step whenever a type is added or changed.
                switch (type) {
                    case 0://撤回消息
                        holder0 = (ViewHolder0) convertView.getTag(R.layout.item_chat_withdraw);
                        break;
                    case 1:// 发送文本消息
                        holder1 = (ViewHolder1) convertView.getTag(R.layout.item_chat_text_send);
                        break;
                    case 2:// 接收文本消息
                        holder2 = (ViewHolder2) convertView.getTag(R.layout.item_chat_text_receive);
                        break;
                    case 3:// 发送图片
                        holder3 = (ViewHolder3) convertView.getTag(R.layout.item_chat_image_send);
                        break;
                    case 4:// 接收图片
                        holder4 = (ViewHolder4) convertView.getTag(R.layout.item_chat_image_receive);
                        break;
                    case 5:// 发送语音
                        holder5 = (ViewHolder5) convertView.getTag(R.layout.item_chat_voice_send);
                        break;
                    case 6:// 接收语音
                        holder6 = (ViewHolder6) convertView.getTag(R.layout.item_chat_voice_receive);
                        break;
                    case 7:// 发送富文本
                        holder1 = (ViewHolder1) convertView.getTag(R.layout.item_chat_text_send);
                        break;
                    case 8:// 接收富文本
                        holder2 = (ViewHolder2) convertView.getTag(R.layout.item_chat_text_receive);
                        break;
                    case 9:// 发送红包
                        holder9 = (ViewHolder9) convertView.getTag(R.layout.item_chat_red_envelope_send);
                        break;
                    case 10:// 接收红包
                        holder10 = (ViewHolder10) convertView.getTag(R.layout.item_chat_red_envelope_receive);
                        break;
                    case 11:// 发送定位
                        holder11 = (ViewHolder11) convertView.getTag(R.layout.item_chat_location_send);
                        break;
                    case 12:// 接收定位
                        holder12 = (ViewHolder12) convertView.getTag(R.layout.item_chat_location_receive);
                        break;
                }
            }
            // 显示  数据
            switch (type) {
                case 0://撤回的消息
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder0.timeView);
                    // The stored USER_ID must parse as a long. A missing or non-numeric value
                    // throws NumberFormatException while a withdrawn row is being bound.
                    long userId = Long.parseLong(Settings.getString("USER_ID"));
                    // A withdrawal by the current user shows fixed text. Anyone else's shows the
                    // message Content as sent.
                    holder0.contentView.setText(userId == msg.UserId ? "你撤回了一条消息" : msg.Content);
                    break;
                case 1://发送文本消息
                    holder1.contentView.setText(msg.Content);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder1.timeView);
                    setSendStatus(holder1, msg.Status);
                    setHeadAndName(true, holder1.avatarView, holder1.nameView, avatar, friendMap, "" + msg.UserId);
                    // Listeners are set again on every bind because views are recycled. Each new
                    // listener replaces the old one, so its closure sees this row's msg and
                    // position.
                    holder1.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的TextView");
                            // For sent rows the third flag is always true, and for received rows
                            // it is always false. Text passes true, true. Images and locations
                            // pass true, false. Voice and rich text pass false, false.
                            showMoreDialog(messages, true, true, true, position);
                            return true;
                        }
                    });
                    holder1.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resend gets the whole list as well as the message, so it can act on
                            // the list.
                            resendMessage(messages, msg);
                        }
                    });
                    holder1.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            // Tapping your own avatar passes the stored USER_ID, not msg.UserId,
                            // as targetId. groupType, groupId and marker "1" are sent the same way
                            // for every avatar.
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // 将用户id传递给详情activity
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 2://接收文本消息
                    holder2.contentView.setText(msg.Content);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder2.timeView);
                    setHeadAndName(false, holder2.avatarView, holder2.nameView, avatar, friendMap, "" + msg.UserId);
                    holder2.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的TextView");
                            showMoreDialog(messages, true, true, false, position);
                            return true;
                        }
                    });
                    //查看别人资料
                    holder2.avatarView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A message whose UserId is -10000 opens no profile. The check
                            // compares the id's string form.
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // 将用户id传递给详情activity
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 3://发送图片
                    // Bubble size comes from Args "bitmapHeight" and "bitmapWidth", passed height
                    // first. getIntValue yields 0 for a missing key. With null Args, neither the
                    // size nor the image is set.
                    if (msg.Args != null) {
                        int bitmapHeight = msg.Args.getIntValue("bitmapHeight");
                        int bitmapWidth = msg.Args.getIntValue("bitmapWidth");
                        setBubbleSize(holder3.imageView, bitmapHeight, bitmapWidth, false);
                        String imgUrl = msg.Args.getString("imgUrl");
                        if (imgUrl != null && !("").equals(imgUrl)) {
                            String httpurl = BearUtils.toAbsoluteUrl(imgUrl);
                            // This final copy exists because the anonymous Glide target can only
                            // capture effectively final locals. holder3 itself is reassigned
                            // above.
                            final ViewHolder3 finalHolder3 = holder3;
                            // Loading starts only for a non-empty imgUrl, after BearUtils has
                            // turned it into an absolute URL. SOURCE caching keeps the original
                            // downloaded data on disk.
                            Glide.with(ChatActivity.this).load(httpurl)
                                    .a(R.mipmap.img_placeholder)
                                    .b(R.mipmap.img_error)
                                    .a(false)
                                    .b()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                            // The raw SimpleTarget hands over an Object. It is
                                            // cast to GlideDrawable here because this request was
                                            // not set to load bitmaps.
                                            setDrawable((GlideDrawable) o,glideAnimation);
                                        }

                                        public void setDrawable(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            finalHolder3.imageView.setImageDrawable(resource);
                                        }
                                    });
                        }
                    }
                    // Time, status and header are set after the image request is started. They do
                    // not wait for the image to arrive.
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder3.timeView);
                    setSendStatus(holder3, msg.Status);
                    setHeadAndName(true, holder3.avatarView, holder3.nameView, avatar, friendMap, "" + msg.UserId);
                    holder3.imageView.setOnClickListener(new OnClickListener() {// 图片响应事件
                        @Override
                        public void onClick(View v) {// 查看大图
                            if (msg.Args != null) {
                                // The viewer gets the imgUrl of every ImageMessage in chat order,
                                // sent and received alike. The tapped one is located with indexOf,
                                // so a URL that appears twice resolves to its first occurrence.
                                // For example, images A, B, A make tapping the third one open at
                                // index 0. A URL not in the list gives -1.
                                ArrayList<String> imgUrls = new ArrayList<String>();
                                for (chat.model.Message message : messages) {
                                    // Sent and received images share the single ImageMessage type
                                    // value. Messages with null Args are left out, so list indexes
                                    // do not match message positions.
                                    if (message.MessageType == MessageTypes.ImageMessage.getValue() && message.Args != null) {
                                        String imgUrl = message.Args.getString("imgUrl");
                                        imgUrls.add(imgUrl);
                                    }
                                }
                                String imgUrl = msg.Args.getString("imgUrl");
                                int position = imgUrls.indexOf(imgUrl);
                                LogUtils.logDebugWithTag("ChatActivity", "图片url:" + imgUrls.size());
                                // 查看多张图片
                                Intent intent = new Intent(ChatActivity.this, ShowImagesActivity.class);
                                // NEW_TASK together with EXCLUDE_FROM_RECENTS starts the viewer in
                                // a new task that is kept out of the recent-apps list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                Bundle bundle = new Bundle();
                                // The index and the list travel as Serializable extras under
                                // "position" and "selectList". The receiving activity has to read
                                // them with those keys and types.
                                bundle.putSerializable("position", position);
                                bundle.putSerializable("selectList", imgUrls);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            LogUtils.logDebugWithTag("ChatActivity", "点击了发送的ImageView");
                        }
                    });
                    holder3.imageView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的ImageView");
                            showMoreDialog(messages, true, false, true, position);
                            return true;
                        }
                    });
                    holder3.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder3.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 4://接收图片
                    if (msg.Args != null) {
                        int bitmapHeight = msg.Args.getIntValue("bitmapHeight");
                        int bitmapWidth = msg.Args.getIntValue("bitmapWidth");
                        setBubbleSize(holder4.imageView, bitmapHeight, bitmapWidth, false);
                        String imgUrl = msg.Args.getString("imgUrl");
                        if (imgUrl != null && !("").equals(imgUrl)) {
                            String httpurl = BearUtils.toAbsoluteUrl(imgUrl);
                            final ViewHolder4 finalHolder4 = holder4;
                            // Unlike the sent-image request, this one is decoded at a 200 x 200
                            // override, and its result is handled as a Bitmap below.
                            Glide.with(ChatActivity.this).load(httpurl).h()
                                    .override(200, 200)
                                    .a(R.mipmap.img_placeholder)
                                    .b(R.mipmap.img_error)
                                    .a(false)
                                    .b()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                            // The cast to Bitmap holds only while the request
                                            // above keeps producing bitmaps. If the request chain
                                            // is changed, change this cast with it.
                                            setBitmap((Bitmap) o, glideAnimation);
                                        }

                                        public void setBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            finalHolder4.imageView.setImageBitmap(bitmap);
                                        }
                                    });
                        }
                    }
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder4.timeView);
                    setHeadAndName(false, holder4.avatarView, holder4.nameView, avatar, friendMap, "" + msg.UserId);
                    holder4.imageView.setOnClickListener(new OnClickListener() {// 图片单击事件
                        @Override
                        public void onClick(View v) {// 查看大图处理事件
                            if (msg.Args != null) {
                                ArrayList<String> imgUrls = new ArrayList<String>();
                                for (chat.model.Message message : messages) {
                                    if (message.MessageType == MessageTypes.ImageMessage.getValue() && message.Args != null) {
                                        String imgUrl = message.Args.getString("imgUrl");
                                        imgUrls.add(imgUrl);
                                    }
                                }
                                String imgUrl = msg.Args.getString("imgUrl");
                                int position = imgUrls.indexOf(imgUrl);
                                LogUtils.logDebugWithTag("ChatActivity", "图片url:" + imgUrls.size());
                                // 查看多张图片
                                Intent intent = new Intent(ChatActivity.this, ShowImagesActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("position", position);
                                bundle.putSerializable("selectList", imgUrls);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            LogUtils.logDebugWithTag("ChatActivity", "点击了接收的ImageView");
                        }
                    });
                    holder4.imageView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的ImageView");
                            showMoreDialog(messages, true, false, false, position);
                            return true;
                        }
                    });

                    holder4.avatarView.setOnClickListener(new OnClickListener() {// 查看别人的信息
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 5: // 发送音频消息
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder5.timeView);
                    LogUtils.logInfoWithTag("ChatActivity", "my voice msg,status:" + msg.Status);
                    setSendStatus(holder5, msg.Status);
                    setHeadAndName(true, holder5.avatarView, holder5.nameView, avatar, friendMap, "" + msg.UserId);
                    // Captured as final so the click listener reads the Args of the message bound
                    // here.
                    final JSONObject args = msg.Args;
                    if (args != null) {
                        String durationStr = args.getString("duration");
                        // 设置时长
                        if (durationStr != null && !("").equals(durationStr)) {
                            // The duration arrives as a string of seconds and is rounded up, so
                            // "3.2" shows as 4" and "3.0" as 3". A non-numeric string makes
                            // parseDouble throw while the row is being bound.
                            int duration = (int) Math.ceil(Double.parseDouble(durationStr));
                            holder5.contentView.setText(duration + "\"");
                            // The bubble width comes from the rounded-up seconds, not the raw
                            // value.
                            setVoiceBubbleWidth(duration, holder5.voiceLayout);
                        }
                        final ViewHolder5 finalHolder = holder5;
                        holder5.voiceLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.logDebugWithTag("ChatActivity", "点击了发送的VoiceView");
                                // The URL is read from Args when the bubble is tapped, not when
                                // the row is bound. Null or empty URLs do nothing, and relative
                                // paths are made absolute first.
                                String url = args.getString("url");
                                if (url != null && !("").equals(url)) {
                                    String voiceUrl = BearUtils.toAbsoluteUrl(url);
                                    LogUtils.logInfoWithTag("ChatActivity", "Voice_Url:" + voiceUrl);
                                    // The voice file is downloaded again on every tap. It goes
                                    // into the same folder as voiceDir, with a trailing slash
                                    // added.
                                    OkHttpClientManager.downloadAsync(voiceUrl, Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice/",
                                            new MyResultCallback<String>() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    LogUtils.logError("ChatActivity", "上传语音onError:" + JSON.toJSONString(request));
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    // A null result from the download starts no
                                                    // animation and no playback.
                                                    if (response != null) {
                                                        // The animation is bound to this row's icon before
                                                        // playback begins, so later state changes animate
                                                        // the right bubble.
                                                        ChatVoicePlayAnimation.getInstance().start(ChatActivity.this, finalHolder.voiceIcon);
                                                        // The player is built on the string the download
                                                        // callback returned. The listener ties the icon
                                                        // animation to the play state: true starts it, false
                                                        // stops it.
                                                        speexPlayer = new SpeexPlayer(response, false, new SpeexPlayer.TrackStateListener() {
                                                            @Override
                                                            public void a(boolean playState) {
                                                                if (playState) {
                                                                    ChatVoicePlayAnimation.getInstance().startAnimation();
                                                                } else {
                                                                    ChatVoicePlayAnimation.getInstance().stop();
                                                                }
                                                                LogUtils.logDebugWithTag("ChatActivity", "监听播放器的状态：" + playState);
                                                            }
                                                        });
                                                        speexPlayer.a();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                    holder5.voiceLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的VoiceView");
                            showMoreDialog(messages, false, false, true, position);
                            return true;
                        }
                    });
                    holder5.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder5.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 6: // 接收音频消息
                    setSendStatus(holder6, msg.Status);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder6.timeView);
                    setHeadAndName(false, holder6.avatarView, holder6.nameView, avatar, friendMap, "" + msg.UserId);
                    final JSONObject args1 = msg.Args;
                    if (args1 != null) {
                        String durationStr = args1.getString("duration");
                        // 设置时长
                        if (durationStr != null && !("").equals(durationStr)) {
                            int duration = (int) Math.ceil(Double.parseDouble(durationStr));
                            holder6.contentView.setText(duration + "\"");
                            setVoiceBubbleWidth(duration, holder6.voiceLayout);
                        }
                        final ViewHolder6 finalHolder1 = holder6;
                        holder6.voiceLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.logDebugWithTag("ChatActivity", "点击了接收的VoiceView");
                                String url = args1.getString("url");
                                if (url != null && !("").equals(url)) {
                                    String voiceUrl = BearUtils.toAbsoluteUrl(url);
                                    LogUtils.logInfoWithTag("ChatActivity", "Voice_Url:" + voiceUrl);
                                    OkHttpClientManager.downloadAsync(voiceUrl, Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice/",
                                            new MyResultCallback<String>() {

                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    LogUtils.logError("ChatActivity", "上传语音onError:" + JSON.toJSONString(request));
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    if (response != null) {
                                                        // A received voice message is marked as played in
                                                        // the database, and its unread marker hidden, only
                                                        // after the download has returned a non-null result.
                                                        // A failed download leaves it unread.
                                                        updateVoiceStatusInDb(msg.uuid);
                                                        finalHolder1.unreadView.setVisibility(View.GONE);
                                                        // 设置开启动画
                                                        ChatVoicePlayAnimation.getInstance().start(ChatActivity.this, finalHolder1.voiceIcon);
                                                        speexPlayer = new SpeexPlayer(response, false, new SpeexPlayer.TrackStateListener() {
                                                            @Override
                                                            public void a(boolean playState) {
                                                                if (playState) {
                                                                    ChatVoicePlayAnimation.getInstance().startAnimation();
                                                                } else {
                                                                    ChatVoicePlayAnimation.getInstance().stop();
                                                                }
                                                                LogUtils.logDebugWithTag("ChatActivity", "监听播放器的状态：" + playState);
                                                            }
                                                        });
                                                        speexPlayer.a();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                    holder6.voiceLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的VoiceView");
                            showMoreDialog(messages, false, false, false, position);
                            return true;
                        }
                    });
                    holder6.avatarView.setOnClickListener(new OnClickListener() { // 查看好友信息
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 7://发送富文本
                    LogUtils.logInfoWithTag("ChatActivity", "富文本消息7：" + msg.Content + ",UUID:" + msg.uuid);
                    // Rich text reuses the plain-text holder. The content is filled by setRichText
                    // instead of setText.
                    setRichText(msg, holder1.contentView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder1.timeView);
                    setSendStatus(holder1, msg.Status);
                    setHeadAndName(true, holder1.avatarView, holder1.nameView, avatar, friendMap, "" + msg.UserId);
                    holder1.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的RichText");
                            showMoreDialog(messages, false, false, true, position);
                            return true;
                        }
                    });
                    holder1.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder1.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 8://接收富文本
                    LogUtils.logInfoWithTag("ChatActivity", "富文本消息8：" + msg.Content + ",UUID:" + msg.uuid);
                    setRichText(msg, holder2.contentView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder2.timeView);
                    setHeadAndName(false, holder2.avatarView, holder2.nameView, avatar, friendMap, "" + msg.UserId);
                    // 长按富文本消息进行处理
                    holder2.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的RichText");
                            showMoreDialog(messages, false, false, false, position);
                            return true;
                        }
                    });
                    holder2.avatarView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // 将用户id传递给详情activity
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 9: // 发送红包
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder9.timeView);
                    setSendStatus(holder9, msg.Status);
                    setHeadAndName(true, holder9.avatarView, holder9.nameView, avatar, friendMap, "" + msg.UserId);
                    // chatType "0" gets the private labels and "1" the group labels. Any other
                    // value leaves both text views as they were.
                    if ("0".equals(chatType)) {
                        holder9.stateView.setText("查看红包");
                        holder9.typeView.setText("个人红包");
                    } else if ("1".equals(chatType)) {
                        holder9.stateView.setText("收取红包");
                        holder9.typeView.setText("群红包");
                    }
                    final String redEnvelopeId = msg.Args.getString("redEnvelopeId");
                    String descriptionStr = msg.Args.getString("redEnvelopeDescription");
                    // The description falls back to Content only when the key is absent. An empty
                    // string is kept as it is.
                    if (descriptionStr == null) {
                        descriptionStr = msg.Content;
                    }
                    holder9.descriptionView.setText(descriptionStr);
                    holder9.envelopeLayout.setOnClickListener(new OnClickListener() { // 查看红包详情
                        @Override
                        public void onClick(View v) {
                            // The description and chatType are read again on click, so
                            // grabRedEnvelope gets the values current at tap time. The id, though,
                            // was captured at bind.
                            String descriptionStr = msg.Args.getString("redEnvelopeDescription");
                            if (descriptionStr == null) {
                                descriptionStr = msg.Content;
                            }
                            grabRedEnvelope(chatType, redEnvelopeId, descriptionStr);
                            LogUtils.logDebugWithTag("ChatActivity", "点击了发送的红包");
                        }
                    });
                    holder9.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder9.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });

                    break;

                case 10: // 接收红包
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder10.timeView);
                    setHeadAndName(false, holder10.avatarView, holder10.nameView, avatar, friendMap, "" + msg.UserId);
                    // On the receiving side the state text is the same for private and group
                    // chats. Only the type label differs.
                    if ("0".equals(chatType)) {
                        holder10.stateView.setText("收取红包");
                        holder10.typeView.setText("个人红包");
                    } else if ("1".equals(chatType)) {
                        holder10.stateView.setText("收取红包");
                        holder10.typeView.setText("群红包");
                    }
                    final String redEnvelopeId1 = msg.Args.getString("redEnvelopeId");
                    String descriptionStr1 = msg.Args.getString("redEnvelopeDescription");
                    if (descriptionStr1 == null) {
                        descriptionStr1 = msg.Content;
                    }
                    holder10.descriptionView.setText(descriptionStr1);
                    // 点击红包
                    holder10.envelopeLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String descriptionStr = msg.Args.getString("redEnvelopeDescription");
                            if (descriptionStr == null) {
                                descriptionStr = msg.Content;
                            }
                            grabRedEnvelope(chatType, redEnvelopeId1, descriptionStr);
                            LogUtils.logDebugWithTag("ChatActivity", "点击了接收的红包");
                        }
                    });
                    holder10.avatarView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 11: // 发送定位
                    LogUtils.logInfoWithTag("ChatActivity", "定位消息：" + msg.Content);
                    // Location name and address both come from this message via setLocationText.
                    // The same holds for the receive side.
                    setLocationText(msg, holder11.locationNameView, holder11.addressView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder11.timeView);
                    setSendStatus(holder11, msg.Status);
                    setHeadAndName(true, holder11.avatarView, holder11.nameView, avatar, friendMap, "" + msg.UserId);
                    holder11.locationLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "点击了发送的定位消息");
                            // Tapping a location bubble hands the whole message to openLocation.
                            openLocation(msg);
                        }
                    });
                    holder11.locationLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的定位消息");
                            showMoreDialog(messages, true, false, true, position);
                            return true;
                        }
                    });
                    holder11.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder11.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 12: // 接收定位
                    LogUtils.logInfoWithTag("ChatActivity", "定位消息：" + msg.Content);
                    setLocationText(msg, holder12.locationNameView, holder12.addressView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder12.timeView);
                    setHeadAndName(false, holder12.avatarView, holder12.nameView, avatar, friendMap, "" + msg.UserId);
                    holder12.locationLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "点击了接收的定位消息");
                            openLocation(msg);
                        }
                    });
                    holder12.locationLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的定位消息");
                            showMoreDialog(messages, true, false, false, position);
                            return true;
                        }
                    });
                    holder12.avatarView.setOnClickListener(new OnClickListener() {// 查看别人的信息
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
            }
            // The returned view is either the newly inflated row or the recycled one, now filled
            // for this message.
            return convertView;
        }
    }
}
