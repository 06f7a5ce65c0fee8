/*
 * Shows a paged grid of chat groups in one of three modes picked by the intent's marker extra: "1"
 * lists all groups to join, "2" lists the user's own groups and opens a chat, and "3" picks a
 * group to forward a message to. onCreate reads the intent, loads page 1 (or stored groups when
 * offline) and then wires listeners. Every network page goes through requestGroups, which queues
 * the result to handler6 with the refresh flag as msg.what. handler6 then merges it through
 * addGroups into groupList. groupList and groupIds are shared by all these paths and are cleared
 * together.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.AllGroupAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupAddBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class AddOrMyGroupActivity extends BaseActivity {
    /**
     * Mode selector read from the intent. It also decides the request path and whether loaded
     * groups are recorded as the user's memberships.
     */
    private String marker;
    /**
     * Only read from the intent in mode "3"; it is passed to sendChatMessage when a group is
     * tapped.
     */
    private chat.model.Message message;


    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_add_friend_bt)
    TextView titleAddFriendBt;
    @BindView(R.id.frind_search_layout)
    LinearLayout frindSearchLl;
    @BindView(R.id.query_friend_et)
    EditText queryFriendEt;
    @BindView(R.id.query_friend_ll)
    LinearLayout queryFriendLl;

    @BindView(R.id.friend_listview)
    PullToRefreshGridView friendListView;

    /**
     * Last search text; both pull directions reuse it while searching is true.
     */
    private String keyword;
    /**
     * Set false in onCreate and true by a search made with network; this class never sets it back,
     * so later pulls keep filtering by keyword.
     */
    private boolean searching;
    /**
     * Groups behind the grid, in arrival order; item clicks index into it by position.
     */
    private final List<GroupBean> groupList = new ArrayList<GroupBean>();
    /**
     * IDs, as strings, already in groupList, so a group returned twice is added once. It must be
     * cleared with groupList, or refetched groups would be skipped.
     */
    private final Set<String> groupIds = new HashSet<String>();

    /**
     * Page to ask for next; it is reset to 1 on first load, on search and on pull-down, and moves
     * forward only after a full, non-last page comes back.
     */
    private int currentPage = 1;//请求服务器时的页数
    /**
     * Requested page size; handler6 also uses it as the threshold for offering pull-up.
     */
    private int pageSize = 15; //每一页显示多少条数据

    private AllGroupAdapter groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);

        searching = false;
        // The intent is read before loading because loadGroups and requestGroups branch on marker.
        handleIntent(getIntent());
        loadGroups();
        bindListeners();
    }

    private void handleIntent(Intent intent) {
        marker = intent.getStringExtra("marker");
        // Only the title depends on the mode here; the search bar is shown in every case.
        switch (marker) {
            case "1":
                titleLayoutTv.setText("加入群");
                break;
            case "2":
                titleLayoutTv.setText("我的群聊");
                break;
            case "3":
                message = (chat.model.Message) intent.getSerializableExtra("msg");
                titleLayoutTv.setText("选择一个群");
                break;
        }
        titleAddFriendBt.setVisibility(View.INVISIBLE);
        frindSearchLl.setVisibility(View.VISIBLE);
    }

    private void loadGroups() {
        // With network, restart at page 1 with flag 0 and no keyword; otherwise fill the grid from
        // the local database at once.
        if (BearUtils.isNetworkAvailable()) {
            currentPage = 1;
            requestGroups(0, currentPage, pageSize, null);
        } else
            loadLocalGroups();

    }

    private void loadLocalGroups() {
        List<GroupBean> list;
        // Mode "1" shows every stored group. Other modes show the groups of the user whose ID is
        // in Settings under USER_ID, or an empty list if that user is not stored.
        if ("1".equals(marker)) list = InfoDatabase.getInstance().getAllGroups();
        else {
            UserBean userBean = InfoDatabase.getInstance().getFriendInfo(Settings.getString("USER_ID"));
            if (userBean != null) list = userBean.getGroupBeanList();
            else list = new ArrayList<GroupBean>();
        }
        // Runs the stored list through addGroups so groupList, which item clicks read, is filled
        // from the same data the adapter shows.
        addGroups(list, 0);
        groupAdapter = new AllGroupAdapter(getApplication(), list);
        friendListView.setAdapter(groupAdapter);
    }

    public void bindListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        queryFriendLl.setOnClickListener(new MyListener());

        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (marker) {
                    // Mode "1" only shows a toast; no join request is sent here.
                    case "1":
                        ToastUtils.show(AddOrMyGroupActivity.this, "申请群");
                        break;
                    case "2":
                        // Mode "2" closes this screen and opens ChatActivity for the tapped group
                        // with its name, ID, creator, picture and type, plus marker "1".
                        finish();
                        GroupBean listBean = groupList.get(position);
                        Intent intent = new Intent(AddOrMyGroupActivity.this, ChatActivity.class);
                        intent.putExtra("account", "" + listBean.getName());
                        intent.putExtra("nick", "" + listBean.getID());
                        intent.putExtra("creator", "" + listBean.getCreator());
                        intent.putExtra("pic", "" + listBean.getPic());
                        intent.putExtra("groupType",listBean.getGroupType());
                        intent.putExtra("marker", "1");
                        startActivity(intent);
                        break;
                    case "3":
                        // Mode "3" returns result code 1, closes, and forwards the intent's
                        // message to the tapped group's ID.
                        setResult(1);
                        finish();
                        GroupBean groupBean = groupList.get(position);
                        sendChatMessage(message, true, groupBean.getID());
                        break;
                }
            }
        });

        friendListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                //下拉刷新
                currentPage = 1;
                if (searching)
                    requestGroups(1, currentPage, pageSize, keyword);
                else
                    requestGroups(1, currentPage, pageSize, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                //上拉加载
                if (searching)
                    requestGroups(2, currentPage, pageSize, keyword);
                else
                    requestGroups(2, currentPage, pageSize, null);
            }
        });

        // Proxy (false, true) labels the footer used for pull-up; proxy (true, false) labels the
        // header used for pull-down.
        friendListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        friendListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        friendListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");

        friendListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        friendListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        friendListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松手我要刷新了");
        // Both pulls start enabled; a first load with fewer than pageSize groups later turns
        // pull-up off in handler6.
        friendListView.setMode(PullToRefreshBase.Mode.BOTH); //选择刷新模式

    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout://返回
                    onBackPressed();
                    break;
                case R.id.query_friend_ll:
                    // Blank input is rejected with a toast before any state changes.
                    keyword = queryFriendEt.getText().toString().trim();
                    if(StrUtils.isEmpty(keyword)){
                        ToastUtils.show(AddOrMyGroupActivity.this,"搜索内容不能为空");
                        return;
                    }
                   // Without network nothing is requested and the list stays. With network the
                   // list is emptied first, so the flag-0 path fills it with only the search
                   // results.
                   if(BearUtils.isNetworkAvailable()){
                       currentPage = 1;
                       groupList.clear();
                       groupIds.clear();
                       searching = true;
                       requestGroups(0, currentPage, pageSize, keyword);
                   }
                    break;
            }

        }
    }

    /**
     * refresh_flag reaches handler6 unchanged as msg.what: 0 for first load or search, 1 for
     * pull-down, 2 for pull-up. For these flags, every path that posts nothing to handler6 calls
     * onRefreshComplete instead.
     */
    private void requestGroups(final int refresh_flag, int page, int pageSize, String keyword) {
        if (!BearUtils.isNetworkAvailable()) {
            friendListView.onRefreshComplete();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        String path;
        // Mode "1" queries all groups; the other modes query the user's own groups, which needs
        // user_id.
        if ("1".equals(marker))
            path = "/group/list";
        else {
            path = "/group/myList";
            map.put("user_id", Settings.getString("USER_ID"));
        }
        // Carries the keyword, or null when not searching.
        map.put("group_name",keyword);
        map.put("currentPage", page);
        map.put("pageSize", pageSize);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.debug("AddFriendActivity","群的分页加载:"+paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + path, paramsJson,
                new OkHttpClientManager.ResultCallback<GroupAddBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(AddOrMyGroupActivity.this, "服务器繁忙或网络超时，请重试");
                        friendListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(GroupAddBean response) {
                        if (response != null && response.getStatus() == 1) {
                            // The page advances only when the server's page size is at least the
                            // requested one and the returned page is not the last. For example,
                            // with pageSize 15, page 1 of 3 moves currentPage to 2. Page 3 of 3
                            // leaves it unchanged, so the next pull-up asks for page 3 again.
                            if (response.getResult().getPageSize() >= pageSize &&
                                    response.getResult().getCurrentPage() != response.getResult().getTotalPage())
                                currentPage++;

                            switch (refresh_flag) {
                                case 0:
                                    Message _Msg = handler6.obtainMessage(refresh_flag, response.getResult().getList());
                                    handler6.sendMessage(_Msg);
                                    break;
                                case 1:
                                    Message refresh_Msg = handler6.obtainMessage(refresh_flag, response.getResult().getList());
                                    handler6.sendMessage(refresh_Msg);
                                    break;
                                case 2:
                                    // When groupList already holds the server's total count, say
                                    // 30 of 30, the page is dropped with a toast instead of being
                                    // merged.
                                    if (response.getResult().getTotalCount() == groupList.size()) {
                                        ToastUtils.show(AddOrMyGroupActivity.this, "没有更多数据了");
                                        friendListView.onRefreshComplete();
                                    } else {
                                        Message loadmore_Msg = handler6.obtainMessage(refresh_flag, response.getResult().getList());
                                        handler6.sendMessage(loadmore_Msg);
                                    }
                                    break;
                            }
                        } else {
                            friendListView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main looper; msg.what selects how the page is merged.
     */
    private final Handler handler6 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Appends to whatever groupList holds (empty after a search) and swaps in a
                    // new adapter. Fewer than pageSize groups, say 9 of 15, means one page covered
                    // everything, so pull-up is switched off.
                    if (msg.obj != null) addGroups((ArrayList<GroupBean>) msg.obj, 0);
                    if (groupList.size() == 0)
                        LogUtils.info("AddFriendActivity", "没有找到该群聊");
                    if (groupList.size() < pageSize)
                        friendListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    else
                        friendListView.setMode(PullToRefreshBase.Mode.BOTH);

                    groupAdapter = new AllGroupAdapter(getApplication(), groupList);
                    friendListView.setAdapter(groupAdapter);
                    break;
                case 1:
                    // A pull-down starts the list again from page 1.
                    groupList.clear();
                    groupIds.clear();
                    // The existing adapter is reused and only created if none exists yet.
                    if (msg.obj != null) addGroups((ArrayList<GroupBean>) msg.obj, 1);
                    if (groupAdapter == null) {
                        groupAdapter = new AllGroupAdapter(getApplication(), groupList);
                        friendListView.setAdapter(groupAdapter);
                    }
                    groupAdapter.setGroups(groupList);
                    groupAdapter.notifyDataSetChanged();
                    friendListView.onRefreshComplete();

                    break;
                case 2:
                    // Appends the next page after the earlier ones.
                    if (msg.obj != null) addGroups((ArrayList<GroupBean>) msg.obj, 0);
                    if (groupAdapter == null) {
                        groupAdapter = new AllGroupAdapter(getApplication(), groupList);
                        friendListView.setAdapter(groupAdapter);
                    }
                    groupAdapter.setGroups(groupList);
                    groupAdapter.notifyDataSetChanged();
                    friendListView.onRefreshComplete();
                    break;
            }

        }
    };

    /**
     * Each group whose ID is not yet in groupIds is appended to groupList. Outside mode "1", each
     * newly seen group is also stored as a membership of the current user. Afterwards the whole
     * incoming list, repeats included, is saved to InfoDatabase.
     */
    public void addGroups(List<GroupBean> arrList, int refresh_flag) {
        LogUtils.debug("AddFriendActivity", "----------refresh_flag=" + refresh_flag + "，list:" + arrList.size());
        for (GroupBean groupBean : arrList) {
            // IDs are compared as strings; a group repeated within or across pages keeps its first
            // position.
            String newId = "" + groupBean.getID();
            if (!groupIds.contains(newId)) {
                groupIds.add(newId);
                if (refresh_flag != 2) {
                    groupList.add(groupBean);
                    LogUtils.debug("AddFriendActivity", "-------add---groupId=" + newId);
                } else {
                    groupList.add(groupList.size(), groupBean);
                    LogUtils.debug("AddFriendActivity", "-------addAll---groupId=" + newId);
                }

                if (!"1".equals(marker)) {
                    // Links the group to the USER_ID from Settings, read here as a long.
                    JoinFriendToGroup joinFriendToGroup = new JoinFriendToGroup();
                    joinFriendToGroup.setGroupId(groupBean.getID());
                    joinFriendToGroup.setUserId(Settings.getLong("USER_ID"));
                    InfoDatabase.getInstance().addFriendToGroup(joinFriendToGroup);
                }
            }
        }
        InfoDatabase.getInstance().saveGroups(arrList);
        LogUtils.debug("AddFriendActivity", "-------groupList---size=" + groupList.size());
    }


}
