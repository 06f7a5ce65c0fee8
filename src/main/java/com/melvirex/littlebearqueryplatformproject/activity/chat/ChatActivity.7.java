package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import com.alibaba.fastjson.JSONObject;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.chat.BubbleImageView;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatMoreDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen for one conversation; it also handles pull-to-refresh on the message list.
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener{


    private String avatar;
    private boolean isLoading;
    private List<chat.model.Message> messages;
    private ChatMoreDialog moreDialog;//长按弹出菜单

    /**
     * Voice files are kept in xxgj/voice under the root of external storage.
     */
    String voicePath = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";
    SpeexPlayer speexPlayer = null;
    CommandReceiver commandReceiver = new CommandReceiver();

    private int currentPage = 1;
    private ChatListViewAdapter chatAdapter = null;

    /**
     * Handles a tap on a long-press menu item. The list and index are captured when the menu
     * opens, so the index must still point at the same message when the tap arrives.
     */
    public class More_DialogListener implements View.OnClickListener {

        List<chat.model.Message> messageList;
        int position;

        public More_DialogListener(List<chat.model.Message> messageList, int position) {
            this.messageList = messageList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The menu is closed first, so it closes for every button, including those that return
            // early.
            moreDialog.dismiss();
            // The message is read before any removal, so the delete branch can still pass its uuid
            // after the row is gone from the list.
            final chat.model.Message message = messageList.get(position);
            switch (v.getId()) {
                //转发其他人
                case R.id.btn_resend_other:
                    Intent intent1 = new Intent(ChatActivity.this,RecentContactsActivity.class);
                    intent1.putExtra("msg",message);
                    startActivity(intent1);
                    break;

                case R.id.btn_copy:
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(messageList.get(position).Content);
                    break;

                case R.id.btn_delete:
                    // The row is removed from the list and the view is refreshed before the stored
                    // copy is deleted.
                    messageList.remove(position);
                    chatAdapter.notifyDataSetChanged();

                    deleteMessageFromDb(message,message.uuid);
                    break;
                //撤回
                case R.id.btn_withdraw:
                    final chat.model.Message msg = new chat.model.Message();
                    // A withdrawal is sent as a new message with Status 2 and the same sender,
                    // target and group flag. It points at the original through targetUuid.
                    msg.MessageType = MessageTypes.WithdrawnMessage.getValue();
                    msg.Status = 2;
                    msg.IsGroup = message.IsGroup;
                    msg.TargetId = message.TargetId;
                    msg.UserId = message.UserId;
                    msg.Content = "'" + Settings.getString("TRUE_NAME") + "'撤销了一条消息";

                    JSONObject args = new JSONObject();
                    // groupId is copied from the original's Args only when IsGroup is 1.
                    // One-to-one withdrawals carry only targetUuid.
                    if(message.IsGroup == 1){
                        args.put("groupId",message.Args.get("groupId"));
                    }
                    args.put("targetUuid",message.uuid);
                    msg.Args = args;
                    // If the account is logged in elsewhere, nothing is sent. The UI handler gets
                    // what 100 instead.
                    if (Settings.getBoolean("IS_ASY_LOGIN")) {
                        LogUtils.warn("ChatActivity", "你的账户已在异地登录，请注意修改密码并重新登录");
                        Message mMessage = uiHandler.obtainMessage(100);
                        uiHandler.sendMessage(mMessage);
                        return;
                    }

                    if (BearUtils.isNetworkAvailable()) {
                        // The connection is checked only when the chat-login flag is false. When
                        // the flag is true, the send goes ahead whatever the connection state.
                        if (!Settings.getBoolean("IS_CHAT_LOGIN")) {
                            if (!ClientHandler.isConnected) {
                                ToastUtils.show(ChatActivity.this, "服务器繁忙或网络超时，请重试");
                                return;
                            }
                        }
                        // The message is registered as pending before the send. If send or save
                        // throws, the exception is only printed, the entry stays in the map and
                        // nothing is saved locally.
                        CustomConfig.pendingMessages.put(msg.uuid, msg);
                        try {
                            MinaClient.send(MinaClient.getSession(),msg);
                            // The content is replaced only after sending. Others receive the text
                            // with the sender's name, and the local copy is saved as "你撤销了一条消息".
                            msg.Content = "你撤销了一条消息";
                            MessageUtils.saveMessage(msg,ChatActivity.this,1, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show(ChatActivity.this, "网络链接不可用，请检查网络");
                        return;
                    }

                    break;
            }
        }
    }

    /**
     * Views shared by every row layout. The numbered subclasses match the type values returned by
     * getItemViewType.
     */
    class ViewHolder {

        TextView nameView;
        TextView timeView;
        ImageView headView;
        ImageView resendView;//发送失败重新发送的图标
        ImageView wheelView;//发送过程中的轮子图标
        ImageView voiceStatusView;//声音发送成功的小点
        FrameLayout statusLayout;//轮子+重发的根布局

        public ViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.time);
            headView = (ImageView) view.findViewById(R.id.head);
            nameView = (TextView) view.findViewById(R.id.name);
            voiceStatusView = (ImageView) view.findViewById(R.id.voice_stutas);
            statusLayout = (FrameLayout) view.findViewById(R.id.chat_message_status_fl);
            wheelView = (ImageView) view.findViewById(R.id.chat_message_wheel_img);
            resendView = (ImageView) view.findViewById(R.id.chat_message_resend_img);
        }
    }

    /**
     * Type 0: a one-line notice used for withdrawn, feedback and red-envelope-picked messages.
     */
    class ViewHolder0 extends ViewHolder {
        TextView withdrawView;

        public ViewHolder0(View view) {
            super(view);
            withdrawView = (TextView) view.findViewById(R.id.tv_chat_withdraw);
        }
    }

    class ViewHolder1 extends ViewHolder {
        TextView contentView;

        public ViewHolder1(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content);
        }
    }

    class ViewHolder2 extends ViewHolder {
        TextView contentView;

        public ViewHolder2(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content);
        }
    }

    class ViewHolder3 extends ViewHolder {
        BubbleImageView imageView;

        public ViewHolder3(View view) {
            super(view);
            imageView = (BubbleImageView) view.findViewById(R.id.image);
        }
    }

    class ViewHolder4 extends ViewHolder {
        BubbleImageView imageView;

        public ViewHolder4(View view) {
            super(view);
            imageView = (BubbleImageView) view.findViewById(R.id.image);
        }
    }

    class ViewHolder5 extends ViewHolder {
        TextView contentView;
        ImageView voiceIcon;
        RelativeLayout voiceLayout;

        public ViewHolder5(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content);
            voiceIcon = (ImageView) view.findViewById(R.id.voice_send_icon);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.voice_send_ll);
        }
    }

    class ViewHolder6 extends ViewHolder {
        TextView contentView;
        ImageView voiceIcon;
        RelativeLayout voiceLayout;

        public ViewHolder6(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content);
            voiceIcon = (ImageView) view.findViewById(R.id.voice_receive_icon);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.voice_receive_ll);
        }
    }

    /**
     * Types 9 and 10 are the sent and received red envelopes. They differ only in the root layout
     * id.
     */
    class ViewHolder9 extends ViewHolder {
        RelativeLayout envelopeLayout;
        TextView descriptionView;
        TextView typeView;
        TextView stateView;

        public ViewHolder9(View view) {
            super(view);
            stateView = (TextView) view.findViewById(R.id.tv_red_envelope_state);
            typeView = (TextView) view.findViewById(R.id.red_envelope_type_tv);
            descriptionView = (TextView) view.findViewById(R.id.tv_red_envelope_description);
            envelopeLayout = (RelativeLayout) view.findViewById(R.id.rl_red_envelope_send);
        }
    }

    class ViewHolder10 extends ViewHolder {
        RelativeLayout envelopeLayout;
        TextView descriptionView;
        TextView typeView;
        TextView stateView;

        public ViewHolder10(View view) {
            super(view);
            stateView = (TextView) view.findViewById(R.id.tv_red_envelope_state);
            typeView = (TextView) view.findViewById(R.id.red_envelope_type_tv);
            descriptionView = (TextView) view.findViewById(R.id.tv_red_envelope_description);
            envelopeLayout = (RelativeLayout) view.findViewById(R.id.rl_red_envelope_receive);
        }
    }

    class ViewHolder11 extends ViewHolder {
        TextView locationNameView;
        TextView locationAddressView;
        LinearLayout locationLayout;

        public ViewHolder11(View view) {
            super(view);
            locationLayout = (LinearLayout) view.findViewById(R.id.location_send_ll);
            locationNameView = (TextView) view.findViewById(R.id.location_send_name);
            locationAddressView = (TextView) view.findViewById(R.id.location_send_adress);
        }
    }
    /**
     * Types 11 and 12 are the sent and received locations. They are rich-text messages whose
     * business type is position.
     */
    class ViewHolder12 extends ViewHolder {
        TextView locationNameView;
        TextView locationAddressView;
        LinearLayout locationLayout;

        public ViewHolder12(View view) {
            super(view);
            locationLayout = (LinearLayout) view.findViewById(R.id.location_receive_ll);
            locationNameView = (TextView) view.findViewById(R.id.location_receive_name);
            locationAddressView = (TextView) view.findViewById(R.id.location_receive_adress);
        }
    }

    /**
     * Replaces the default link handling: a tapped link opens in the in-app WebViewActivity under
     * the key "webUrl".
     */
    private class MyURLSpan extends URLSpan {
        private String url;

        public MyURLSpan(String url) {
            super(url);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
            intent.putExtra("webUrl", url);
            startActivity(intent);
            LogUtils.debug("ChatActivity", "SpannableStr富文本的超链接url=" + url);
        }
    }

    public class ChatListViewAdapter extends BaseAdapter {

        /**
         * The adapter keeps its own copy of the rows. Changes to the caller's list show only after
         * setData.
         */
        private List<chat.model.Message> items = new ArrayList<chat.model.Message>();

        ChatListViewAdapter(List<chat.model.Message> data) {
            items.addAll(data);
        }

        public void setData(List<chat.model.Message> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // The type values 0 to 12 give 13 types. Every value other than -1 returned by
            // getItemViewType must stay below this count.
            return 13;
        }

        //对不同类型的消息用holder进行封装
        @Override
        public int getItemViewType(int position) {
            // Positions index the activity's messages list, so it must hold the same rows in the
            // same order as the adapter.
            chat.model.Message msg = messages.get(position);
            // USER_ID must hold a decimal number, otherwise Long.parseLong throws while the list
            // is laid out.
            long id = Long.parseLong(Settings.getString("USER_ID"));
            // Sent rows get odd types (1, 3, 5, 7, 9, 11) and received rows get even ones (2 to
            // 12). Type 0 is shared by both directions.
            if (id == msg.UserId) {//我发给别人的
                // As a side effect, avatar is set to the own image here, or to the intent's
                // "avatar" extra below. It only matches the row typed last.
                avatar = Settings.getString("USER_IMG");
                switch (MessageTypes.fromValue(msg.MessageType)) {
                    case TextMessage:
                        if(BusinessTypes.BUSI_TYPE_RED_ENVELOPE_PICK.getValue().equals(msg.BusinessType)) {
                            return 0;
                        } else {
                            return 1;
                        }
                    case ImageMessage:
                        return 3;
                    case AudioMessage:
                        return 5;
                    case RichText:
                        if(BusinessTypes.BUSI_TYPE_POSITION.getValue().equals(msg.BusinessType)) {
                            return 11;
                        } else {
                            return 7;
                        }
                    case RedEnvelope:
                        return 9;
                    case FeedBack:
                        return 0;
                    case WithdrawnMessage:
                        return 0;
                    default:
                        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so rows of unknown message
                        // types are not recycled.
                        return -1;
                }
            } else {//别人发给我的
                avatar = getIntent().getStringExtra("avatar");
                switch (MessageTypes.fromValue(msg.MessageType)) {
                    case TextMessage:
                        if(BusinessTypes.BUSI_TYPE_RED_ENVELOPE_PICK.getValue().equals(msg.BusinessType)) {
                            return 0;
                        } else {
                            return 2;
                        }
                    case ImageMessage:
                        return 4;
                    case AudioMessage:
                        return 6;
                    case RichText:
                        if(BusinessTypes.BUSI_TYPE_POSITION.getValue().equals(msg.BusinessType)) {
                            return 12;
                        } else {
                            return 8;
                        }
                    case RedEnvelope:
                        return 10;
                    case FeedBack:
                        return 0;
                    case WithdrawnMessage:
                        return 0;
                    default:
                        return -1;
                }
            }
        }

    }

}
