/*
 * Searches for friends as the user types, in one of two modes picked by the "marker" intent extra.
 * Marker "0" filters the list passed in the intent by a nickname or ID substring and shows the
 * matches. Marker "1" posts the keyword, page number and page size to the chat server. The
 * callback passes the returned page to handler8 with a flag: new search, pull-down refresh or load
 * more. The handler merges the page into friendItems, with duplicates removed through loadedIds,
 * and saves each user to InfoDatabase. Each edit of the text resets currentPage, friendItems and
 * loadedIds, and the pull gestures continue from that shared state.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.AllFriendAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.MyFriendAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendAllPageBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.chat_search_tv)
    EditText chatSearchTv;
    @BindView(R.id.friend_listview)
    PullToRefreshGridView friendListview;
    private AllFriendAdapter allFriendAdapter;
    private MyFriendAdapter searchAdapter;
    /**
     * The list passed under the "list" extra. Marker "0" searches it locally, and marker "1"
     * forwards it unchanged to PersonalDetailsActivity.
     */
    private ArrayList<UserBean> allUsers;
    /**
     * "0" selects local filtering and "1" selects server search. Any other value leaves allUsers
     * null, so typing only shows or hides an empty grid.
     */
    private String marker;
    /**
     * Holds the string form of each user ID appended since the last reset. A user returned on two
     * overlapping pages is therefore listed once.
     */
    private Set<String> loadedIds = new HashSet<>();
    /**
     * The next page to request. It is reset to 1 on a new keyword and on pull-down, and advanced
     * in onResponse after a full, non-final page.
     */
    int currentPage = 1;
    private int pageSize = 15;
    /**
     * The same list instance is given to allFriendAdapter, and item clicks index into it, so the
     * two must stay in step.
     */
    private List<UserBean> friendItems = new ArrayList<>();
    // msg.what: 0 = new search, 1 = pull-down refresh, 2 = load more
    private Handler handler8 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:

                    // friendItems was already cleared in afterTextChanged, so it now holds only
                    // this page. For example, 9 results, fewer than pageSize 15, leave only
                    // pull-down enabled because no further page exists.
                    if("1".equals(marker)) {
                        if(msg.obj!=null) {
                            appendUsers((ArrayList<UserBean>) msg.obj,0);
                        }
                        if(friendItems.size()<pageSize) {
                            friendListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }else{
                            friendListview.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // A new adapter is built for each new search instead of reusing the
                        // previous one.
                        allFriendAdapter = new AllFriendAdapter(getApplicationContext(), friendItems, 2);
                        friendListview.setAdapter(allFriendAdapter);
                    }
                    break;
                case 1:
                    if("1".equals(marker)) {
                        // A refresh starts the results again from page 1.
                        friendItems.clear();
                        loadedIds.clear();
                        if(msg.obj!=null){
                            appendUsers((ArrayList<UserBean>) msg.obj,1);
                        }
                        // No adapter exists yet if no new-search reply has reached case 0, so one
                        // is created here before the update.
                        if(allFriendAdapter==null){
                            allFriendAdapter = new AllFriendAdapter(getApplicationContext(), friendItems, 2);
                            friendListview.setAdapter(allFriendAdapter);
                        }
                        allFriendAdapter.setUsers(friendItems);
                        allFriendAdapter.notifyDataSetChanged();
                    }
                    // The pull indicator is stopped even when marker is not "1", so it never stays
                    // spinning.
                    friendListview.onRefreshComplete();
                    break;
                case 2:
                    if("1".equals(marker)) {
                        if(msg.obj!=null){
                            // Load more appends the page after the items already shown, and
                            // loadedIds still holds the earlier IDs so overlaps are skipped.
                            appendUsers((ArrayList<UserBean>) msg.obj,2);
                        }
                        if(allFriendAdapter==null){
                            allFriendAdapter = new AllFriendAdapter(getApplicationContext(), friendItems, 2);
                            friendListview.setAdapter(allFriendAdapter);
                        }
                        allFriendAdapter.setUsers(friendItems);
                        allFriendAdapter.notifyDataSetChanged();
                    }
                    friendListview.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    private String keyword = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The marker must be read before setupListeners, which chooses its listeners from it.
        marker = intent.getStringExtra("marker");
        if("0".equals(marker)){
            allUsers = (ArrayList<UserBean>)intent.getSerializableExtra("list");
        }else if("1".equals(marker)){

            allUsers = (ArrayList<UserBean>)intent.getSerializableExtra("list");
        }
        // This only warns the user. requestFriends checks the network again before each request.
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showToast(SearchActivity.this, "网络链接不可用，请检查网络");
        }
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        // The grid stays hidden until a non-empty keyword is typed.
        friendListview.setVisibility(View.GONE);
        BearUtils.showSoftInput(chatSearchTv,this);
    }

    private void setupListeners() {
        if("1".equals(marker)) {
            // A click listener is set only in server mode, so local results from marker "0" do not
            // respond to taps.
            friendListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    UserBean buddy = friendItems.get(position);
                    LogUtils.debug("SearchActivity", "被点击的用户的id：" + buddy.ID);
                    // The clicked ID is turned into a string and compared with the stored USER_ID,
                    // so the user cannot open their own entry to add it.
                    if (Settings.getString("USER_ID").equals("" + buddy.ID)) {
                        ToastUtils.showToast(getBaseContext(), "不能添加自己为好友");
                    } else if ("-10000".equals("" + buddy.ID)) {
                        ToastUtils.showToast(getBaseContext(), "不能添加系统为好友");
                    } else {
                        Intent intent = new Intent(SearchActivity.this,
                                PersonalDetailsActivity.class);
                        // The details screen is opened with marker "2", and the buddy and the full
                        // list go with it.
                        intent.putExtra("marker", "2");
                        intent.putExtra("buddy", buddy);
                        intent.putExtra("list", allUsers);
                        startActivity(intent);
                    }
                }
            });
        }
        titleBackImg.setOnClickListener(this);
        chatSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and hides the
                // grid.
                keyword = chatSearchTv.getText().toString().trim();
                if (!keyword.equals("")) {
                    friendListview.setVisibility(View.VISIBLE);
                    if ("0".equals(marker)) {
                        filterLocalFriends(keyword);
                    } else if ("1".equals(marker)) {
                        // Every keystroke resets paging and sends a fresh page-1 request. Replies
                        // for an older keyword are discarded in onResponse.
                        currentPage = 1;
                        friendItems.clear();
                        loadedIds.clear();
                        requestFriends(0, currentPage, pageSize, keyword);
                    }
                } else {
                    friendListview.setVisibility(View.GONE);
                }
            }
        });


        friendListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down reloads page 1 for the current keyword. With no keyword or in local
                // mode there is nothing to load, so the indicator is stopped at once.
                if("1".equals(marker) &&!"".equals(keyword)){
                    currentPage = 1;
                    requestFriends(1, currentPage, pageSize,keyword);
                }else{
                    friendListview.onRefreshComplete();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if("1".equals(marker)&&!"".equals(keyword)){
                    // Pull-up asks for currentPage, which onResponse advanced after the previous
                    // full page.
                    requestFriends(2, currentPage, pageSize,keyword);
                }else{
                    friendListview.onRefreshComplete();
                }
            }
        });
        // The (false, true) proxy sets the pull-up (end) labels, and the (true, false) proxy below
        // sets the pull-down (start) labels.
        friendListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        friendListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        friendListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        friendListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        friendListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        friendListview.getLoadingLayoutProxy(true, false).setReleaseLabel("松手我要刷新了");
        // Both directions start enabled. A short first page in handler case 0 narrows this to
        // pull-down only.
        friendListview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Matches are found by substring on NickName or on the ID in text form, so keyword "12"
     * matches ID 5120 as well as any nickname containing "12". Results are sorted by pinyin, and a
     * new MyFriendAdapter replaces the grid's adapter on each call. With allUsers null, the grid
     * keeps whatever adapter it had.
     */
    private void filterLocalFriends(String keyword) {
        ArrayList<UserBean> findFriends = new ArrayList<>();
        if(allUsers!=null) {
            for (int i = 0; i < allUsers.size(); i++) {
                String nickName = allUsers.get(i).NickName;
                String id = "" + allUsers.get(i).ID;
                if (nickName.contains(keyword) ||id.contains(keyword)) {
                    findFriends.add(allUsers.get(i));
                }
            }
            if (findFriends.size() == 0) {
            }
            BearUtils.sortFriendsByPinyin(findFriends);
            searchAdapter = new MyFriendAdapter(this, findFriends, "2",null, 0);
            friendListview.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * refresh_flag (0 new search, 1 refresh, 2 load more) is carried unchanged into the handler
     * message. Without a network, no request is sent and only the pull indicator is stopped.
     */
    private void requestFriends(final int refresh_flag ,final int page, final int pageSize, String keyword) {
        if (!BearUtils.isNetworkAvailable()) {
            friendListview.onRefreshComplete();
        } else {

            // The JSON body carries currentPage, pageSize and nick_name, and the keyword is sent
            // as the nickname filter.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("currentPage", page);
            map.put("pageSize", pageSize);
            map.put("nick_name", keyword);
            String paramsJson = JSON.toJSONString(map);
            LogUtils.debug("SearchActivity", "获取对应好友paramsJson:" + paramsJson);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat
                            + "/user/getAll",
                    paramsJson, new MyResultCallback<FriendAllPageBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.error("SearchActivity", "获取对应好友出错:" + JSON.toJSONString(request));
                            e.printStackTrace();
                            ToastUtils.showToast(SearchActivity.this,
                                    "服务器繁忙或网络超时，请重试");
                            friendListview.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(FriendAllPageBean response) {
                            // A reply for a keyword typed over since is dropped.
                            if (!keyword.equals(SearchActivity.this.keyword)) {
                                friendListview.onRefreshComplete();
                                return;
                            }
                            // The server's own pageSize and page counters decide whether to
                            // advance. For example, pageSize 15 on page 1 of 3 moves currentPage
                            // to 2, while page 3 of 3 leaves it at 3 so a further pull-up asks for
                            // the last page again.
                            if (response.getResult().getPageSize() >= pageSize && response.getResult().getCurrentPage() != response.getResult().getTotalPage()) {
                                currentPage += 1;
                            }
                            switch (refresh_flag){
                                case 0:
                                    // New-search and refresh replies go to the handler unchanged.
                                    // Clearing and merging happen there, on the UI thread.
                                    Message _Msg = handler8.obtainMessage(refresh_flag, response.getResult().getList());
                                    handler8.sendMessage(_Msg);
                                    break;
                                case 1:
                                    Message refresh_Msg = handler8.obtainMessage(refresh_flag, response.getResult().getList());
                                    handler8.sendMessage(refresh_Msg);
                                    break;
                                case 2:
                                    // When the server's totalCount equals the number already
                                    // shown, for example 30 of 30, the user gets a toast and
                                    // nothing is appended.
                                    if(response.getResult().getTotalCount()== friendItems.size()){
                                        ToastUtils.showToast(SearchActivity.this,"没有更多数据了");
                                        friendListview.onRefreshComplete();
                                    }else{
                                        Message loadmore_Msg = handler8.obtainMessage(refresh_flag, response.getResult().getList());
                                        handler8.sendMessage(loadmore_Msg);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

        }
    }
    /**
     * Each user whose ID is already in loadedIds is skipped before any list or database write. A
     * new user is appended and then synced to InfoDatabase: an existing row gets its NickName,
     * trueName and Avatar overwritten, and an unknown user is saved whole.
     */
    public void appendUsers(List<UserBean> arrList ,int refresh_flag) {
        for (UserBean clientUser : arrList) {
            String newId = "" + clientUser.ID;
            if (loadedIds.contains(newId)) {
                continue;
            }
            loadedIds.add(newId);
            // add(size, x) and add(x) both append at the end, so load more orders items the same
            // way as the other flags.
            if(refresh_flag!=2) {
                friendItems.add(clientUser);
            }else{
                friendItems.add(friendItems.size(),clientUser);
            }

            UserBean userBean = InfoDatabase.getInstance().getFriendInfo(""+ clientUser.ID);
            if (userBean != null) {
                userBean.NickName = clientUser.NickName;
                userBean.trueName = clientUser.trueName;
                userBean.Avatar = clientUser.Avatar;
                InfoDatabase.getInstance().updateUser(userBean);
            } else {
                InfoDatabase.getInstance().saveUser(clientUser);
            }
        }
    }
}
