/*
 * A picker screen that lists friends or group members and acts on the users chosen, in one of
 * seven modes set by the "marker" extra: "0" create a group, "1" create a group from a one-to-one
 * chat, "2" add members, "3" remove members, "4" choose whom to mention, "5" view members, "6"
 * forward a message. onCreate reads each mode's extras, then loadFriends shows cached friends at
 * once and refreshes them from the chat server, and refreshAdapter builds a single MyFriendAdapter
 * for the mode. The search box and the letter bar both work on the list the mode shows, the full
 * list or the last filtered result. The confirm button asks the adapter for the selected users and
 * sends them to the create, add, remove or forward step, and those steps post JSON and then open
 * ChatActivity or finish.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.MyFriendAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendListResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupExitResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.PinyinUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.QuickIndexBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The field marker is read by nearly every method, so each switch on it has to keep the same
 * mapping of mode codes to lists and adapter codes. The handler is shared by the count label and
 * the letter overlay.
 */
public class AddGroupChatActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.bar)
    QuickIndexBarView bar;
    @BindView(R.id.chat_group_title)
    TextView chatGroupTitle;
    @BindView(R.id.chat_group_cancel)
    TextView chatGroupCancel;
    @BindView(R.id.chat_group_sure)
    TextView chatGroupSure;
    @BindView(R.id.friend_listview)
    ListView friendListView;
    @BindView(R.id.query_friend_et)
    EditText queryFriendEt;
    @BindView(R.id.rl_creat_recent_contacts)
    RelativeLayout rlCreatRecenContacts;
    @BindView(R.id.progress_wheel_img)
    ImageView progressWheelImg;

    /**
     * The mode code from the launching intent; it is set once in onCreate and only read after
     * that.
     */
    private String marker;
    /**
     * Together with pageSize, this makes one request for page 1 of up to 10000 friends, so the
     * friend list is fetched in a single call.
     */
    final int currentPage = 1;
    final int pageSize = 10000;
    /**
     * Starts as an empty list so the sorting in refreshAdapter and the size checks in the search
     * listener work in modes 0, 1 and 6, which never read a member list from the intent.
     */
    private ArrayList<UserBean> groupMembers = new ArrayList<>();
    private List<UserBean> friendList = new ArrayList<>();
    /**
     * Null until the first non-empty search, and then it holds the last filter result, so the
     * letter bar can scroll within what the search shows.
     */
    private List<UserBean> filteredList;
    private MyFriendAdapter friendAdapter;
    private String targetId,groupId,creator,chatName;
    /**
     * Only set in mode 6, where it is the message to forward and is also passed on to the
     * recent-contacts screen.
     */
    private Message message;
    /**
     * Only modes 2 and 5 read it from the intent. The other modes keep 0, which is then passed to
     * the adapter and, in mode 2, to ChatActivity.
     */
    private int groupType = 0;

    // 根据选中人数更新确定/删除按钮的文字
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj is turned into text, so a count of 0 becomes "0". For example, obj 2 gives
            // "确定(2)" in most modes and "删除(2)" in mode 3, and obj 0 gives just "确定" or "删除".
            String num = "" + msg.obj;
            if (!"0".equals(num)) {
                if ("3".equals(marker)) {
                    chatGroupSure.setText("删除(" + num + ")");
                } else {
                    chatGroupSure.setText("确定(" + num + ")");
                }
            } else if ("3".equals(marker)) {
                chatGroupSure.setText("删除");
            } else {
                chatGroupSure.setText("确定");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The switch below is on a String, so the launching intent must carry a marker, or the
        // switch throws NullPointerException.
        marker = intent.getStringExtra("marker");
        switch (marker) {
            //创建群聊
            case "0":

                break;
            //从单聊创建群聊
            case "1":
                targetId = intent.getStringExtra("targetId");
                break;
            //添加群聊成员
            case "2":
                creator = intent.getStringExtra("creator");
                chatName = intent.getStringExtra("chatName");
                // Mode 2 also needs the creator and group name, because addGroupMembers passes
                // them on to ChatActivity after a successful add.
                groupMembers = (ArrayList<UserBean>) intent.getSerializableExtra("groupMember");
                groupId = intent.getStringExtra("chatGroupId");
                groupType = intent.getIntExtra("groupType", 0);
                break;
            //删除群聊成员
            case "3":
                groupMembers = (ArrayList<UserBean>) intent.getSerializableExtra("groupMember");
                groupId = intent.getStringExtra("chatGroupId");
                // Modes 3 to 6 change the title here, before the adapter exists. The handler later
                // rewrites the button text from the selection count, using the same "删除" wording
                // for mode 3.
                chatGroupTitle.setText("删除成员");
                chatGroupSure.setText("删除");
                break;
            //选择提醒的人
            case "4":
                chatGroupTitle.setText("选择提醒的人");
                groupMembers = (ArrayList<UserBean>) intent.getSerializableExtra("groupMember");
                groupId = intent.getStringExtra("chatGroupId");
                // Modes 4 and 5 hide the confirm button, so onClick never reaches its dispatch in
                // these modes.
                chatGroupSure.setVisibility(View.GONE);
                break;
            //群成员
            case "5":
                chatGroupTitle.setText("群成员");
                groupMembers = (ArrayList<UserBean>) intent.getSerializableExtra("groupMember");
                groupType = intent.getIntExtra("groupType", 0);
                groupId = intent.getStringExtra("chatGroupId");
                chatGroupSure.setVisibility(View.GONE);
                break;
            //转发时选择联系人
            case "6":
                // Only mode 6 shows the recent-contacts row, which is the only way to reach the
                // rl_creat_recent_contacts branch in onClick.
                rlCreatRecenContacts.setVisibility(View.VISIBLE);
                chatGroupTitle.setText("选择联系人");
                message = (Message) intent.getSerializableExtra("msg");
                break;
        }

        // The adapter is built in loadFriends before the listeners are bound, so bindListeners can
        // rely on marker and the lists being set.
        loadFriends();
        bindListeners();
    }

    /**
     * 加载好友列表
     */
    private void loadFriends() {
        //加载数据库中的好友信息
        LoginUserBean loginUserBean = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
        // A cached list is used only when it is non-empty. The adapter is built at once, so the
        // member modes show their members without waiting for friends.
        if (loginUserBean != null){
            // A null login record or an empty cached list leaves friendList as the empty list from
            // the field, and the adapter still gets built.
            if (loginUserBean.getMfriendsList().size() > 0){
                friendList = loginUserBean.getMfriendsList();
            }
        }
        refreshAdapter();
        //网络加载好友列表
        if (BearUtils.isNetworkAvailable()){
            // Without a network the screen keeps only the cached friends. The request below
            // replaces them when it succeeds.
            requestFriendList();
        }
    }

    /**
     * 网络加载好友列表
     */
    private void requestFriendList() {
        final Map<String, Object> map = new HashMap<>();
        map.put("relation_type", "0");
        map.put("user_id", Settings.getString("USER_ID"));
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);

        String url = RequestFactory.getRequestFactory().socketServerChat + "/friend/list";
        String paramsJson = JSON.toJSONString(map);
        // The callback updates friendList and the adapter, so it must run where view updates are
        // allowed. The adapter update goes through refreshAdapter, which only notifies when the
        // adapter already exists.
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<FriendListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only logged. The cached list stays on screen and the user is
                // not told.
                LogUtils.logError("AddGroupChatNewActivity", "获取好友列表onError" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(FriendListResult response) {
                if (response != null) {
                    // Only status 1 changes anything. Status 0, any other status and a null
                    // response leave the current list as it is.
                    switch (response.getStatus()) {
                        case 0:
                            //服务器错误
                            LogUtils.logDebugWithTag("AddGroupChatNewActivity", "获取我的好友,后台错误：" + response.getStatus());
                            break;
                        case 1:
                            //服务器正确
                            friendList = response.getResult().getList();
                            refreshAdapter();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshAdapter() {
        // Both lists are sorted in place on every call. scrollToLetter depends on this, because it
        // jumps to the first entry with a matching initial, and that is only the start of the
        // section when the list is sorted.
        BearUtils.sortFriendsByPinyin(friendList);
        BearUtils.sortFriendsByPinyin(groupMembers);
        // The adapter is built only once, with the constructor matching the mode. Modes 3 to 5
        // show groupMembers instead of friends. Later calls hand the friend modes the list
        // fetched since, then notify.
        if (friendAdapter == null) {
            switch (marker) {
                case "0":
                case "6":
                    // The string codes given to the adapter here ("1", "-1", "3", "4") are passed
                    // again by the search listener and by filterFriends, so a mode keeps the same
                    // code after filtering or clearing the search.
                    friendAdapter = new MyFriendAdapter(AddGroupChatActivity.this, friendList, "1", handler, groupType);
                    break;
                case "1":
                    friendAdapter = new MyFriendAdapter(AddGroupChatActivity.this, friendList, targetId, "1", handler);
                    break;
                case "2":
                    // Mode 2 gives the adapter both the friends and the current members, so it can
                    // tell the existing members apart from the friends that can be added.
                    friendAdapter = new MyFriendAdapter(AddGroupChatActivity.this, friendList, groupMembers, "1", handler, groupType);
                    break;
                case "3":
                    friendAdapter = new MyFriendAdapter(AddGroupChatActivity.this, groupMembers, "-1", handler, groupType);
                    break;
                case "4":
                    friendAdapter = new MyFriendAdapter(AddGroupChatActivity.this, groupMembers, "3", handler, groupType);
                    break;
                case "5":
                    // Only mode 5 passes groupId into the adapter.
                    friendAdapter = new MyFriendAdapter(AddGroupChatActivity.this, groupMembers, "4", handler, groupType, groupId);
                    break;
            }
            friendListView.setAdapter(friendAdapter);
        } else {
            // In modes 3 to 5 the adapter already holds groupMembers, which the friend fetch does
            // not change, so only a redraw is needed.
            if (!"3".equals(marker) && !"4".equals(marker) && !"5".equals(marker)) {
                friendAdapter.updateData(friendList, "1", handler);
            }
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定事件
     */
    public void bindListeners() {
        chatGroupCancel.setOnClickListener(this);
        chatGroupSure.setOnClickListener(this);
        rlCreatRecenContacts.setOnClickListener(this);
        bar.setOnLetterUpdateListener(new QuickIndexBarView.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                // The overlay is shown for every letter, even when no entry matches and no scroll
                // follows.
                showLetterOverlay(letter);
                // While a search is active, positions must be counted in the filtered list the
                // adapter shows, not in the full list. Otherwise the row index would point at the
                // wrong user.
                if (filteredList != null && !"".equals(queryFriendEt.getText().toString().trim())) {
                    scrollToLetter(letter, filteredList);
                    return;
                }
                switch (marker) {
                    //群聊数据滚动
                    case "0":
                    case "1":
                    case "2":
                    case "6":
                        scrollToLetter(letter, friendList);
                        break;
                    //群成员编辑页面滚动
                    case "3":
                    case "4":
                    case "5":
                        // Modes 3 to 5 show groupMembers, so positions are counted in that list.
                        scrollToLetter(letter, groupMembers);
                        break;
                }
            }
        });

        queryFriendEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does any work, so each edit runs one pass over the list.
                // Whitespace-only input counts as empty and restores the full list.
                String searchStr = queryFriendEt.getText().toString().trim();
                if (!"".equals(searchStr)) {
                    switch (marker) {
                        //删除群聊成员
                        case "3":
                            filterFriends(searchStr, groupMembers, "-1");
                            break;
                        //选择用户
                        case "4":
                            filterFriends(searchStr, groupMembers, "3");
                            break;
                        //群成员
                        case "5":
                            filterFriends(searchStr, groupMembers, "4");
                            break;
                        // The default branch covers modes 0, 1, 2 and 6. All of them search
                        // friendList with code "1", so this must change if a new friend mode is
                        // added.
                        default:
                            filterFriends(searchStr, friendList, "1");
                            break;
                    }
                } else {
                    //恢复好友列表
                    if (friendAdapter != null && friendList.size() != 0 && (!"3".equals(marker) && !"4".equals(marker) && !"5".equals(marker))) {
                        //设置数据
                        friendAdapter.updateData(friendList, "1", handler);
                        // The friend list is put back only when it is non-empty. With an empty
                        // friendList the adapter keeps showing whatever the last filter gave it.
                        friendAdapter.notifyDataSetChanged();
                    }
                    //恢复群成员列表
                    if (friendAdapter != null && groupMembers.size() != 0) {
                        // The member list is put back only in modes 3 to 5, each with the code its
                        // adapter was built with.
                        switch (marker) {
                            //删除群聊成员
                            case "3":
                                friendAdapter.updateData(groupMembers, "-1", handler);
                                friendAdapter.notifyDataSetChanged();
                                break;
                            //选择用户
                            case "4":
                                friendAdapter.updateData(groupMembers, "3", handler);
                                friendAdapter.notifyDataSetChanged();
                                break;
                            //群成员
                            case "5":
                                friendAdapter.updateData(groupMembers, "4", handler);
                                friendAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 滚到指定位置
     * @param letter
     */
    private void scrollToLetter(String letter,List<UserBean> friendsList) {
        // The scan is linear and stops at the first user whose nickname initial equals the letter.
        // If none matches, the list does not move. For example, with nicknames starting A, A, B,
        // C, the letter "B" selects row 2.
        if(friendsList != null){
            for (int i = 0; i < friendsList.size(); i++) {
                //分别获取每一个联系人的拼音
                String currentStr = PinyinUtil.getFirstLetter(friendsList.get(i).NickName);
                if (TextUtils.equals(letter, currentStr)) {
                    //将联系人拼音首字母,和选中的首字母比较，如果相同，就滚动到当前条目
                    friendListView.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only three views have this activity as their click listener: the cancel button, the
        // confirm button and the recent-contacts row.
        switch (view.getId()) {
            case R.id.chat_group_cancel:
                onBackPressed();
                break;
            case R.id.chat_group_sure:
                if (BearUtils.isNetworkAvailable()){
                    if (friendAdapter != null) {
                        // A visible spinner marks a request in flight, so repeated taps while it
                        // spins are ignored instead of sending a second request.
                        if (progressWheelImg.getVisibility() != View.VISIBLE){
                            progressWheelImg.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(R.mipmap.webview_progress_wheel).asGif().into(progressWheelImg);
                            friendAdapter.reportSelectedUsers(new MyFriendAdapter.MyListener() {
                                @Override
                                public void onSelectedUsers(ArrayList<UserBean> userBeen) {
                                    // An empty selection only hides the spinner and sends nothing,
                                    // so the user can pick again.
                                    if (userBeen.size() <= 0) {
                                        progressWheelImg.setVisibility(View.GONE);
                                    } else {
                                        switch (marker) {
                                            case "0":
                                            case "1":
                                                Intent intent = new Intent();
                                                // The broadcast with cmd "finish" is sent before the
                                                // group request, whether or not the request later
                                                // succeeds.
                                                intent.setAction("BBBBB");
                                                intent.putExtra("cmd", "finish");
                                                sendBroadcast(intent);
                                                // targetId is null in mode 0, so createGroup adds
                                                // only the selected users. In mode 1 it adds the
                                                // chat partner first.
                                                createGroup(userBeen, targetId, AddGroupChatActivity.this, progressWheelImg);
                                                break;
                                            case "2":
                                                //添加群成员
                                                addGroupMembers(userBeen, creator, chatName, groupId, progressWheelImg);
                                                break;
                                            case "3":
                                                removeGroupMembers(userBeen, groupId, AddGroupChatActivity.this, progressWheelImg);
                                                break;
                                            case "6":
                                                // setResult(1) is set before finish, so a launcher
                                                // waiting on result 1 learns the forward happened.
                                                // The forward calls are started without waiting for
                                                // any reply.
                                                setResult(1);
                                                forwardMessage(userBeen, message);
                                                progressWheelImg.setVisibility(View.GONE);
                                                finish();
                                                break;
                                        }
                                    }

                                }
                            });
                        }
                    }
                }else {
                    ToastUtils.showShortToast(this,"网络链接不可用，请检查网络");
                }
                break;
            case R.id.rl_creat_recent_contacts:
                Intent intent = new Intent(this, AddOrMyGroupActivity.class);
                intent.putExtra("marker", "3");
                intent.putExtra("msg", message);
                // Request code 10 is paired with onActivityResult below, which ends this screen
                // too when the recent-contacts screen reports a forward.
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 with result 1 is handled. It passes result 1 on up and finishes, so both
        // picker screens close after a forward from recent contacts.
        if (requestCode == 10 && resultCode == 1){
            setResult(1);
            finish();
        }
    }

    /**
     * 按昵称筛选好友
     *
     * @param keyword     输入框内容
     */
    private void filterFriends(String keyword, List<UserBean> friendsList, String marker) {
        ArrayList<UserBean> findFriends = new ArrayList<>();
        for (int i = 0; i < friendsList.size(); i++) {
            String nickName = friendsList.get(i).NickName;
            String id = friendsList.get(i).ID + "";
            // The match is a case-sensitive substring match on either the nickname or the ID as
            // text. For example, the keyword "12" matches ID 3120 and nickname "Ab12", but not
            // "ab1 2".
            if (nickName.contains(keyword) || id.contains(keyword)) {
                findFriends.add(friendsList.get(i));
            }
        }
        BearUtils.sortFriendsByPinyin(findFriends);
        // The result is stored before the adapter update, so the letter bar scrolls within the
        // same list the adapter now shows.
        filteredList = findFriends;
        // 通知friendAdapter刷新界面
        if (friendAdapter != null) {
            friendAdapter.updateData(findFriends, marker, handler);
            friendAdapter.notifyDataSetChanged();
        }
    }

    // 展示letter
    protected void showLetterOverlay(String letter) {
        tvCenter.setText(letter);
        tvCenter.setVisibility(View.VISIBLE);
        // 移除之前的消息，无论是在2秒后还是2秒内点击实现移除前者加载后者
        handler.removeCallbacksAndMessages(null);
        // 2秒后隐藏letter
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * 创建群聊
     * @param groupUserBeen
     * @param oldMember
     * @param mActivity
     */
    public void createGroup(ArrayList<UserBean> groupUserBeen,String oldMember,final Activity mActivity,final ImageView progressWheelImg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("create_id", Settings.getString("USER_ID"));
        // Each member is sent as an object with one user_id. For example, targetId "7" with a
        // selection of users 3 and 5 gives three entries in that order: 7, 3 and 5.
        JSONArray arr = new JSONArray();

        if (oldMember != null){
            JSONObject obj = new JSONObject();
            obj.put("user_id",oldMember);
            arr.add(obj);
        }

        for (UserBean groupUserBean : groupUserBeen) {
            JSONObject obj = new JSONObject();
            obj.put("user_id", groupUserBean.ID);
            arr.add(obj);
        }
        // The array is stored as its JSON text, so in the request body users is a string holding
        // an array, not a nested array.
        map.put("users", arr.toString());

        LogUtils.logError("AddGroupChatNewActivity", "群聊集合的成员id：" + arr.toString());
        String url = RequestFactory.getRequestFactory().socketServerChat + "/group/add";
        String paramsJson = JSON.toJSONString(map);
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<GroupResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("AddGroupChatNewActivity", "创建群聊出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(mActivity, "服务器繁忙或网络超时，请重试");
                progressWheelImg.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(GroupResult response) {
                // The spinner is hidden before the status check, so a null response or an unknown
                // status also clears it without any message.
                progressWheelImg.setVisibility(View.GONE);
                if (response != null) {
                    switch (response.getStatus()) {
                        case 0:
                            //服务器错误
                            progressWheelImg.setVisibility(View.GONE);
                            LogUtils.logInfoWithTag("AddGroupChatNewActivity", "创建群聊失败:" + response.getStatusText());
                            ToastUtils.showShortToast(mActivity, response.getStatusText());
                            break;
                        case 1:
                            //服务器正确
                            progressWheelImg.setVisibility(View.GONE);
                            // This activity finishes before ChatActivity starts. The new screen
                            // gets the server's group name as account and the group ID as nick.
                            mActivity.finish();
                            Intent intent = new Intent(mActivity, ChatActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("account", response.getResult().getName() + "");
                            intent.putExtra("nick", response.getResult().getID() + "");
                            intent.putExtra("creator", response.getResult().getCreator() + "");
                            // A newly created group is always opened with groupType 0, whatever
                            // the field holds.
                            intent.putExtra("groupType", 0);
                            intent.putExtra("marker", "1");
                            mActivity.startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 添加群成员
     * @param groupUserBeen
     * @param creator
     * @param chatGroupName
     * @param chatGroupId
     */
    public void addGroupMembers(ArrayList<UserBean> groupUserBeen,final String creator,final String chatGroupName,final String chatGroupId, final ImageView progressWheelImg) {
        Map<String, Object> map = new HashMap<>();
        String url;

        map.put("user_id", Settings.getString("USER_ID"));
        StringBuilder stringBuilder = new StringBuilder();
        // The IDs are joined with commas and no trailing comma, so users 3, 5 and 8 give "3,5,8".
        for (int i = 0; i < groupUserBeen.size(); i++) {
            stringBuilder.append(groupUserBeen.get(i).ID);
            if (i != groupUserBeen.size() - 1) {
                stringBuilder.append(",");
            }
        }

        map.put("friend_id", stringBuilder.toString());
        map.put("group_id", chatGroupId);

        LogUtils.logInfoWithTag("AddGroupChatNewActivity", "将要添加的群聊成员id：" + stringBuilder.toString());
        url = RequestFactory.getRequestFactory().socketServerChat + "/group/addMember";
        String paramsJson = JSON.toJSONString(map);
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<GroupExitResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("AddGroupChatNewActivity", "添加群聊成员出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(AddGroupChatActivity.this, "服务器繁忙或网络超时，请重试");
                progressWheelImg.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(GroupExitResult response) {
                // Unlike createGroup, the spinner is cleared only for status 0 or 1, and this
                // activity is not finished after a successful add.
                if (response != null) {
                    switch (response.getStatus()) {
                        case 0:
                            //服务器错误
                            progressWheelImg.setVisibility(View.GONE);
                            LogUtils.logInfoWithTag("AddGroupChatNewActivity", "添加群聊成员失败:" + response.getStatusText());
                            ToastUtils.showShortToast(AddGroupChatActivity.this, response.getStatusText());
                            break;
                        case 1:
                            //服务器正确

                            progressWheelImg.setVisibility(View.GONE);
                            Intent intent = new Intent(AddGroupChatActivity.this, ChatActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("nick", chatGroupId);
                            intent.putExtra("account", chatGroupName);
                            intent.putExtra("creator", creator);
                            // Unlike createGroup, this uses the groupType field, the value read
                            // from the intent in mode 2.
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 删除群成员
     * @param groupUserBeen
     * @param chatGroupId
     */
    public void removeGroupMembers(ArrayList<UserBean> groupUserBeen,String chatGroupId, final Activity mActivity, final ImageView progressWheelImg) {
        Map<String, Object> map = new HashMap<>();
        String url;

        map.put("user_id", Settings.getString("USER_ID"));
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < groupUserBeen.size(); i++) {
            // The current user's own ID is skipped, so it is never sent for removal. A separator
            // goes before every ID but the first sent, so [5, 9, self] becomes "5,9".
            if (Settings.getString("USER_ID").equals(groupUserBeen.get(i).ID + "")){
                continue;
            }

            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(groupUserBeen.get(i).ID);
        }

        // If the only selected user is the current user, friend_id is sent as an empty string.
        map.put("friend_id", stringBuilder.toString());
        map.put("group_id", chatGroupId);

        LogUtils.logError("AddGroupChatNewActivity", "将要踢除的群聊成员id：" + stringBuilder.toString());
        url = RequestFactory.getRequestFactory().socketServerChat + "/group/removeMember";
        String paramsJson = JSON.toJSONString(map);
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<GroupExitResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logInfoWithTag("AddGroupChatNewActivity", "踢除群成员出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(mActivity, "服务器繁忙或网络超时，请重试");
                progressWheelImg.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(GroupExitResult response) {
                if (response != null) {
                    switch (response.getStatus()) {
                        case 0:
                            //服务器错误
                            progressWheelImg.setVisibility(View.GONE);
                            LogUtils.logInfoWithTag("AddGroupChatNewActivity", "踢除群成员失败");
                            ToastUtils.showShortToast(mActivity, response.getStatusText());
                            break;
                        case 1:
                            //服务器正确
                            progressWheelImg.setVisibility(View.GONE);

                            // On success the screen just finishes and opens no chat.
                            mActivity.finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * The inherited sendChatMessage is called once for each selected user, in selection order,
     * with the same Message object and false. There is no check on each send, and nothing waits
     * for one send before the next.
     */
    public void forwardMessage(ArrayList<UserBean> groupUserBeen,Message msg) {
        for (int i = 0; i < groupUserBeen.size(); i++) {
            sendChatMessage(msg, false, groupUserBeen.get(i).ID);
        }
    }
}
