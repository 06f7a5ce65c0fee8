/*
 * Drives the chat tab's conversation list. Each resume, and each chat message received while
 * resumed, starts loadConversations, which reads the gather and newFriend tables on a pool thread
 * and hands the rows, the unread total and the pending-request count to the main-thread handler in
 * one LOADED message. A conversation whose friend or group is not cached is looked up on the
 * server; the answer is saved, arrives as ENTRY_FETCHED, and is appended and remembered in
 * fetchedEntries so that a load finishing later does not drop it. showList sorts talkingList and
 * binds it to the adapter.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendGuideActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddOrMyGroupActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.SearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.RecentContactsAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendUserResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.TalkingMessageBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ThreadPoolManager;
import com.melvirex.littlebearqueryplatformproject.view.chat.ListViewForScrollerView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

/**
 * The chat tab "交流": recent conversations from the local gather table, my groups, new friends
 * with the count of unanswered requests, and the search bar. Every load also recounts the unread
 * messages of the tab badge.
 */
public class TabMCTalkingFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TabMCTalkingFragment";
    /**
     * Handler message kinds: LOADED carries a finished load, ENTRY_FETCHED one server answer, and
     * RELOAD asks for a new load.
     */
    private static final int LOADED = 0;
    private static final int ENTRY_FETCHED = 1;
    private static final int RELOAD = 2;

    RelativeLayout queryFriendLl;
    LinearLayout myGroupChatLl;
    ListViewForScrollerView friendListView;
    LinearLayout chatNewFriendLl;
    TextView unreadTalkingNewFriendTv;
    TextView noneNetWorkUseTv;

    private Unbinder unbinder;
    /**
     * Replaced by each LOADED message and grown by ENTRY_FETCHED; the row position of a click
     * indexes it directly.
     */
    private ArrayList<TalkingMessageBean> talkingList = new ArrayList<>();
    /**
     * Server answers added since the last load started; used only on the UI thread.
     */
    private ArrayList<TalkingMessageBean> fetchedEntries = new ArrayList<>();
    private RecentContactsAdapter adapter;
    /**
     * Used only on the loader thread. The pattern must match the text stored in the created column.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mc_talking;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        queryFriendLl.setOnClickListener(this);
        myGroupChatLl.setOnClickListener(this);
        chatNewFriendLl.setOnClickListener(this);
        // The title add button is shown on this tab, so it gets this tab's listener each time the
        // view is created.
        if (addFriendButton != null) {
            addFriendButton.setOnClickListener(this);
        }
        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // showList sorts talkingList before handing it to the adapter, so positions in the
                // list and on screen match.
                openChat(talkingList.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offline banner is only refreshed on resume, not when connectivity changes later.
        noneNetWorkUseTv.setVisibility(BearUtils.isNetworkAvailable() ? View.GONE : View.VISIBLE);
        if (CustomConfig.clientHandler != null) {
            // Added on resume and removed on pause, so incoming messages trigger reloads only
            // while the tab is in the foreground.
            CustomConfig.clientHandler.addListener(messageListener);
        }
        loadConversations();
    }

    @Override
    public void onPause() {
        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.removeListener(messageListener);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued LOADED, ENTRY_FETCHED and RELOAD messages so none reach a view that is
        // gone; later messages are caught by the null check in the handler.
        handler.removeCallbacksAndMessages(null);
        // The next view gets a new adapter.
        adapter = null;
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frind_search_layout://搜索好友
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                searchIntent.putExtra("marker", "0");
                // The cast to Serializable needs a list implementation that is serializable, such
                // as ArrayList.
                searchIntent.putExtra("list", (Serializable) loadLocalFriends());
                startActivity(searchIntent);
                break;
            case R.id.my_group_chat_ll://我的群聊
                Intent groupIntent = new Intent(activity, AddOrMyGroupActivity.class);
                groupIntent.putExtra("marker", "2");
                startActivity(groupIntent);
                break;
            case R.id.chat_new_friend_ll://新的朋友
                Intent newFriendIntent = new Intent(activity, AddFriendGuideActivity.class);
                newFriendIntent.putExtra("marker", "1");
                startActivity(newFriendIntent);
                break;
            case R.id.title_add_friend_bt://添加好友
                Intent addIntent = new Intent(activity, AddFriendGuideActivity.class);
                addIntent.putExtra("friendList", (Serializable) loadLocalFriends());
                addIntent.putExtra("marker", "0");
                startActivity(addIntent);
                break;
        }
    }

    /**
     * The signed-in user's cached friends, or an empty list.
     */
    private List<UserBean> loadLocalFriends() {
        LoginUserBean loginUserBean = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
        return (loginUserBean != null) ? loginUserBean.getMfriendsList() : new ArrayList<UserBean>();
    }

    /**
     * Group rows open the group chat, other rows the one-to-one chat.
     */
    private void openChat(TalkingMessageBean bean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        // Each value is concatenated with "", so a null field travels as the text "null".
        intent.putExtra("account", "" + bean.trueName);
        intent.putExtra("nick", "" + bean.id);
        if (bean.isGroup == 1) {
            intent.putExtra("creator", "" + bean.creator);
            intent.putExtra("pic", "" + bean.avatar);
            intent.putExtra("groupType", bean.groupType);
            intent.putExtra("marker", "1");
        } else {
            intent.putExtra("avatar", "" + bean.avatar);
            intent.putExtra("marker", "0");
        }
        startActivity(intent);
    }

    /**
     * Reads the gather and newFriend tables off the UI thread; the result reaches the list through
     * handler message LOADED.
     */
    private void loadConversations() {
        // Answers saved before this load starts are read from the tables by the load itself.
        fetchedEntries.clear();
        // Runs on a pool thread because it reads the database and parses dates for every row.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<TalkingMessageBean> list = new ArrayList<>();
                int unreadTotal = loadGather(list);
                int newFriendCount = countNewFriends();
                // arg1 carries the unread total, arg2 the new-friend count, obj the list of rows.
                Message message = handler.obtainMessage(LOADED, unreadTotal, newFriendCount, list);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Fills the list with the conversations whose friend or group is stored locally, asks the
     * server for the others, and returns the unread total of the conversations that are not muted.
     */
    private int loadGather(ArrayList<TalkingMessageBean> list) {
        int unreadTotal = 0;
        String loginUserId = Settings.getString("USER_ID");
        MessageDatabase messageDatabase = MessageDatabase.getInstance();
        // With isGroup null, queryUnread returns every row of the table.
        Cursor gather = messageDatabase.queryUnread("gather", null, null);
        // Without a cursor the load reports 0 unread and an empty list.
        if (gather == null) {
            return 0;
        }
        while (gather.moveToNext()) {
            TalkingMessageBean bean = new TalkingMessageBean();
            int isGroup = gather.getInt(gather.getColumnIndex("isGroup"));
            String userId = gather.getString(gather.getColumnIndex("userId"));
            int unreadNum = gather.getInt(gather.getColumnIndex("unreadNum"));
            bean.setContent(gather.getString(gather.getColumnIndex("content")));
            bean.setUnReadNum(unreadNum);
            bean.setIsAt(gather.getInt(gather.getColumnIndex("isAt")));
            try {
                // A created value that fails to parse leaves the send time unset, and the row is
                // still listed.
                bean.setSendTime(dateFormat.parse(gather.getString(gather.getColumnIndex("created"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same keys as ClientHandler: "q" plus the group id, or the other user's id. A stored
            // true mutes the conversation, except for the system sender -10000.
            String muteKey = (isGroup == 1) ? "q" + userId : userId;
            // Example: rows with 2, 5 and 1 unread, where the second is a group 12 whose key "q12"
            // is stored as true, give a total of 3; rows from -10000 are always counted.
            boolean muted = !"-10000".equals(userId)
                    && (boolean) SPUtil.getParam(BaseApplication.getContext(), loginUserId, muteKey, false);
            if (!muted) {
                // The unread count is added before the friend or group lookup, so conversations
                // still waiting for a server answer count toward the badge.
                unreadTotal += unreadNum;
            }
            if (isGroup == 1) {
                bean.setIsGroup(1);
                bean.setGroupId(userId);
                bean.setId(userId);
                bean.setFrom(userId);
                GroupBean group = InfoDatabase.getInstance().getGroupInfo(userId);
                if (group != null) {
                    fillGroupEntry(bean, group);
                    list.add(bean);
                } else {
                    // Not added to the list now; it joins later through ENTRY_FETCHED if the
                    // server answers with status 1.
                    fetchGroup(userId, bean);
                }
            } else {
                bean.setIsGroup(0);
                bean.setId(userId);
                bean.setFrom(userId);
                UserBean friend = InfoDatabase.getInstance().getFriendInfo(userId);
                if (friend != null) {
                    fillFriendEntry(bean, friend);
                    list.add(bean);
                } else {
                    fetchFriend(userId, bean);
                }
            }
        }
        // Cursor and database are released only after the loop, since the loop reads the cursor
        // row by row.
        gather.close();
        messageDatabase.release();
        return unreadTotal;
    }

    /**
     * Friend requests not yet accepted (isAdd 0).
     */
    private int countNewFriends() {
        int count = 0;
        MessageDatabase messageDatabase = MessageDatabase.getInstance();
        Cursor cursor = messageDatabase.queryRelations("newFriend", null, null, null);
        // Without a cursor the count is 0.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("isAdd")) == 0) {
                    count++;
                }
            }
            cursor.close();
            messageDatabase.release();
        }
        return count;
    }

    private void fillGroupEntry(TalkingMessageBean bean, GroupBean group) {
        bean.isGroup = 1;
        bean.from = group.getName();
        bean.trueName = group.getName();
        // Concatenation turns a null creator or picture into the text "null".
        bean.creator = group.getCreator() + "";
        bean.avatar = group.getPic() + "";
        bean.groupType = group.getGroupType();
    }

    /**
     * The display name is trueName, or NickName when trueName is empty.
     */
    private void fillFriendEntry(TalkingMessageBean bean, UserBean friend) {
        String name = (friend.trueName == null || "".equals(friend.trueName)) ? friend.NickName : friend.trueName;
        bean.isGroup = 0;
        bean.from = name;
        bean.trueName = name;
        bean.avatar = friend.Avatar;
    }

    /**
     * 从服务器获取好友信息，保存后加入列表
     */
    private void fetchFriend(String userId, final TalkingMessageBean bean) {
        // The id is written unquoted, so it must be numeric text: "42" gives {"user_id":42}.
        String param = "{\"user_id\":" + userId + "}";
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/friend/get", param,
                new MyResultCallback<FriendUserResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError(TAG, "用户详情Err_Json为：" + JSON.toJSONString(request));
                    }

                    @Override
                    public void onResponse(FriendUserResult response) {
                        // Any other status or a missing result leaves this conversation out until
                        // a later load.
                        if (response.getStatus() == 1 && response.getResult() != null) {
                            // Saved so that the next load finds the friend locally and sends no
                            // request.
                            InfoDatabase.getInstance().saveUser(response.getResult());
                            fillFriendEntry(bean, response.getResult());
                            // The entry goes through the handler so that it is merged with
                            // talkingList and fetchedEntries in one place.
                            handler.sendMessage(handler.obtainMessage(ENTRY_FETCHED, bean));
                        }
                    }
                });
    }

    /**
     * 从服务器获取群信息，保存后加入列表
     */
    private void fetchGroup(String groupId, final TalkingMessageBean bean) {
        String param = "{\"group_id\":" + groupId + "}";
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/group/get", param,
                new MyResultCallback<GroupResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError(TAG, "群详情Err_Json为：" + JSON.toJSONString(request));
                    }

                    @Override
                    public void onResponse(GroupResult response) {
                        if (response.getStatus() == 1 && response.getResult() != null) {
                            InfoDatabase.getInstance().saveGroup(response.getResult());
                            fillGroupEntry(bean, response.getResult());
                            handler.sendMessage(handler.obtainMessage(ENTRY_FETCHED, bean));
                        }
                    }
                });
    }

    /**
     * Every received chat message may change the gather table, so the list is loaded again.
     */
    private OnMessageReceiveListener messageListener = new OnMessageReceiveListener() {
        @Override
        public void onMessageReceived(chat.model.Message chartMessage) {
            // Posting RELOAD makes loadConversations, which clears fetchedEntries, run on the main
            // thread whatever thread delivers the message.
            handler.sendEmptyMessage(RELOAD);
        }

        @Override
        public void onConnectStateChanged(Boolean isConnect) {
        }

        @Override
        public void onLoginStateChanged(Boolean isLogin) {
        }
    };

    /**
     * Created without a looper, so it is bound to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The view may be gone by the time a load or a server answer arrives.
            if (friendListView == null) {
                // friendListView being null marks a destroyed view; every message kind is dropped
                // then.
                return;
            }
            switch (msg.what) {
                case LOADED:
                    ArrayList<TalkingMessageBean> loaded = (ArrayList<TalkingMessageBean>) msg.obj;
                    // Answers that arrived before this load finished are kept in the new list.
                    for (TalkingMessageBean early : fetchedEntries) {
                        // Example: a load started, then the answer for friend 7 arrived; the pool
                        // thread read gather before friend 7 was cached, so its list lacks 7 and
                        // the remembered entry is appended. Had the load found friend 7 locally,
                        // the entry would be skipped as a duplicate.
                        if (!containsEntry(loaded, early)) {
                            loaded.add(early);
                        }
                    }
                    // The loaded list replaces the old one instead of being merged with it.
                    talkingList = loaded;
                    // The muted-free unread total becomes the shared badge count, which MCActivity
                    // then shows.
                    sharedCounter = msg.arg1;
                    if (activity instanceof MCActivity) {
                        ((MCActivity) activity).showUnreadCount();
                    }
                    unreadTalkingNewFriendTv.setVisibility(msg.arg2 > 0 ? View.VISIBLE : View.GONE);
                    // 120 requests show as "99+"; with none the count is hidden.
                    unreadTalkingNewFriendTv.setText((msg.arg2 > 99) ? "99+" : ("" + msg.arg2));
                    showList();
                    break;
                case ENTRY_FETCHED:
                    // An answer from an earlier load may bring a conversation that is already
                    // listed.
                    TalkingMessageBean fetched = (TalkingMessageBean) msg.obj;
                    // Answers for conversations already listed are dropped.
                    if (containsEntry(talkingList, fetched)) {
                        return;
                    }
                    // Kept until the next loadConversations clears it, so a load still in progress
                    // can merge it.
                    fetchedEntries.add(fetched);
                    talkingList.add(fetched);
                    showList();
                    break;
                case RELOAD:
                    loadConversations();
                    break;
            }
        }
    };

    private boolean containsEntry(List<TalkingMessageBean> list, TalkingMessageBean entry) {
        for (TalkingMessageBean bean : list) {
            // Entries match on group flag and id, so a friend and a group with the same id stay
            // separate; getId() must not be null.
            if (bean.isGroup == entry.isGroup && bean.getId().equals(entry.getId())) {
                return true;
            }
        }
        return false;
    }

    private void showList() {
        // Sorted in place with TalkingMessageBean's own ordering before the adapter sees it.
        Collections.sort(talkingList);
        // The first call creates the adapter for the current view; later calls hand over
        // talkingList again, since LOADED may have replaced it with a new list object.
        if (adapter == null) {
            adapter = new RecentContactsAdapter(activity, talkingList);
            friendListView.setAdapter(adapter);
        } else {
            adapter.setMessages(talkingList);
        }
    }
}
