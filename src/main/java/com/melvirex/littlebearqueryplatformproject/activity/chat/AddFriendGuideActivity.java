/*
 * Runs the add-friend guide screen. It shows the user's own ID, lists friend requests and lets the
 * user accept one or search the friend list. MyThread reads stored "newFriend" rows into
 * chat.model.Message objects and sends them to handler5 with what=1, which puts them at the front
 * of messageList and refreshes the list. Live friend-apply messages from the socket client are
 * posted onto handler5 and appended by addMessage, which then sends what=0. Accepting a request
 * posts to /friend/confirm. On success, a background thread marks the request as added and stores
 * the friend locally, and openChat closes this screen and starts ChatActivity. The search entry
 * uses friendList when the caller passed it with marker "0"; otherwise it fetches the list from
 * the server when online, or uses the stored friends of the logged-in user when offline.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.enums.BusinessTypes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendAddOrDeleteBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendListResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements View.OnClickListener so the single onClick below handles all six clickable layouts
 * bound in bindClickListeners.
 */
public class AddFriendGuideActivity extends BaseActivity implements View.OnClickListener {



    @BindView(R.id.title_back_address_book_layout)
    LinearLayout titleBackAddressBookLayout;
    @BindView(R.id.query_friend_et)
    TextView queryFriendEt;
    @BindView(R.id.frind_search_layout)
    RelativeLayout frindSearchLayout;
    @BindView(R.id.account_friend_tv)
    TextView accountFriendTv;
    @BindView(R.id.code_friend_icon)
    ImageView codeFriendIcon;
    @BindView(R.id.chat_face2_group_add_ll)
    LinearLayout chatFace2GroupAddLl;
    @BindView(R.id.chat_scan_ll)
    LinearLayout chatScanLl;
    @BindView(R.id.chat_tel_contact_ll)
    LinearLayout chatTelContactLl;
    @BindView(R.id.chat_merchant_No_ll)
    LinearLayout chatMerchantNoLl;
    @BindView(R.id.friend_add_lv)
    ListView friendAddLv;

    /**
     * requestFriendList sends currentPage and pageSize unchanged, so the whole friend list is
     * asked for as page 1 with up to 10000 entries.
     */
    int currentPage = 1;
    int pageSize = 10000;
    /**
     * Stays null unless the starting intent carried it with marker "0" or requestFriendList
     * succeeded; once set, later search taps reuse it without a network call.
     */
    private List<UserBean> friendList;
    /**
     * Sent as relation_type in the friend list request.
     */
    private String relationType = "0";
    private String maxPageSize = "100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_guide);
        ButterKnife.bind(this);

        // Created before initData so the loader thread's results and live listener callbacks
        // always have a list to add to.
        messageList = new ArrayList<>();

        Intent intent = getIntent();

        // Only marker "0" supplies friendList through the intent; any other value, including a
        // missing extra, leaves it null, so the search tap has to load it.
        String marker = intent.getStringExtra("marker");
        if ("0".equals(marker)) {
            friendList = (List<UserBean>) intent.getSerializableExtra("friendList");
        } else if ("1".equals(marker)) {
        }
        initData();
        bindClickListeners();
    }

    private void initData() {

        // When no socket client handler exists, only the stored requests loaded below are shown;
        // the listener added here is removed again in onDestroy.
        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.addMessageListener(messageListener2);
        }

        accountFriendTv.setText(Settings.getString("USER_ID"));

        loadCachedMessages();//查询离线消息
    }

    private void loadCachedMessages() {

        // MyThread holds the activity only through a WeakReference and delivers its rows through
        // handler5, so the database read stays off the main thread.
        AddFriendGuideActivity.MyThread loadCatchThread = new AddFriendGuideActivity.MyThread(this);
        loadCatchThread.start();
    }

    private void bindClickListeners() {
        titleBackAddressBookLayout.setOnClickListener(this);
        frindSearchLayout.setOnClickListener(this);
        chatFace2GroupAddLl.setOnClickListener(this);
        chatScanLl.setOnClickListener(this);
        chatTelContactLl.setOnClickListener(this);
        chatMerchantNoLl.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_address_book_layout:
                onBackPressed();
                break;
            case R.id.frind_search_layout:

                // Picks the list source in order: the cached friendList, the server when the
                // network is up, or else the logged-in user's stored friends (an empty list when
                // there is no stored login user).
                if (friendList == null) {
                    if (BearUtils.isNetworkAvailable()) {
                        requestFriendList();
                    } else {
                        LoginUserBean loginUserBean = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
                        List<UserBean> mfriendsList = new ArrayList();
                        if (loginUserBean != null) {
                            mfriendsList = loginUserBean.getMfriendsList();
                        }

                        // Every path passes UserBean items under "list", with marker "1".
                        Intent intent = new Intent(this, SearchActivity.class);
                        intent.putExtra("marker", "1");
                        intent.putExtra("list", (Serializable) mfriendsList);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("marker", "1");
                    intent.putExtra("list", (Serializable) friendList);
                    startActivity(intent);
                }
                break;
            // This entry and the three below only show a short toast with their own label.
            case R.id.chat_face2_group_add_ll:
                ToastUtils.showShortToast(this, "面对面建群");
                break;
            case R.id.chat_scan_ll:
                ToastUtils.showShortToast(this, "扫一扫");
                break;
            case R.id.chat_tel_contact_ll:
                ToastUtils.showShortToast(this, "QQ/手机联系人");
                break;
            case R.id.chat_merchant_No_ll:
                ToastUtils.showShortToast(this, "商户号");
                break;
            default:
                break;
        }
    }

    private BaseAdapter adapter;
    private ArrayList<chat.model.Message> messageList;
    private ArrayList<chat.model.Message> newMessages;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and every adapter change runs there; what=0 only refreshes, and what=1 carries a loaded list
     * in obj.
     */
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    refreshAdapter();
                    break;
                case 1:
                    newMessages = (ArrayList<chat.model.Message>) msg.obj;
                    // Inserting at index 0 puts stored requests ahead of live ones that arrived
                    // earlier: with live message A already present and stored B and C loaded, the
                    // list becomes B, C, A.
                    messageList.addAll(0, newMessages);//添加新的好友数据
                    refreshAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stored in each row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        SimpleDraweeView avatarIv;
        TextView nameTv;
        TextView msgTv;
        TextView addTv;

        public ViewHolder(View convertView) {
            avatarIv = (SimpleDraweeView) convertView.findViewById(R.id.friend_head_img);
            nameTv = (TextView) convertView.findViewById(R.id.friend_name_tv);
            msgTv = (TextView) convertView.findViewById(R.id.chat_msg_tv);
            addTv = (TextView) convertView.findViewById(R.id.friend_add_agree_tv);
        }
    }

    /**
     * The first call creates the adapter and attaches it to the ListView; later calls only notify,
     * because the adapter reads messageList directly each time.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {

                    // Returns 0 while messageList is null instead of throwing.
                    return messageList != null ? messageList.size() : 0;
                }

                @Override
                public Object getItem(int position) {
                    return messageList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                // Shared by all rows and overwritten on each getView, which is why the click
                // listener below works from a per-row copy.
                private String relationId;

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    UserBean clientUser = null;
                    chat.model.Message message = messageList.get(position);
                    AddFriendGuideActivity.ViewHolder viewHolder;

                    if (convertView == null) {
                        convertView = View.inflate(AddFriendGuideActivity.this, R.layout.item_chat_add_friend, null);
                        viewHolder = new AddFriendGuideActivity.ViewHolder(convertView);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (AddFriendGuideActivity.ViewHolder) convertView.getTag();
                    }

                    String remark;
                    // Reset so that a message without Args does not carry over the relation id of
                    // the previously bound row.
                    relationId = null;
                    // Args is the JSON object holding RelationId, remark and user, where user is
                    // itself a JSON string parsed into UserBean.
                    if (message.Args != null) {
                        relationId = message.Args.getString("RelationId");
                        remark = message.Args.getString("remark");
                        String user = message.Args.getString("user");
                        clientUser = JSON.parseObject(user, UserBean.class);

                        if (clientUser != null) {
                            // The avatar URL is the image server prefix from RequestFactory
                            // followed by the user's Avatar value.
                            viewHolder.avatarIv.setImageURI(RequestFactory.getRequestFactory().socketServerImg + clientUser.Avatar);
                            viewHolder.nameTv.setText(clientUser.trueName);

                        }
                        TextView mMsgTv = viewHolder.msgTv;
                        if (remark == null) {
                            remark = "";
                        }
                        mMsgTv.setText(remark);
                    }


                    final UserBean finalUserBean = clientUser;
                    // Status mirrors the stored isAdd column, and 1 marks an accepted request:
                    // such rows show a greyed added label and open the chat when tapped, while all
                    // other rows show the accept button.
                    if (message.Status != 1) {
                        viewHolder.addTv.setClickable(true);
                        viewHolder.addTv.setText("接受");
                        viewHolder.addTv.setBackgroundResource(R.color.color_title);
                        // a recycled row may still carry an added row's click
                        convertView.setOnClickListener(null);
                    } else {
                        viewHolder.addTv.setClickable(false);
                        viewHolder.addTv.setText("已添加");
                        viewHolder.addTv.setBackgroundResource(R.color.bbb);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // openChat finishes this activity before starting the chat.
                                openChat(finalUserBean, "" + message.UserId);
                            }
                        });
                    }


                    // Final copies let the anonymous listener update this row's button after the
                    // server answers.
                    final AddFriendGuideActivity.ViewHolder holder = viewHolder;
                    // relation id of this row, not of the last row bound
                    final String itemRelationId = relationId;
                    viewHolder.addTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BearUtils.isNetworkAvailable()) {
                                // Status 0 with an empty remark is the accept request;
                                // message.UserId is turned into a string, so it is never empty
                                // here.
                                confirmFriend(itemRelationId, "" + message.UserId, 0, "", holder.addTv, finalUserBean);
                            } else {
                                ToastUtils.showShortToast(AddFriendGuideActivity.this, "网络链接不可用，请检查网络");
                            }
                        }
                    });
                    // setOnClickListener makes the button clickable again; an added row's stays off
                    viewHolder.addTv.setClickable(message.Status != 1);


                    return convertView;
                }
            };
            friendAddLv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread through handler5.post. A message already in the list (by its equals)
     * is only logged, not added again, and a refresh is requested in both cases.
     */
    private void addMessage(List<chat.model.Message> msgList, chat.model.Message msg) {

        if (msgList.contains(msg)) {
            LogUtils.info("AddFriendGuideActivity", "收到一条---AckMessage消息，聊天消息状态为：" + msg.Status);

        } else {
            msgList.add(msg);
            LogUtils.info("AddFriendGuideActivity", "收到一条---Message消息" + msg.MessageType + "，直接添加");
        }

        Message mMessage = handler5.obtainMessage(0);
        handler5.sendMessage(mMessage);

    }

    /**
     * Loads every stored "newFriend" relation row into Message objects and hands the whole batch
     * to handler5 in a single what=1 message; when the query returns no cursor, nothing is sent.
     */
    private static class MyThread extends Thread {
        private WeakReference<AddFriendGuideActivity> activityRef;
        private Cursor cursor;


        public MyThread(AddFriendGuideActivity chatActivity) {
            activityRef = new WeakReference<>(chatActivity);
        }

        @Override
        public void run() {

            AddFriendGuideActivity activity = activityRef.get();
            List<chat.model.Message> listCatch = new ArrayList<chat.model.Message>();

            MessageDatabase messageDBHelper = MessageDatabase.getInstance();
            cursor = messageDBHelper.queryRelations("newFriend", null, null, null);
            if (cursor != null) {
                // Obtained before the loop, and its obj is filled only once every row has been
                // read, so the UI receives the batch in one step.
                Message mMessage = activity.handler5.obtainMessage(1);
                while (cursor.moveToNext()) {

                    chat.model.Message message = new chat.model.Message();
                    String argsStr = cursor.getString(cursor.getColumnIndex("args"));//json字符串
                    // The args column holds a JSON object string, which getView later reads for
                    // RelationId, remark and user.
                    JSONObject args = (JSONObject) JSONObject.parse(argsStr);

                    message.Args = args;
                    message.Content = cursor.getString(cursor.getColumnIndex("remark"));
                    try {
                        // Parsed with the yyyy-MM-dd HH:mm:ss format; on a ParseException, Created
                        // stays unset and the row is still added.
                        message.Created = activity.dateFormat.parse(cursor.getString(cursor.getColumnIndex("created")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    message.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    message.IsGroup = cursor.getInt(cursor.getColumnIndex("isGroup"));
                    // isAdd becomes Status; confirmFriend writes 1 there after a successful
                    // accept, so a reload shows the row as added.
                    message.Status = cursor.getInt(cursor.getColumnIndex("isAdd"));
                    message.UserId = cursor.getLong(cursor.getColumnIndex("userId"));

                    listCatch.add(message);
                    LogUtils.debug("AddFriendGuideActivity", JSON.toJSONString(message));
                }
                mMessage.obj = listCatch;
                // The list is handed over before the cursor is closed and the database helper is
                // released.
                activity.handler5.sendMessage(mMessage);
                cursor.close();
                messageDBHelper.release();
            }

        }
    }

    /**
     * Called on the socket client's thread, whose name is logged. Only friend-apply business types
     * are passed on, by posting to handler5 so that messageList is changed only on the main
     * thread; all other types are ignored.
     */
    protected OnMessageReceiveListener messageListener2 = new OnMessageReceiveListener() {
        @Override
        public void onMessageReceived(final chat.model.Message msg) {

            LogUtils.error("AddFriendGuideActivity", "接收消息的线程：" + Thread.currentThread().getName());

            if (BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue().equals(msg.BusinessType)) {
                handler5.post(new Runnable() {
                    @Override
                    public void run() {
                        addMessage(messageList, msg);
                    }
                });
            }
        }


        @Override
        public void onConnectStateChanged(Boolean isLogin) {
            LogUtils.error("AddFriendGuideActivity", "断线");
        }

        @Override
        public void onLoginStateChanged(Boolean isLogin) {
            LogUtils.error("AddFriendGuideActivity", "重连");
        }
    };

    /**
     * Unregisters the listener so the shared client handler stops delivering messages to this
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.removeMessageListener(messageListener2);
        }
    }

    /**
     * Posts relation_id, relation_status and remark as JSON to /friend/confirm. Response status 0
     * shows a failure toast; status 1 updates the button, stores the change locally and opens the
     * chat; any other status, or a null response, does nothing.
     */
    private void confirmFriend(final String relationId, final String userId, int status, String remarkStr, final TextView mFriendAddTv,
            final UserBean clientUser) {

        // Status 0 maps to the add wording and any other value to the reject wording; on success
        // the button text becomes that wording with the done prefix.
        final String statusText = status == 0 ? "添加" : "拒绝";

        Map<String, Object> map = new HashMap<>();
        map.put("relation_id", relationId);
        map.put("relation_status", status);
        map.put("remark", remarkStr);
        String param = JSON.toJSONString(map);
        LogUtils.info("AddFriendGuideActivity", "添加好友接口param：" + param);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/confirm", param,
                new MyResultCallback<FriendAddOrDeleteBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.error("AddFriendGuideActivity", JSON.toJSONString(request));
                        e.printStackTrace();
                        ToastUtils.showShortToast(AddFriendGuideActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(FriendAddOrDeleteBean response) {

                        if (response != null) {
                            switch (response.getStatus()) {
                                case 0:
                                    LogUtils.info("AddFriendGuideActivity", statusText + "添加好友失败");
                                    ToastUtils.showShortToast(AddFriendGuideActivity.this, statusText + "添加好友失败");
                                    break;
                                case 1:

                                    LogUtils.info("AddFriendGuideActivity", statusText + "添加好友成功");
                                    mFriendAddTv.setText("已" + statusText);
                                    mFriendAddTv.setBackgroundResource(R.color.bbb);

                                    //更改该请求消息状态
                                    if (!"".equals(userId)) {
                                        // The database writes run on their own thread, and
                                        // openChat is called right away without waiting for them.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ContentValues values = new ContentValues();
                                                values.put("isAdd", "1");
                                                // Sets isAdd to 1 on this user's "newFriend" rows,
                                                // which MyThread turns into Status 1 on the next
                                                // load.
                                                MessageDatabase.getInstance().updateMessagesByUser("newFriend", userId, values, "0");

                                                //添加本地好友
                                                JoinMyFriend joinMyFriend = new JoinMyFriend();
                                                joinMyFriend.setLoginUserId(Settings.getLong("USER_ID"));
                                                // The stored friend link pairs the logged-in user's
                                                // ID with the accepted user's ID, parsed from the
                                                // string form.
                                                joinMyFriend.setFriendId(Long.parseLong(userId));
                                                InfoDatabase.getInstance().addFriend(joinMyFriend);

                                                LogUtils.info("AddFriendGuideActivity", "已成功修改消息的状态：已处理");
                                            }
                                        }).start();


                                        openChat(clientUser, userId);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });

    }

    /**
     * Finishes this screen first, in every case, and then starts ChatActivity with the friend's
     * name under "account" and the user ID under "nick".
     */
    private void openChat(UserBean clientUser, String userId) {
        AddFriendGuideActivity.this.finish();
        //开启聊天
        Intent chatIntent = new Intent(AddFriendGuideActivity.this, ChatActivity
                .class);
        // NEW_TASK together with EXCLUDE_FROM_RECENTS keeps the chat out of the recent-apps list.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        chatIntent.putExtra("account", clientUser != null ? clientUser.trueName : "");
        chatIntent.putExtra("nick", userId);
        // When the target ID equals the user's own ID as a string, only a toast is shown and no
        // chat starts, although this screen has already been finished.
        if (Settings.getString("USER_ID").equals(userId)) {
            ToastUtils.showShortToast(AddFriendGuideActivity.this, "不能跟自己聊天");
        } else {

            chatIntent.putExtra("marker", "0");//好友聊天
            chatIntent.putExtra("avatar", clientUser != null ? clientUser.Avatar : "");
            AddFriendGuideActivity.this.startActivity(chatIntent);
        }
    }

    /**
     * Posts relation_type, user_id, currentPage and pageSize. On status 1 the result is cached in
     * friendList and SearchActivity opens with the same extras as the other search paths; other
     * statuses and a null response change nothing.
     */
    private void requestFriendList() {
        Map<String, Object> map = new HashMap<>();
        map.put("relation_type", relationType);
        map.put("user_id", Settings.getString("USER_ID"));
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.info("AddFriendGuideActivity", "获取好友列表paramsJson:" + paramsJson);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/list", paramsJson,
                new MyResultCallback<FriendListResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                        LogUtils.error("AddFriendGuideActivity", "获取好友列表出错：" + JSON.toJSONString(request));
                        ToastUtils.showShortToast(AddFriendGuideActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(FriendListResult response) {
                        if (response != null) {
                            switch (response.getStatus()) {
                                case 1:
                                    friendList = response.getResult().getList();

                                    Intent intent = new Intent(AddFriendGuideActivity.this, SearchActivity.class);
                                    intent.putExtra("marker", "1");
                                    intent.putExtra("list", (Serializable) friendList);
                                    startActivity(intent);

                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

}
