/*
 * Lets the user pick a recent conversation to forward a chat message to. On create it reads the
 * message from the intent. A worker thread then reads the local gather table into a map keyed by
 * friend id or by "q" plus group id, fills each entry with name and avatar from the local info
 * database, and posts message 0 to the handler, which sorts the list and shows it. Entries whose
 * friend or group is not stored locally are fetched from the chat server, saved, added to the same
 * list and trigger another refresh. Tapping a row forwards the message and closes the screen, and
 * a successful return from group creation closes it too.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.RecentContactsAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendUserResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.TalkingMessageBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Request;

public class RecentContactsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.query_friend_tv)
    TextView queryFriendTv;
    @BindView(R.id.friend_listview)
    ListView friendListview;
    @BindView(R.id.frind_search_layout)
    RelativeLayout frindSearchLayout;
    @BindView(R.id.rl_creat_recent_contacts)
    RelativeLayout rlCreatRecentContacts;
    @BindView(R.id.tv_recent_contacts)
    TextView tvRecentContacts;
    /**
     * Rows shown in the list, in the order the adapter displays them, so item positions index into
     * it directly. It is recreated on each load, filled by the worker thread and by network
     * callbacks, and sorted on the main thread.
     */
    private ArrayList<TalkingMessageBean> talkingList;
    /**
     * Entries are keyed by friend id, or by "q" followed by the group id, so a friend and a group
     * with the same numeric id stay separate. For example, group 25 is stored under "q25" and
     * friend 25 under "25".
     */
    private TreeMap<String, TalkingMessageBean> talkingMessageMap;
    private RecentContactsAdapter adapter;
    private Thread loadThread;

    private final List<UserBean> users = new ArrayList<>();
    private final List<GroupBean> groups = new ArrayList<>();
    /**
     * Message to forward, taken from the "msg" extra. It is passed on unchanged both to
     * sendChatMessage and to the group-creation screen.
     */
    private chat.model.Message forwardMessage;
    /**
     * Pattern used to parse the created column of the gather table. A value that does not match it
     * leaves that row's send time null.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_mc_talking_fragment_layout);
        // Binding has to happen before initTitle and initListeners, which use the bound views.
        ButterKnife.bind(this);
        forwardMessage = (chat.model.Message) getIntent().getSerializableExtra("msg");
        LogUtils.i("AddFriendActivity", "转发的msg:" + JSON.toJSONString(forwardMessage));
        initTitle();
        // The load runs off the main thread, so listeners are attached while the list is still
        // empty, and rows appear only after the handler sets the adapter.
        startLoad();
        initListeners();

    }

    /**
     * The layout is shared with a list screen, so the toolbar and the create-group row are made
     * visible explicitly here.
     */
    private void initTitle() {
        toolbar.setVisibility(View.VISIBLE);
        titleLayoutTv.setText("转发");
        rlCreatRecentContacts.setVisibility(View.VISIBLE);
        tvRecentContacts.setVisibility(View.VISIBLE);
    }

    /**
     * 开始加载数据
     */
    private void startLoad() {

        loadCatchThread();
    }

    /**
     * 初始化控件监听
     */
    public void initListeners() {
        titleBackImgLayout.setOnClickListener(this);
        frindSearchLayout.setOnClickListener(this);
        rlCreatRecentContacts.setOnClickListener(this);

        friendListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes talkingList directly, which holds because the adapter is built
                // from that same list after it is sorted.
                TalkingMessageBean talkingMessageBean = talkingList.get(position);
                boolean isGroup = talkingMessageBean.isGroup == 1;
                // Groups are addressed by groupId and friends by id. A friend row with id "7"
                // gives 7, and a group row with groupId "25" gives 25. Both must be numeric or
                // parseLong throws.
                long targetId = Long.parseLong(isGroup ? talkingMessageBean.getGroupId() : talkingMessageBean.getId());
                sendChatMessage(forwardMessage, isGroup, targetId);
                // The screen closes right after the message is handed to sendChatMessage.
                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img_layout:
                finish();
                break;
            case R.id.rl_creat_recent_contacts:
                Intent intent = new Intent(this, AddGroupChatActivity.class);
                // Marker "6" and the message are what AddGroupChatActivity receives, and request
                // code 10 ties its result back to onActivityResult.
                intent.putExtra("marker", "6");
                intent.putExtra("msg",forwardMessage);
                startActivityForResult(intent, 10);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // Only result code 1 closes this screen as well. Other codes, including a cancelled
            // return, keep the list open.
            if (resultCode == 1) {
                finish();
            }
        }
    }

    /**
     * 初始化创建最近联系人Thread
     */
    private synchronized void loadCatchThread() {
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("AddFriendActivity", "--------------loadCatch()执行---------------------------");
                // A fresh map and list are created on the worker thread before anything reads
                // them, so a reload replaces the data rather than appending to it. loadGather must
                // run before buildList because buildList iterates the keys that loadGather filled.
                talkingMessageMap = new TreeMap<>();
                talkingList = new ArrayList<>();
                loadGather(talkingMessageMap);
                buildList();
                // The map size counts every gathered conversation, including ones still waiting on
                // a server fetch.
                LogUtils.d("AddFriendActivity", "最近联系人的个数" + talkingMessageMap.size());
            }
        });
        loadThread.start();
    }

    /**
     * 创建数据聚合
     */
    public void buildList() {
        // Iteration follows the TreeMap's string order of keys, and the display order is decided
        // later by the sort in the handler. A key starting with "q" is a group, and stripping the
        // first character gives its id, so "q25" gives "25".
        for (String id : talkingMessageMap.keySet()) {
            if (id.startsWith("q")) {
                String groupId = id.substring(1);
                LogUtils.d("AddFriendActivity", "groupId-----------" + groupId);
                addGroupEntry(groupId, talkingMessageMap, talkingList);
            } else {
                addFriendEntry(id, talkingMessageMap, talkingList);
            }
        }
        // Posting 0 hands the list to the main thread for sorting and display. Entries waiting on
        // the server are not in it yet, and each of their callbacks posts its own refresh.
        Message mMessage = handler.obtainMessage(0);
        handler.sendMessage(mMessage);
    }

    /**
     * 获取Sqlite中的聊天数据（最近联系人）
     */
    private void loadGather(TreeMap<String, TalkingMessageBean> userIdIsReadTreeMap) {
        TalkingMessageBean talkingMessageBean;
        //查询数据库，获取列表
        MessageDatabase messageDBHelper = MessageDatabase.getInstance();
        // One row per conversation in the gather table. A null cursor simply leaves the map empty.
        Cursor gather = messageDBHelper.queryUnread("gather", null, null);
        if (gather != null) {
            while (gather.moveToNext()) {
                talkingMessageBean = new TalkingMessageBean();
                //通过gather表
                int messageType;//消息类型
                int isGroup;//是否是群消息（0：不是 1：是）
                int isAt;//是否有@消息
                int unreadNum;//未读消息数
                String content;//消息内容
                String userId;//好友ID或者群ID
                Date created = null;
                //取出是否群消息
                isGroup = gather.getInt(gather.getColumnIndex("isGroup"));
                //取出消息内容
                content = gather.getString(gather.getColumnIndex("content"));
                //取出好友（群）ID
                userId = gather.getString(gather.getColumnIndex("userId"));
                isAt = gather.getInt(gather.getColumnIndex("isAt"));
                //取出未读消息数
                unreadNum = gather.getInt(gather.getColumnIndex("unreadNum"));
                LogUtils.e("AddFriendActivity", "unReadNum:" + unreadNum);
                //取出消息创建时间
                try {
                    String dateStr = gather.getString(gather.getColumnIndex("created"));
                    // A created value that fails to parse is caught, and the row is kept with a
                    // null send time.
                    created = dateFormat.parse(dateStr);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //取出消息类型
                messageType = gather.getInt(gather.getColumnIndex("messageType"));
                talkingMessageBean.setContent(content);
                talkingMessageBean.setFrom(userId);
                talkingMessageBean.setSendTime(created);
                talkingMessageBean.setUnReadNum(unreadNum);
                talkingMessageBean.setIsAt(isAt);

                // Only isGroup equal to 1 marks a group, and any other value is treated as a
                // friend. A group row stores the raw id as groupId and the prefixed key as id
                // until addGroupEntry replaces id.
                if (1 == isGroup) {
                    talkingMessageBean.setIsGroup(1);
                    talkingMessageBean.setGroupId(userId);
                    talkingMessageBean.setId("q" + userId);
                    userIdIsReadTreeMap.put("q" + userId, talkingMessageBean);
                } else {
                    talkingMessageBean.setIsGroup(0);
                    talkingMessageBean.setId(userId);
                    // A repeated user id replaces the earlier row in the map, so each conversation
                    // appears once and keeps the last row the cursor returned.
                    userIdIsReadTreeMap.put(userId, talkingMessageBean);
                }
                LogUtils.d("AddFriendActivity", "最近联系人：" +
                        "messageType=" + messageType
                        + ",isGroup=" + isGroup + ",content="
                        + content + ",userId=" + userId + ",created="
                        + created + ",unreadNum=" + unreadNum);
            }
            gather.close();
        }
        // Runs after the cursor is closed, and also when the query returned null.
        messageDBHelper.release();
    }


    /**
     * 添加群聊聊天条目
     */
    private void addGroupEntry(String groupId, TreeMap<String, TalkingMessageBean> userIdIsReadTreeMap, ArrayList talkingMessageBeanArrayList) {
        // loadGather put this bean in the map under the same prefixed key, and here it is filled
        // with the group's display data.
        TalkingMessageBean talkingMessageBean = userIdIsReadTreeMap.get("q" + groupId);
        GroupBean groupInfo = InfoDatabase.getInstance().getGroupInfo(groupId);
        // Local group data wins. Only an unknown group goes to the server, and that entry is added
        // later from the callback rather than now.
        if (groupInfo != null) {
            String name = groupInfo.getName();
            int creator = groupInfo.getCreator();
            String pic = groupInfo.getPic();
            talkingMessageBean.isGroup = 1;
            // id becomes the bare group id here, replacing the "q"-prefixed id set in loadGather,
            // while the map key keeps the prefix.
            talkingMessageBean.id = groupId;
            talkingMessageBean.from = name;
            talkingMessageBean.trueName = name;
            talkingMessageBean.creator = creator + "";
            talkingMessageBean.avatar = pic + "";
            talkingMessageBean.groupType = groupInfo.getGroupType();
            userIdIsReadTreeMap.put("q" + groupId, talkingMessageBean);
            // The lock is the list object itself, the same one the handler sorts under, so an add
            // from a network callback cannot interleave with a sort.
            synchronized (talkingMessageBeanArrayList) {
                talkingMessageBeanArrayList.add(talkingMessageBean);
            }
        } else {
            fetchGroup(groupId, userIdIsReadTreeMap, talkingMessageBeanArrayList, talkingMessageBean);
        }


    }


    /**
     * 添加聊天条目
     */
    private void addFriendEntry(String userId, TreeMap<String, TalkingMessageBean> userIdIsReadTreeMap, ArrayList talkingMessageBeanArrayList) {
        TalkingMessageBean talkingMessageBean = userIdIsReadTreeMap.get(userId);
        UserBean friendInfo = InfoDatabase.getInstance().getFriendInfo(userId);
        if (friendInfo != null) {
            String nickName = friendInfo.NickName;
            String trueName = friendInfo.trueName;
            String name = "";
            // The real name is shown when present and the nickname otherwise. For example,
            // trueName "" with NickName "Bear" gives "Bear".
            if (trueName == null || "".equals(trueName)) {
                name = nickName;
            }else {
                name = trueName;
            }
            talkingMessageBean.isGroup = 0;
            talkingMessageBean.id = userId;
            talkingMessageBean.trueName = name;
            talkingMessageBean.from = name;
            talkingMessageBean.avatar = friendInfo.Avatar;
            userIdIsReadTreeMap.put(userId, talkingMessageBean);
            synchronized (talkingMessageBeanArrayList) {
                talkingMessageBeanArrayList.add(talkingMessageBean);
            }
        } else {
            fetchFriend(userId, userIdIsReadTreeMap, talkingMessageBeanArrayList, talkingMessageBean);
        }
    }

    /**
     * 从服务器获取好友信息并加入列表
     */
    private void fetchFriend(String userId, final TreeMap<String, TalkingMessageBean> userIdIsReadTreeMap, final ArrayList talkingMessageBeanArrayList, final TalkingMessageBean talkingMessageBean) {
        // The id is inserted unquoted, so the body carries a JSON number; user 7 gives
        // {"user_id":7}.
        String param = "{\"user_id\":" + userId + "}";
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/friend/get", param,
                new MyResultCallback<FriendUserResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("AddFriendActivity", "用户详情Err_Json为：" + JSON.toJSONString(request));
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(FriendUserResult response) {
                        // Only status 1 with a result is acted on. Other statuses and errors leave
                        // the conversation out of the list.
                        switch (response.getStatus()) {
                            case 1:
                                if (response.getResult() != null) {
                                    // Saving the user locally means the next load finds it in
                                    // InfoDatabase and skips this request.
                                    InfoDatabase.getInstance().saveUser(response.getResult());
                                    String trueName = response.getResult().trueName;
                                    String name = "";
                                    if (trueName == null || "".equals(trueName)) {
                                        name = response.getResult().NickName;
                                    }else {
                                        name = trueName;
                                    }
                                    talkingMessageBean.isGroup = 0;
                                    talkingMessageBean.id = userId;
                                    talkingMessageBean.trueName = name;
                                    talkingMessageBean.from = name;
                                    talkingMessageBean.avatar = response.getResult().Avatar;
                                    userIdIsReadTreeMap.put(userId, talkingMessageBean);
                                    synchronized (talkingMessageBeanArrayList) {
                                        talkingMessageBeanArrayList.add(talkingMessageBean);
                                    }

                                    // Each successful fetch triggers its own sort and redisplay,
                                    // so the list grows as answers arrive.
                                    Message mMessage = handler.obtainMessage(0);
                                    handler.sendMessage(mMessage);
                                } else {
                                    LogUtils.d("AddFriendActivity", "没有找到-----相对应的用户名");
                                }
                                break;
                        }
                    }
                });

    }

    /**
     * 从服务器获取群信息并加入列表
     */
    private void fetchGroup(String groupId, final TreeMap<String, TalkingMessageBean> userIdIsReadTreeMap, final ArrayList talkingMessageBeanArrayList, final TalkingMessageBean talkingMessageBean) {
        // Same shape as the friend request: group 25 gives {"group_id":25}.
        String param = "{\"group_id\":" + groupId + "}";
        LogUtils.i("AddFriendActivity", "获取该群的具体信息param=" + param);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/group/get", param,
                new MyResultCallback<GroupResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.d("AddFriendActivity", "群详情Err_Json为：" + JSON.toJSONString(request));
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(GroupResult response) {
                        switch (response.getStatus()) {
                            case 1:
                                if (response.getResult() != null) {
                                    // Once saved, the group is found locally by addGroupEntry on
                                    // later loads, and no request is sent.
                                    InfoDatabase.getInstance().saveGroup(response.getResult());
                                    String name = response.getResult().getName();
                                    int creator = response.getResult().getCreator();
                                    String pic = response.getResult().getPic();
                                    talkingMessageBean.isGroup = 1;
                                    talkingMessageBean.id = groupId;
                                    talkingMessageBean.from = name;
                                    talkingMessageBean.trueName = name;
                                    talkingMessageBean.creator = creator + "";
                                    talkingMessageBean.avatar = pic + "";
                                    talkingMessageBean.groupType = response.getResult().getGroupType();

                                    // Putting the bean back under the prefixed key keeps the map
                                    // in step with the local path in addGroupEntry.
                                    userIdIsReadTreeMap.put("q" + groupId, talkingMessageBean);
                                    synchronized (talkingMessageBeanArrayList) {
                                        talkingMessageBeanArrayList.add(talkingMessageBean);
                                    }
                                    Message mMessage = handler.obtainMessage(0);
                                    handler.sendMessage(mMessage);
                                } else {
                                    LogUtils.d("AddFriendActivity", "没有找到-----相对应的群名");
                                }
                                break;
                        }


                    }
                });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * list view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    synchronized (talkingList) {
                        // Sorting uses TalkingMessageBean's natural ordering, under the same lock
                        // the adding code takes.
                        Collections.sort(talkingList);
                    }
                    // The first refresh builds the adapter, and later ones hand it the same list
                    // again. setAdapter is called on every refresh.
                    if (adapter == null) {
                        adapter = new RecentContactsAdapter(RecentContactsActivity.this, talkingList);
                    } else {
                        adapter.setMessages(talkingList);
                    }
                    friendListview.setAdapter(adapter);
                    break;
                case 100:
                    // Code 100 shows the other-login dialog, which is skipped once the activity is
                    // finishing so no dialog opens on a closing screen.
                    if (!isFinishing()) {
                        showOtherLoginDialog();
                    }
                    break;
            }
        }
    };


}
