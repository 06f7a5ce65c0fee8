package com.melvirex.littlebearqueryplatformproject;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendConfirmActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendGuideActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddGroupChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoPersonalActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatMaterialActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.SearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ShowImageActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

import host.Host;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import chat.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends and groups (SCOPE E1-E13, E22) against the chat stand-in (FriendGroupApi, ImServer). Each test acts as
 * its own users of stubs/backend/seed/friends.json (10601-10618, groups 20601-20603); other users are played over
 * HTTP or by plain sockets (ImPeer).
 */
public class FriendsGroupsTest extends AppTestBase {
    private final List<ImPeer> peers = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private boolean inChat;

    @After
    public void closeAll() throws Exception {
        RequestFactory.getRequestFactory().maxJoin = 500;
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (ImPeer peer : peers) {
            peer.close();
        }
        if (inChat) {
            MinaClient.stop();
            if (MinaClient.session != null) {
                MinaClient.session.closeNow().awaitUninterruptibly(5000);
            }
        }
    }

    /** E1: a stored request and one arriving live are listed; accepting one makes both users friends. */
    @Test
    public void e1HubListsStoredAndLiveRequestsAndAcceptsOne() throws Exception {
        inChat(10601);
        post("/friend/add", "user_id", 10602, "target_id", 10601, "remark", "我是白桦");
        waitFor(() -> rows("select * from newFriend where userId = '10602' and isAdd = 0") == 1);

        AddFriendGuideActivity hub = open(new Intent(app(), AddFriendGuideActivity.class).putExtra("marker", "1"));
        ListView list = hub.findViewById(R.id.friend_add_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("10601", text(hub, R.id.account_friend_tv));
        assertEquals("接受", text(row(list, 0), R.id.friend_add_agree_tv));

        post("/friend/add", "user_id", 10603, "target_id", 10601, "remark", "我是蔡明");
        waitFor(() -> list.getAdapter().getCount() == 2);
        View live = row(list, 1);
        assertEquals("蔡明明", text(live, R.id.friend_name_tv));
        assertEquals("我是蔡明", text(live, R.id.chat_msg_tv));
        live.findViewById(R.id.friend_add_agree_tv).performClick();
        waitFor(() -> "已添加".equals(text(live, R.id.friend_add_agree_tv)));
        assertEquals("10603", started(ChatActivity.class).getStringExtra("nick"));
        assertTrue(isFriend(10601, 10603) && isFriend(10603, 10601));
        assertFalse(isFriend(10601, 10602));
        waitFor(() -> rows("select * from newFriend where userId = '10603' and isAdd = 1") == 1);
    }

    /** E3: the request goes out with its remark and reaches the target as a friendApply message. */
    @Test
    public void e3AddFriendSendsTheRequestToTheTarget() throws Exception {
        asUser(10604);
        Settings.setValue("TRUE_NAME", "邓丽丽");
        ImPeer target = peer(10605);
        AddFriendConfirmActivity add = open(new Intent(app(), AddFriendConfirmActivity.class)
                .putExtra("userId", "10605").putExtra("userName", "范冰冰"));
        assertEquals("我是邓丽丽", text(add, R.id.add_friend_remark_msg_edt));
        type(add, R.id.add_friend_remark_msg_edt, "我是邓丽，加个好友");
        click(add, R.id.title_add_friend_bt);
        waitFor(add::isFinishing);
        assertEquals("发起添加好友成功", toast());
        Message apply = target.await(m -> "friendApply".equals(m.BusinessType));
        assertEquals(10604, apply.UserId);
        assertEquals("我是邓丽，加个好友", apply.Args.getString("remark"));
        assertEquals("邓丽丽", JSON.parseObject(apply.Args.getString("user")).getString("trueName"));
    }

    /**
     * A request waits for the target's answer: the target adding back is told to confirm, a confirmed request can't
     * be confirmed again (its row no longer takes taps, nor does a recycled row keep another's), and friends can't
     * be added twice.
     */
    @Test
    public void friendRequestIsAnsweredOnceAndFriendsAreNotAddedTwice() throws Exception {
        JSONObject relation = post("/friend/add", "user_id", 10606, "target_id", 10607, "remark", "郭峰").getJSONObject("result");
        asUser(10607);
        assertEquals("该用户已申请加你为好友，请去系统消息确认", addFriend(10606));

        newFriendRow(10608, relation.getString("ID"), 1);
        newFriendRow(10606, relation.getString("ID"), 0);
        AddFriendGuideActivity hub = open(new Intent(app(), AddFriendGuideActivity.class).putExtra("marker", "1"));
        ListView list = hub.findViewById(R.id.friend_add_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View added = row(list, 0);
        assertFalse(added.findViewById(R.id.friend_add_agree_tv).isClickable());
        View recycled = list.getAdapter().getView(1, added, list);
        assertFalse(recycled.hasOnClickListeners());
        recycled.findViewById(R.id.friend_add_agree_tv).performClick();
        waitFor(() -> "已添加".equals(text(recycled, R.id.friend_add_agree_tv)));
        assertTrue(isFriend(10606, 10607));
        assertEquals(0, post("/friend/confirm", "relation_id", relation.getString("ID"), "relation_status", 0, "remark", "")
                .getIntValue("status"));

        assertEquals("已是好友，不能重复添加", addFriend(10606));
    }

    /** E2: friends are filtered here and sorted by pinyin; users are searched on the server a page at a time. */
    @Test
    public void e2SearchFiltersFriendsAndPagesServerUsers() throws Exception {
        asUser(10613);
        ArrayList<UserBean> friends = users(10615, "秦岚", 10614, "潘玮");
        SearchActivity local = open(new Intent(app(), SearchActivity.class).putExtra("marker", "0").putExtra("list", friends));
        AbsListView found = ((PullToRefreshGridView) local.findViewById(R.id.friend_listview)).getRefreshableView();
        type(local, R.id.chat_search_tv, "1061");
        assertEquals(2, found.getAdapter().getCount());
        assertEquals("潘玮", ((UserBean) found.getAdapter().getItem(0)).NickName);
        type(local, R.id.chat_search_tv, "秦");
        row(found, 0).performClick();
        assertEquals("10615", started(ChatActivity.class).getStringExtra("nick"));

        int total = post("/user/getAll", "nick_name", "106", "currentPage", 1, "pageSize", 100)
                .getJSONObject("result").getIntValue("totalCount");
        SearchActivity server = open(new Intent(app(), SearchActivity.class).putExtra("marker", "1").putExtra("list", friends));
        PullToRefreshGridView results = server.findViewById(R.id.friend_listview);
        AbsListView grid = results.getRefreshableView();
        type(server, R.id.chat_search_tv, "106");
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 15);
        Host.idle(100);
        pullUp(results);
        waitFor(() -> grid.getAdapter().getCount() == total);
        grid.performItemClick(null, position(grid.getAdapter(), 10613), 0);
        assertEquals("不能添加自己为好友", toast());
        grid.performItemClick(null, position(grid.getAdapter(), 10601), 0);
        Intent details = started(PersonalDetailsActivity.class);
        assertEquals("2", details.getStringExtra("marker"));
        assertEquals(10601, ((UserBean) details.getSerializableExtra("buddy")).ID);
    }

    /** E4: a friend's details lead to a chat, a call and the avatar, and the friend can be deleted; others can be added. */
    @Test
    public void e4PersonalDetailsOfAFriendAndOfAStranger() throws Exception {
        asUser(10608);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent friend = new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1").putExtra("targetId", "10609")
                .putExtra("groupType", 1).putExtra("groupId", "20601");
        PersonalDetailsActivity details = open(friend);
        waitFor(() -> "康大辉".equals(text(details, R.id.chat_personal_name_tv))
                && "发信息".equals(text(details, R.id.chat_personal_send_message_botton)));
        assertEquals("瑶瑶号：10609", text(details, R.id.personal_nick_tv));
        assertEquals("设计师 ", text(details, R.id.chat_personal_membership));
        click(details, R.id.ll_chat_personal_tel);
        assertEquals("tel:13900000609", startedFor(Intent.ACTION_DIAL).getDataString());
        click(details, R.id.chat_personal_head);
        assertEquals("http://127.0.0.1:18080/", started(ShowImageActivity.class).getStringExtra("image_path"));
        click(details, R.id.chat_personal_send_message_botton);
        assertEquals("10609", started(ChatActivity.class).getStringExtra("nick"));

        PersonalDetailsActivity again = open(friend);
        waitFor(() -> again.findViewById(R.id.chat_personal_delete_rl).getVisibility() == View.VISIBLE);
        click(again, R.id.chat_personal_delete_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        started(MCActivity.class);
        assertEquals("删除好友:\"康辉\"成功", toast());
        assertFalse(isFriend(10608, 10609) || isFriend(10609, 10608));

        PersonalDetailsActivity stranger = open(new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1")
                .putExtra("targetId", "10610"));
        waitFor(() -> "刘小欢".equals(text(stranger, R.id.chat_personal_name_tv)));
        assertEquals("添加到通讯录", text(stranger, R.id.chat_personal_send_message_botton));
        click(stranger, R.id.chat_personal_send_message_botton);
        assertEquals("10610", started(AddFriendConfirmActivity.class).getStringExtra("userId"));
    }

    /** E11: the private chat's settings mute the friend on the server, clear only this chat, and lead on. */
    @Test
    public void e11PrivateChatSettingsMuteClearAndLeadOn() throws Exception {
        asUser(10608);
        message(10608, 10609, 0);
        message(10609, 10608, 0);
        message(10610, 10608, 0);
        ChatInfoPersonalActivity settings = open(new Intent(app(), ChatInfoPersonalActivity.class).putExtra("marker", "0")
                .putExtra("targetId", "10609").putExtra("account", "康辉").putExtra("avatar", ""));
        waitFor(() -> SPUtil.contains(app(), "10608", "10609"));
        assertEquals("0", avoidRemind(10608, 10609, "0"));
        slideOn(settings.findViewById(R.id.chat_no_disturbing_botton));
        assertEquals(true, SPUtil.get(app(), "10608", "10609", false));
        waitFor(() -> "1".equals(avoidRemind(10608, 10609, "0")));

        tap(settings, R.id.chat_content_clear);
        waitFor(() -> rows("select * from tableDB where isGroup = 0") == 1);
        assertEquals(1, rows("select * from tableDB where userId = '10610'"));
        tap(settings, R.id.friend_headimg);
        Intent details = started(PersonalDetailsActivity.class);
        assertEquals("0", details.getStringExtra("marker"));
        assertEquals("10609", details.getStringExtra("targetId"));
        tap(settings, R.id.chat_group_add_img);
        Intent picker = started(AddGroupChatActivity.class);
        assertEquals("1", picker.getStringExtra("marker"));
        assertEquals("10609", picker.getStringExtra("targetId"));
    }

    /** E12: the contact's settings, opened from the details, delete the friend. */
    @Test
    public void e12MaterialSettingsDeleteTheFriend() throws Exception {
        asUser(10611);
        PersonalDetailsActivity details = open(new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1")
                .putExtra("targetId", "10612"));
        waitFor(() -> "宁小静".equals(text(details, R.id.chat_personal_name_tv))
                && "发信息".equals(text(details, R.id.chat_personal_send_message_botton)));
        click(details, R.id.chat_more_icon);
        ChatMaterialActivity material = open(started(ChatMaterialActivity.class));
        click(material, R.id.chat_report);
        assertEquals("举报", toast());
        assertEquals(View.VISIBLE, material.findViewById(R.id.chat_delete_botton).getVisibility());
        click(material, R.id.chat_delete_botton);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        started(MCActivity.class);
        assertFalse(isFriend(10611, 10612) || isFriend(10612, 10611));
    }

    /** Sends a request from the current user on the add-friend screen; the toast it ends with. */
    private String addFriend(long target) throws Exception {
        AddFriendConfirmActivity add = open(new Intent(app(), AddFriendConfirmActivity.class).putExtra("userId", "" + target));
        String before = toast();
        click(add, R.id.title_add_friend_bt);
        waitFor(() -> toast() != null && !toast().equals(before));
        return toast();
    }

    /** A stored friend request from a user, as MessageUtils keeps it, added (isAdd 1) or not. */
    private static void newFriendRow(long from, String relationId, int isAdd) {
        JSONObject args = new JSONObject();
        args.put("RelationId", relationId);
        args.put("remark", "");
        JSONObject user = new JSONObject();
        user.put("ID", from);
        user.put("trueName", "" + from);
        args.put("user", user.toJSONString());
        ContentValues values = new ContentValues();
        values.put("userId", from);
        values.put("args", args.toJSONString());
        values.put("isAdd", isAdd);
        values.put("isGroup", 0);
        values.put("created", "2017-05-01 10:00:00");
        MessageDatabase.getInstance().insert("newFriend", values);
    }

    // ---- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app as a logged-in user, without the chat connection. */
    private static void asUser(long userId) {
        Settings.setValue("USER_ID", "" + userId);
        Settings.setValue("USER_NAME", "1390000" + (userId - 10000));
        Settings.setBoolean("IS_LOGIN", true);
    }

    /** The app as a logged-in user with ChatService connected and logged in to chat. */
    private void inChat(long userId) throws Exception {
        asUser(userId);
        Settings.setBoolean("SUBSTEP_LOGIN", true);
        inChat = true;
        Robolectric.buildService(ChatService.class, new Intent(app(), ChatService.class)).create().startCommand(0, 1);
        waitFor(() -> Settings.getBoolean("IS_CHAT_LOGIN"));
    }

    private ImPeer peer(long userId) throws Exception {
        ImPeer peer = new ImPeer(userId);
        peers.add(peer);
        return peer;
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The intent of the first activity of the given class started since the last look (others are skipped). */
    private static Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The first activity started for the action since the last look. */
    private static Intent startedFor(String action) {
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError(action + " was not started");
    }

    /** POSTs to the chat stand-in as another client would: keys and values in turn. */
    private static JSONObject post(String path, Object... keysAndValues) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            return ImPeer.post(path, body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isFriend(long userId, long friendId) {
        return post("/user/getPersonRelation", "user_id", friendId, "from_user_id", userId)
                .getJSONObject("result").getBooleanValue("isFriend");
    }

    /** Number of rows an SQL query on the app's message database returns. */
    private static int rows(String sql, String... args) {
        try (Cursor c = MessageDatabase.getInstance().acquire(false).rawQuery(sql, args)) {
            return c.getCount();
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    private static ArrayList<UserBean> users(Object... idsAndNames) {
        ArrayList<UserBean> users = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            UserBean user = new UserBean();
            user.ID = ((Number) idsAndNames[i]).longValue();
            user.NickName = (String) idsAndNames[i + 1];
            users.add(user);
        }
        return users;
    }

    /** Position of the user with this id in an adapter of users. */
    private static int position(Adapter adapter, long id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((UserBean) adapter.getItem(i)).ID == id) {
                return i;
            }
        }
        throw new AssertionError("no user " + id);
    }

    /** The user scrolls to the end of the list, pulls it up and lets go. */
    private static void pullUp(PullToRefreshBase<? extends AbsListView> pull) {
        AbsListView rows = pull.getRefreshableView();
        for (int i = 0; i < 50 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            rows.scrollListBy(rows.getHeight() / 2);
        }
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float dy : new float[]{20, 40, 300}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** The finger drags the switch's thumb to the "on" end and lets go. */
    private static void slideOn(View slideSwitch) {
        long t = SystemClock.uptimeMillis();
        float x = slideSwitch.getWidth() - 1;
        slideSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slideSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The stand-in's do-not-disturb flag of user for a friend (type "0") or group (type "1"). */
    private static String avoidRemind(long userId, long friendId, String type) {
        return post("/relation/localSet", "user_id", userId, "friend_id", friendId, "type", type).getString("result");
    }

    /** A stored chat message from one user to another (isGroup 0) or to a group (the group as target, isGroup 1). */
    private static void message(long from, long to, int isGroup) {
        ContentValues values = new ContentValues();
        values.put("userId", from);
        values.put("targetId", to);
        values.put("isGroup", isGroup);
        values.put("groupId", isGroup == 1 ? to : 0);
        values.put("content", "你好");
        values.put("messageType", 0);
        values.put("created", "2017-05-01 10:00:00");
        values.put("uuid", java.util.UUID.randomUUID().toString());
        MessageDatabase.getInstance().insert("tableDB", values);
    }

    /** Clicks a view bound with @OnClick and lets the main looper run, as the next tap comes later than this one. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        Host.idle(10);
    }

    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
