/*
 * Shows the logged-in user's friend list, first from the local database and then, when the network
 * is up, from the chat server. The server's list replaces the one on screen and is written back to
 * the database on a worker thread. initView must run before initData, because the list-filling
 * code falls back to rootView2 to find the ListView. The friends field is shared by the adapter,
 * the search screen, the add-friend screen and the database sync, so each of them sees whichever
 * list was loaded last. A title button opens a popup menu whose row position decides which group,
 * add or scan screen starts.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendGuideActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddGroupChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddOrMyGroupActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.SearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.ScanActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.MyFriendAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.PopupWindowAddStyleAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendListResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ThreadPoolManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * des:通讯录fragment
 */
public class TabMCContactListFragment extends BaseFragment {

    @BindView(R.id.friend_listview)
    ListView friendListView;
    @BindView(R.id.frind_search_layout)
    RelativeLayout frindSearchLayout;
    @BindView(R.id.img_none_network)
    ImageView imgNoneNetwork;

    /**
     * Created on the first fill and reused after that; later fills hand the new list to updateData
     * instead of building another adapter.
     */
    private MyFriendAdapter friendAdapter;
    /**
     * Friends shown in the list, sorted by pinyin. It holds the stored login user's friends, an
     * empty list when no login user is stored, or the list from the server reply.
     */
    private List<UserBean> friends;
    /**
     * View passed to initView, kept so the list view can be looked up again if the bound field is
     * still null.
     */
    private View rootView2;
    /**
     * Sent with the friend request. Asking for page 1 with a pageSize of 10000 fetches the whole
     * list in one call, up to that many friends.
     */
    int currentPage = 1;
    private int pageSize = 10000;
    /**
     * Kept in a field so a menu item click can dismiss the popup after starting its screen.
     */
    private PopupWindow popupWindow;
    private ArrayList<String> popupItems;

    /**
     * The local friends are drawn first, so the list is not empty while the request runs. Without
     * a network only the stored list is shown.
     */
    @Override
    public void initData() {
        //加载本地好友数据
        loadLocalFriends();
        //加载服务器数据
        if (BearUtils.isNetworkAvailable()) {
            fetchFriendsFromServer();
        }
        bindClickListeners();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Stored before binding so loadLocalFriends and the server response handler can find the
        // list view again.
        rootView2 = view;
        ButterKnife.bind(this, view);
        LogUtils.logInfoWithTag("TabMCContactListFragment","我的id---"+Settings.getString("USER_ID"));
    }

    /**
     * Routes clicks by view id. The add button opens the popup menu, and the search bar opens
     * SearchActivity with the current friends.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_add_friend_bt:
                    showAddMenu();
                    break;
                case R.id.frind_search_layout:
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("marker", "0");
                    // The list goes in as a Serializable extra, so the cast needs the runtime list
                    // object to implement Serializable; an ArrayList does.
                    intent.putExtra("list", (Serializable) friends);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Each view is null-checked, so a missing add button or search bar does not stop the other
     * from getting its listener.
     */
    public void bindClickListeners() {
        if (addFriendButton != null) {
            addFriendButton.setOnClickListener(new MyListener());
        }
        if (frindSearchLayout != null) {
            frindSearchLayout.setOnClickListener(new MyListener());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_mc_talking_fragment_layout;
    }

    /**
     * Reads the stored login user by the id in Settings. With no stored user the list starts empty
     * rather than null, so the sort and the adapter always get a list.
     */
    private void loadLocalFriends() {
        LoginUserBean loginUserBean = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
        friends = (loginUserBean != null) ? loginUserBean.getMfriendsList() : new ArrayList<UserBean>();
        BearUtils.sortFriendsByPinyin(friends);
        // Falls back to looking the view up in rootView2 when the bound field is null, which needs
        // initView to have run first.
        if (friendListView == null) {
            friendListView = (ListView) rootView2.findViewById(R.id.friend_listview);
        }
        if (friendAdapter == null) {
            friendAdapter = new MyFriendAdapter(activity, friends, "0", null, 0);
        } else {
            friendAdapter.updateData(friends, "0", null);
        }
        // setAdapter is called on every fill, even when the adapter is reused.
        friendListView.setAdapter(friendAdapter);
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * 从服务器获取好友列表
     */
    private void fetchFriendsFromServer() {
        // The body is JSON built from this map. For user id 42 it is relation_type "0", user_id
        // "42", currentPage 1 and pageSize 10000, with the keys in any order.
        Map<String, Object> map = new HashMap<>();
        map.put("relation_type", "0");
        map.put("user_id", Settings.getString("USER_ID"));
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.logInfoWithTag("TabMCContactListFragment", "获取我的好友列表的参数：" + paramsJson);
        // Posts to the chat server's /friend/list path, and the callback parses the reply as
        // FriendListResult.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/friend/list", paramsJson,
                new MyResultCallback<FriendListResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Failures are only logged, so the locally loaded list stays on screen.
                        LogUtils.logError("TabMCContactListFragment", "获取我的好友列表出错:" + JSON.toJSONString(request));
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(FriendListResult response) {
                        if (response != null) {
                            // Only status 1 replaces the list. Other statuses and a null response
                            // leave the local list in place.
                            switch (response.getStatus()) {
                                case 1:
                                    friends = response.getResult().getList();
                                    BearUtils.sortFriendsByPinyin(friends);
                                    if (friendListView == null) {
                                        friendListView = (ListView) rootView2.findViewById(R.id.friend_listview);
                                    }
                                    if (friendAdapter == null) {
                                        friendAdapter = new MyFriendAdapter(activity, friends, "0", null, 0);
                                    } else {
                                        friendAdapter.updateData(friends, "0", null);
                                    }
                                    friendListView.setAdapter(friendAdapter);
                                    friendAdapter.notifyDataSetChanged();
                                    //将好友列表信息存入数据库
                                    ThreadPoolManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (UserBean clientUser : friends) {
                                                // Looks up the stored copy by the friend's ID as a
                                                // string. An existing row keeps its other fields and
                                                // only takes the nickname, true name and avatar from
                                                // the server; a friend with no stored row is saved
                                                // whole.
                                                UserBean userBean = InfoDatabase.getInstance().getFriendInfo("" + clientUser.ID);
                                                if (userBean != null) {
                                                    //更新用户呢称
                                                    userBean.NickName = clientUser.NickName;
                                                    userBean.trueName = clientUser.trueName;
                                                    userBean.Avatar = clientUser.Avatar;
                                                    InfoDatabase.getInstance().updateUser(userBean);
                                                } else {
                                                    InfoDatabase.getInstance().saveUser(clientUser);
                                                }
                                                // A link from the login user to this friend is added
                                                // for every friend in the server list, whether or
                                                // not the user row already existed.
                                                JoinMyFriend joinMyFriend = new JoinMyFriend();
                                                joinMyFriend.setLoginUserId(Settings.getLong("USER_ID"));
                                                joinMyFriend.setFriendId(clientUser.ID);
                                                InfoDatabase.getInstance().addFriend(joinMyFriend);
                                            }
                                        }
                                    });
                                // Case 1 has no break and falls through to here, which only ends
                                // the switch.
                                default:
                                    break;
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //显示添加方式的弹窗菜单
    public void showAddMenu() {
        //创建弹框对象
        ListView mListView = buildAddMenuList();
        // The popup is 135 by 150 dp, converted to pixels for this screen. It is shown below the
        // add button, shifted 115 dp left and 18 dp down.
        popupWindow = new PopupWindow(mListView, DisplayUtils.dip2px(activity.getApplicationContext(), 135.0F),
                DisplayUtils.dip2px(activity.getApplicationContext(), 150.0F));
        // Focus, outside touch and a background drawable together let a touch outside the popup,
        // or the back key, close it.
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //将PopupWindow显示在指定的位置（根据x,y等来确定弹框的位置）
        popupWindow.showAsDropDown(addFriendButton, DisplayUtils.dip2px(activity.getApplicationContext(), -115.0F), DisplayUtils.dip2px(activity.getApplicationContext(), 18.0F));
    }

    /**
     * Builds the menu list. The click handler goes by row position, so its cases follow the order
     * of popupItems below: 0 starts a group chat, 1 adds a friend and 2 opens the scanner.
     */
    private ListView buildAddMenuList() {
        ListView mListView = new ListView(activity.getApplicationContext());
        mListView.setBackgroundResource(R.drawable.popu_backgroud);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(activity, AddGroupChatActivity.class);
                        intent.putExtra("marker", "0");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(activity, AddFriendGuideActivity.class);
                        // Passes the current friend list as a Serializable extra, the same way the
                        // search screen gets it.
                        intent2.putExtra("friendList", (Serializable) friends);
                        intent2.putExtra("marker", "0");
                        startActivity(intent2);
                        break;
                    case 2:
                        //扫一扫功能
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Without the camera permission this only asks for a set of
                            // permissions that includes the camera, and the scanner does not open
                            // on this tap. It opens on a later tap once the camera permission has
                            // been granted.
                            BearUtils.checkAndRequestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
                        } else {
                            Intent openCameraIntent = new Intent(activity, ScanActivity.class);
                            startActivity(openCameraIntent);
                        }
                        break;
                    case 3:
                        Intent intent3 = new Intent(activity, AddOrMyGroupActivity.class);
                        intent3.putExtra("marker", "1");
                        startActivity(intent3);
                        break;
                    default:
                        break;
                }
                // Dismisses the popup after every item, including positions that match no case.
                popupWindow.dismiss();
            }
        });
        //设置适配器
        popupItems = new ArrayList<>();
        // The three labels and the three icons are passed in the same order, and that order is the
        // position order the click handler uses.
        popupItems.add("发起群聊");
        popupItems.add("添加好友");
        popupItems.add("扫一扫");
        PopupWindowAddStyleAdapter mAdapter = new PopupWindowAddStyleAdapter(activity.getApplicationContext(), popupItems, new int[]{R.mipmap.chat_group_build_icon, R.mipmap.chat_friend_add_icon, R.mipmap.chat_sweep_icon});
        mListView.setAdapter(mAdapter);
        return mListView;
    }

}
