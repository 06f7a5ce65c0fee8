/*
 * Drives the friend and group screens of the chat app under Robolectric: each test opens
 * activities with intents, clicks, types and sends touch events, then checks the screens, the
 * local message database and the server's answers to HTTP posts. A test first picks its current
 * user with asUser or inChat, may seed local rows through newFriendRow, message and gather, and
 * waits on background loads with waitFor. Started activities are taken one at a time from the
 * shadow application's queue by started and startedFor, so a test must read them in the order they
 * were launched. RequestFactory's maxJoin is process-wide: several tests lower it and resetMaxJoin
 * puts it back after each test. Server data outlives a single test, which is why some checks
 * tolerate renamed groups or use counts read from the server.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendConfirmActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendGuideActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddGroupChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddOrMyGroupActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupAddActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupCodeActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoPersonalActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatMaterialActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.KeepLiveActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RecentContactsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.SearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ShowImageActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.UpdateChatNameActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.ScanActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;

import host.Host;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import chat.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends and groups against the chat stand-in (FriendGroupApi, ImServer). Each test acts as
 * its own users of stubs/backend/seed/friends.json (10601-10618, groups 20601-20603); other users are played over
 * HTTP or by plain sockets (ImPeer).
 */
public class FriendsGroupsTest extends ChatTestBase {

    @After
    public void resetMaxJoin() {
        // Tests that cap group size set maxJoin to 1, 2 or 3; without this reset, the next test in
        // the same process would have its pickers and joins refused by that small limit.
        RequestFactory.getRequestFactory().maxJoin = 500;
    }

    /** A stored request and one arriving live are listed; accepting one makes both users friends. */
    @Test
    public void hubListsStoredAndLiveRequestsAndAcceptsOne() throws Exception {
        // The local user is set up with inChat here rather than asUser, so the hub can receive a
        // request sent while it is open.
        inChat(10601);
        // This request is sent before the hub opens, so the wait below sees it stored as a
        // newFriend row with isAdd 0; that row is the stored entry the list must show first.
        post("/friend/add", "user_id", 10602, "target_id", 10601, "remark", "我是白桦");
        waitFor(() -> rows("select * from newFriend where userId = '10602' and isAdd = 0") == 1);

        AddFriendGuideActivity hub = open(new Intent(app(), AddFriendGuideActivity.class).putExtra("marker", "1"));
        ListView list = hub.findViewById(R.id.friend_add_lv);
        // Exactly one entry at first: the stored request only, since 10603 has not asked yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("10601", text(hub, R.id.account_friend_tv));
        assertEquals("接受", text(row(list, 0), R.id.friend_add_agree_tv));

        // Sent while the screen is open, so the count moving from 1 to 2 shows the list takes live
        // requests without being reopened.
        post("/friend/add", "user_id", 10603, "target_id", 10601, "remark", "我是蔡明");
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The row view is kept in a variable because row() inflates a new view on each call; the
        // label change after the click can only be read on this same view.
        View live = row(list, 1);
        assertEquals("蔡明明", text(live, R.id.friend_name_tv));
        assertEquals("我是蔡明", text(live, R.id.chat_msg_tv));
        // Accepting is expected to open a chat with the new friend, whose id travels in the nick
        // extra, and to change the row's label.
        live.findViewById(R.id.friend_add_agree_tv).performClick();
        waitFor(() -> "已添加".equals(text(live, R.id.friend_add_agree_tv)));
        assertEquals("10603", started(ChatActivity.class).getStringExtra("nick"));
        // Friendship is checked on the server from both sides; 10602's request was only listed,
        // never accepted, so that pair stays apart.
        assertTrue(isFriend(10601, 10603) && isFriend(10603, 10601));
        assertFalse(isFriend(10601, 10602));
        // The accepted live request must also be written locally, now marked isAdd 1.
        waitFor(() -> rows("select * from newFriend where userId = '10603' and isAdd = 1") == 1);
    }

    /** Friends are filtered here and sorted by pinyin; users are searched on the server a page at a time. */
    @Test
    public void searchFiltersFriendsAndPagesServerUsers() throws Exception {
        // 10613 plays the user whose friends, 10614 and 10615, are passed in the list extra below.
        asUser(10613);
        ArrayList<UserBean> friends = users(10615, "秦岚", 10614, "潘玮");
        // Marker "0" filters the given friends on the device; no server call is awaited in this
        // half.
        SearchActivity local = open(new Intent(app(), SearchActivity.class).putExtra("marker", "0").putExtra("list", friends));
        AbsListView found = ((PullToRefreshGridView) local.findViewById(R.id.friend_listview)).getRefreshableView();
        // "1061" is a prefix of both ids, 10614 and 10615, so both friends match and the filter
        // must look at ids as well as names.
        type(local, R.id.chat_search_tv, "1061");
        assertEquals(2, found.getAdapter().getCount());
        // The friend given second comes first, because the results are sorted by the pinyin of the
        // names rather than kept in the given order.
        assertEquals("潘玮", ((UserBean) found.getAdapter().getItem(0)).NickName);
        type(local, R.id.chat_search_tv, "秦");
        row(found, 0).performClick();
        assertEquals("10615", started(ChatActivity.class).getStringExtra("nick"));

        // Asking the server for up to 100 matches in one page gives the full number of users
        // matching "106"; the screen must reach that count after paging.
        int total = post("/user/getAll", "nick_name", "106", "currentPage", 1, "pageSize", 100)
                .getJSONObject("result").getIntValue("totalCount");
        // Marker "1" sends the typed text to the server instead of filtering the given list.
        SearchActivity server = open(new Intent(app(), SearchActivity.class).putExtra("marker", "1").putExtra("list", friends));
        PullToRefreshGridView results = server.findViewById(R.id.friend_listview);
        AbsListView grid = results.getRefreshableView();
        type(server, R.id.chat_search_tv, "106");
        // The first page shows 15 rows; the rest only arrive after a pull-up.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 15);
        // Lets the main looper run so the first page has settled before the pull-up asks for the
        // next one.
        Host.idle(100);
        pullUp(results);
        waitFor(() -> grid.getAdapter().getCount() == total);
        // The row is found by id because server order is not fixed; tapping the current user only
        // shows a refusal toast.
        grid.performItemClick(null, position(grid.getAdapter(), 10613), 0);
        assertEquals("不能添加自己为好友", toast());
        // Tapping another user opens their details with marker "2" and the tapped UserBean in the
        // buddy extra.
        grid.performItemClick(null, position(grid.getAdapter(), 10601), 0);
        Intent details = started(PersonalDetailsActivity.class);
        assertEquals("2", details.getStringExtra("marker"));
        assertEquals(10601, ((UserBean) details.getSerializableExtra("buddy")).ID);
    }

    /** The request goes out with its remark and reaches the target as a friendApply message. */
    @Test
    public void addFriendSendsTheRequestToTheTarget() throws Exception {
        asUser(10604);
        // TRUE_NAME is read by the confirm screen to prefill the remark, giving the default text
        // checked below.
        Settings.setValue("TRUE_NAME", "邓丽丽");
        // The target is played over a plain socket, so the request's arrival can be checked on the
        // wire.
        ImPeer target = peer(10605);
        AddFriendConfirmActivity add = open(new Intent(app(), AddFriendConfirmActivity.class)
                .putExtra("userId", "10605").putExtra("userName", "范冰冰"));
        assertEquals("我是邓丽丽", text(add, R.id.add_friend_remark_msg_edt));
        type(add, R.id.add_friend_remark_msg_edt, "我是邓丽，加个好友");
        click(add, R.id.title_add_friend_bt);
        // The screen closes itself once the server has taken the request.
        waitFor(add::isFinishing);
        assertEquals("发起添加好友成功", toast());
        // The request reaches the target as a message with BusinessType friendApply; the sender's
        // id, the typed remark and the sender's profile travel in it.
        Message apply = target.await(m -> "friendApply".equals(m.BusinessType));
        assertEquals(10604, apply.UserId);
        assertEquals("我是邓丽，加个好友", apply.Args.getString("remark"));
        // The profile sits in Args as a JSON string, not a nested object, so it is parsed a second
        // time to read trueName.
        assertEquals("邓丽丽", JSON.parseObject(apply.Args.getString("user")).getString("trueName"));
    }

    /** A friend's details lead to a chat, a call and the avatar, and the friend can be deleted; others can be added. */
    @Test
    public void personalDetailsOfAFriendAndOfAStranger() throws Exception {
        asUser(10608);
        // Granted up front so that tapping the phone row is expected to lead to a dial intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent friend = new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1").putExtra("targetId", "10609")
                .putExtra("groupType", 1).putExtra("groupId", "20601");
        PersonalDetailsActivity details = open(friend);
        // Both the name and the button label must have loaded; the label only reads as
        // send-message once the pair is known to be friends.
        waitFor(() -> "康大辉".equals(text(details, R.id.chat_personal_name_tv))
                && "发信息".equals(text(details, R.id.chat_personal_send_message_botton)));
        assertEquals("瑶瑶号：10609", text(details, R.id.personal_nick_tv));
        // The trailing space is part of the expected membership text.
        assertEquals("设计师 ", text(details, R.id.chat_personal_membership));
        click(details, R.id.ll_chat_personal_tel);
        // startedFor skips other started activities until it finds the dial intent, so order among
        // them does not matter here.
        assertEquals("tel:13900000609", startedFor(Intent.ACTION_DIAL).getDataString());
        click(details, R.id.chat_personal_head);
        assertEquals("http://127.0.0.1:18080/", started(ShowImageActivity.class).getStringExtra("image_path"));
        click(details, R.id.chat_personal_send_message_botton);
        assertEquals("10609", started(ChatActivity.class).getStringExtra("nick"));

        // A fresh instance is opened for the delete flow, after the first one has already started
        // other screens.
        PersonalDetailsActivity again = open(friend);
        waitFor(() -> again.findViewById(R.id.chat_personal_delete_rl).getVisibility() == View.VISIBLE);
        click(again, R.id.chat_personal_delete_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        started(MCActivity.class);
        assertEquals("删除好友:\"康辉\"成功", toast());
        // Deleting must remove the friendship on both sides, not only for the current user.
        assertFalse(isFriend(10608, 10609) || isFriend(10609, 10608));

        // 10610 is not a friend of 10608, so the same screen shows the add-to-contacts button
        // instead of send-message.
        PersonalDetailsActivity stranger = open(new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1")
                .putExtra("targetId", "10610"));
        waitFor(() -> "刘小欢".equals(text(stranger, R.id.chat_personal_name_tv)));
        assertEquals("添加到通讯录", text(stranger, R.id.chat_personal_send_message_botton));
        click(stranger, R.id.chat_personal_send_message_botton);
        // For a stranger the button leads to the add-friend confirm screen, with the stranger's id
        // as userId.
        assertEquals("10610", started(AddFriendConfirmActivity.class).getStringExtra("userId"));
    }

    /** From the main screen's contact menu, two friends are picked and a group is made of them and the user. */
    @Test
    public void pickerCreatesAGroupFromTheContactMenu() throws Exception {
        // The user is logged in through the real login screen so the main screen starts with its
        // own data.
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        type(login, R.id.login_username_edt, "13900000613");
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Opened here (not by MainScreenTest.logIn) so that it is paused at the end and drops its IM listener.
        MCActivity mc = open(started(MCActivity.class));
        // dataLoaded is the main screen's own flag; clicks before it is set could act on empty
        // contacts.
        waitFor(() -> mc.dataLoaded);
        click(mc, R.id.title_contact_bt);
        Host.idle(100);
        // Waits until friend 10615 is in the local InfoDatabase, so the picker below has friends
        // to list.
        waitFor(() -> InfoDatabase.getInstance().getFriendInfo("10615") != null);
        // Drops intents started during login and loading, so the next started() call returns the
        // picker from the popup.
        MainScreenTest.clearStarted();
        click(mc, R.id.title_add_friend_bt);
        // Item 0 of the add popup is the one that opens the group picker.
        MainScreenTest.tapItem((ListView) MainScreenTest.latestPopup().getContentView(), 0);
        AddGroupChatActivity picker = open(started(AddGroupChatActivity.class));
        ListView friends = picker.findViewById(R.id.friend_listview);
        waitFor(() -> friends.getAdapter().getCount() == 2);
        assertEquals("潘玮", text(row(friends, 0), R.id.friend_name_tv));
        row(friends, 0).performClick();
        row(friends, 1).performClick();
        // The confirm button counts the picks, so two taps make it read "(2)".
        waitFor(() -> "确定(2)".equals(text(picker, R.id.chat_group_sure)));
        click(picker, R.id.chat_group_sure);
        waitFor(picker::isFinishing);
        Intent chat = started(ChatActivity.class);
        assertEquals("1", chat.getStringExtra("marker"));
        // The chat title joins the user's name and the two friends' names in list order with the 、
        // sign.
        assertEquals("欧阳、潘玮、秦岚", chat.getStringExtra("account"));
        // The new group is looked up from a picked member's side: the user is creator and three
        // members joined, the user plus two picks.
        JSONObject group = post("/group/getGroupRelation", "user_id", 10615, "group_id", chat.getStringExtra("nick"))
                .getJSONObject("result");
        assertEquals(10613, group.getIntValue("creator"));
        assertEquals(3, group.getIntValue("joinCount"));
        assertTrue(group.getBooleanValue("isInGroup"));
    }

    /** The user's groups are listed and searched, and one opens its chat or takes a forwarded message. */
    @Test
    public void groupListsOpenSearchAndTakeAForward() throws Exception {
        inChat(10613);
        ImPeer member = peer(10614);
        // Marker "2" lists only the user's own groups, with that title.
        AddOrMyGroupActivity mine = open(new Intent(app(), AddOrMyGroupActivity.class).putExtra("marker", "2"));
        assertEquals("我的群聊", text(mine, R.id.title_layout_tv));
        GridView groups = ((PullToRefreshGridView) mine.findViewById(R.id.friend_listview)).getRefreshableView();
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() >= 2);
        // The search runs when the query button is clicked, not as the text is typed.
        type(mine, R.id.query_friend_et, "团购");
        click(mine, R.id.query_friend_ll);
        waitFor(() -> groups.getAdapter().getCount() == 1);
        assertEquals("材料团购", ((GroupBean) groups.getAdapter().getItem(0)).getName());
        groups.performItemClick(null, 0, 0);
        assertEquals("20603", started(ChatActivity.class).getStringExtra("nick"));
        // Opening a group's chat also finishes the list screen.
        assertTrue(mine.isFinishing());

        // Marker "1" lists all groups, including ones the user is not in.
        AddOrMyGroupActivity all = open(new Intent(app(), AddOrMyGroupActivity.class).putExtra("marker", "1"));
        GridView everyGroup = ((PullToRefreshGridView) all.findViewById(R.id.friend_listview)).getRefreshableView();
        // 20602, of which 10613 is no member; its name may have been changed by another test.
        waitFor(() -> everyGroup.getAdapter() != null && names(everyGroup.getAdapter()).stream().anyMatch(n -> n.startsWith("新房交流")));

        Message forward = new Message();
        forward.Content = "转发：材料清单";
        // Marker "3" turns the list into a target picker for the message in the msg extra.
        AddOrMyGroupActivity pick = open(new Intent(app(), AddOrMyGroupActivity.class).putExtra("marker", "3").putExtra("msg", forward));
        assertEquals("选择一个群", text(pick, R.id.title_layout_tv));
        GridView choices = ((PullToRefreshGridView) pick.findViewById(R.id.friend_listview)).getRefreshableView();
        waitFor(() -> choices.getAdapter() != null && names(choices.getAdapter()).contains("材料团购"));
        // The index is found by name because the order of groups is not fixed.
        choices.performItemClick(null, names(choices.getAdapter()).indexOf("材料团购"), 0);
        // The other member's socket must receive the forwarded text as a message of group 20603
        // sent by the user.
        Message got = member.await(m -> "转发：材料清单".equals(m.Content));
        assertEquals(20603, got.groupId);
        assertEquals(10613, got.UserId);
        // The picker reports result code 1 to its caller after forwarding.
        assertEquals(1, shadowOf(pick).getResultCode());
    }

    /**
     * The group's settings show its members (again after inviting, on return), mute it on the server, clear its
     * messages, and quit it once the server agrees.
     */
    @Test
    public void groupSettingsShowMembersMuteClearAndQuit() throws Exception {
        asUser(10613);
        // Seeds one message in group 20601, one private message and a chat-list row for the group,
        // so the clear step has both kinds to tell apart.
        message(10613, 20601, 1);
        message(10614, 10613, 0);
        gather(20601, 1);
        ChatInfoGroupActivity info = open(groupInfo("20601", "10613"));
        GridView grid = info.findViewById(R.id.group_friend_gv);
        // Waiting on the member count line means the server's member list has loaded.
        waitFor(() -> grid.getAdapter() != null && text(info, R.id.group_chat_member_tv).equals("全部成员（3）"));
        // Five cells for three members: the first cell after the members, position 3, is the one
        // that opens the invite picker.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("欧阳(群主)", text(row(grid, 0), R.id.group_friend_name));

        grid.performItemClick(null, 3, 3);
        Intent invite = started(AddGroupChatActivity.class);
        assertEquals("2", invite.getStringExtra("marker"));
        assertEquals(3, ((List<?>) invite.getSerializableExtra("groupMember")).size());
        // A member is added straight on the server, not through the screen, so the screen can only
        // learn of it by reloading.
        assertEquals(1, post("/group/addMember", "user_id", 10613, "friend_id", "10616", "group_id", "20601").getIntValue("status"));
        // After half a second the count is still 3: the screen does not refresh by itself.
        Host.idle(500);
        assertEquals("全部成员（3）", text(info, R.id.group_chat_member_tv));
        // Leaving and coming back to the screen makes it load the members again, now four.
        controllerOf(info).pause().stop().restart().start().resume();
        waitFor(() -> text(info, R.id.group_chat_member_tv).equals("全部成员（4）"));

        // The screen stores the mute state under the key "q" plus the group id; waiting for it
        // means the switch's state is known before sliding it.
        waitFor(() -> SPUtil.contains(app(), "10613", "q20601"));
        slideOn(info.findViewById(R.id.chat_no_disturbing_botton));
        // The server's flag for a group is read with type "1" and must become "1" after the slide.
        waitFor(() -> "1".equals(avoidRemind(10613, 20601, "1")));
        tap(info, R.id.chat_content_clear);
        // Clearing removes the group's messages and its chat-list row, while the one private
        // message must stay.
        waitFor(() -> rows("select * from tableDB where isGroup = 1") == 0 && rows("select * from gather") == 0);
        assertEquals(1, rows("select * from tableDB"));

        // 10618 is not in group 20603, so quitting only gives a toast and the screen stays open.
        asUser(10618);
        ChatInfoGroupActivity outsider = open(groupInfo("20603", "10614"));
        tap(outsider, R.id.chat_delete_botton);
        waitFor(() -> "你不在该群中".equals(toast()));
        assertFalse(outsider.isFinishing());
        asUser(10615);
        ChatInfoGroupActivity member = open(groupInfo("20603", "10614"));
        tap(member, R.id.chat_delete_botton);
        // A member's quit finishes the screen and returns to the main screen once the server
        // agrees.
        waitFor(member::isFinishing);
        started(MCActivity.class);
        assertFalse(post("/group/getGroupRelation", "user_id", 10615, "group_id", 20603).getJSONObject("result")
                .getBooleanValue("isInGroup"));
    }

    /** The card shows the group's (or the user's own) code, which the scanner reads back to the join screen. */
    @Test
    public void codeCardEncodesTheGroupOrTheUser() throws Exception {
        asUser(10613);
        // isGroup "1" makes the card encode the group, with its name and an empty picture.
        ChatInfoGroupCodeActivity card = open(new Intent(app(), ChatInfoGroupCodeActivity.class).putExtra("isGroup", "1")
                .putExtra("chatGroupId", "20601").putExtra("chatName", "装修一群").putExtra("pic", ""));
        assertEquals("群二维码名片", text(card, R.id.tv_title_name));
        assertEquals("装修一群", text(card, R.id.tv_chat_group_name));
        // The shown bitmap is decoded back to text, so the test checks what a scanner would read.
        String code = decoded(card);
        // The code carries isGroup, the group id and the current user as the sharer.
        assertEquals("http://127.0.0.1:18080/home/static/gk-h5/html/qqq.html?isGroup=1&chatGroupId=20601&userId=10613", code);
        // Scanning that text must lead to the join screen with the group id and the sharer's id.
        launch(ScanActivity.class).onScanQRCodeSuccess(code);
        Intent join = started(ChatInfoGroupAddActivity.class);
        assertEquals("20601", join.getStringExtra("chatGroupId"));
        assertEquals("10613", join.getStringExtra("userId"));

        // isGroup "0" makes the card encode the current user; the title and the shown name change
        // with it.
        ChatInfoGroupCodeActivity own = open(new Intent(app(), ChatInfoGroupCodeActivity.class).putExtra("isGroup", "0"));
        assertEquals("二维码名片", text(own, R.id.tv_title_name));
        assertEquals("13900000613", text(own, R.id.tv_chat_group_name));
        // Scanning the user's own code leads to personal details with their id.
        launch(ScanActivity.class).onScanQRCodeSuccess(decoded(own));
        assertEquals("10613", started(PersonalDetailsActivity.class).getStringExtra("userId"));
    }

    /** A blank name is refused; a new one is saved on the server and handed back. */
    @Test
    public void renameGroup() throws Exception {
        asUser(10616);
        UpdateChatNameActivity rename = open(new Intent(app(), UpdateChatNameActivity.class).putExtra("chatName", "新房交流")
                .putExtra("chatGroupId", "20602").putExtra("groupType", 0));
        assertEquals("新房交流", text(rename, R.id.chat_group_name_et));
        // A name of spaces only counts as blank and is refused with a toast.
        type(rename, R.id.chat_group_name_et, "  ");
        tap(rename, R.id.save_chat_group_name);
        assertEquals("群名称不能为空", toast());
        // Spaces around a name are trimmed before saving, on the server and in the result.
        type(rename, R.id.chat_group_name_et, " 新房交流群 ");
        tap(rename, R.id.save_chat_group_name);
        waitFor(rename::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        assertEquals("新房交流群", shadowOf(rename).getResultIntent().getStringExtra("newGroupName"));
        assertEquals("新房交流群", post("/group/get", "group_id", 20602).getJSONObject("result").getString("name"));
    }

    /** The group's card from a code shows its size; joining adds the user and opens the group chat. */
    @Test
    public void joinAGroupFromItsCode() throws Exception {
        asUser(10618);
        // The join screen gets the group and the sharer's id, as a scanned code gives them.
        ChatInfoGroupAddActivity join = open(new Intent(app(), ChatInfoGroupAddActivity.class).putExtra("chatGroupId", "20602")
                .putExtra("userId", "10617"));
        // This description appears once the group has loaded and the user is found not to be a
        // member.
        waitFor(() -> "确定加入群聊".equals(text(join, R.id.tv_chat_group_description)));
        // The size is read from the server, so the check holds whatever other tests have done to
        // the group.
        int members = post("/group/get", "group_id", 20602).getJSONObject("result").getIntValue("joinCount");
        assertEquals("（共" + members + "人）", text(join, R.id.tv_chat_group_num));
        click(join, R.id.tv_chat_group_add_btn);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chat = started(ChatActivity.class);
        assertEquals("20602", chat.getStringExtra("nick"));
        // Marker "1" tells the chat screen it is a group chat.
        assertEquals("1", chat.getStringExtra("marker"));
        assertTrue(post("/group/getGroupRelation", "user_id", 10618, "group_id", 20602).getJSONObject("result")
                .getBooleanValue("isInGroup"));
    }

    /** The private chat's settings mute the friend on the server, clear only this chat, and lead on. */
    @Test
    public void privateChatSettingsMuteClearAndLeadOn() throws Exception {
        asUser(10608);
        // Two messages between 10608 and 10609 plus one from 10610, so clearing this chat must
        // leave exactly one message.
        message(10608, 10609, 0);
        message(10609, 10608, 0);
        message(10610, 10608, 0);
        // Marker "0" opens the settings of a private chat with 10609.
        ChatInfoPersonalActivity settings = open(new Intent(app(), ChatInfoPersonalActivity.class).putExtra("marker", "0")
                .putExtra("targetId", "10609").putExtra("account", "康辉").putExtra("avatar", ""));
        // Waits until the local mute state for 10609 exists under 10608, before the slide changes
        // it.
        waitFor(() -> SPUtil.contains(app(), "10608", "10609"));
        // The server's flag for a friend is read with type "0" and starts off.
        assertEquals("0", avoidRemind(10608, 10609, "0"));
        slideOn(settings.findViewById(R.id.chat_no_disturbing_botton));
        // The local flag changes at once; the server's flag only follows, hence the wait below.
        assertEquals(true, SPUtil.get(app(), "10608", "10609", false));
        waitFor(() -> "1".equals(avoidRemind(10608, 10609, "0")));

        tap(settings, R.id.chat_content_clear);
        waitFor(() -> rows("select * from tableDB where isGroup = 0") == 1);
        // The one message left is the one from 10610, so only this chat was cleared.
        assertEquals(1, rows("select * from tableDB where userId = '10610'"));
        tap(settings, R.id.friend_headimg);
        Intent details = started(PersonalDetailsActivity.class);
        // From here details open with marker "0", not the "1" used elsewhere.
        assertEquals("0", details.getStringExtra("marker"));
        assertEquals("10609", details.getStringExtra("targetId"));
        tap(settings, R.id.chat_group_add_img);
        Intent picker = started(AddGroupChatActivity.class);
        // Making a group from a private chat opens the picker in mode "1" with the partner as
        // targetId.
        assertEquals("1", picker.getStringExtra("marker"));
        assertEquals("10609", picker.getStringExtra("targetId"));
    }

    /** The contact's settings, opened from the details, delete the friend. */
    @Test
    public void materialSettingsDeleteTheFriend() throws Exception {
        asUser(10611);
        PersonalDetailsActivity details = open(new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1")
                .putExtra("targetId", "10612"));
        waitFor(() -> "宁小静".equals(text(details, R.id.chat_personal_name_tv))
                && "发信息".equals(text(details, R.id.chat_personal_send_message_botton)));
        // The more icon on a friend's details leads to the contact's settings screen.
        click(details, R.id.chat_more_icon);
        ChatMaterialActivity material = open(started(ChatMaterialActivity.class));
        // Report only shows a toast here.
        click(material, R.id.chat_report);
        assertEquals("举报", toast());
        assertEquals(View.VISIBLE, material.findViewById(R.id.chat_delete_botton).getVisibility());
        // Delete here needs no dialog; it goes to the main screen once the server has removed both
        // sides.
        click(material, R.id.chat_delete_botton);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        started(MCActivity.class);
        assertFalse(isFriend(10611, 10612) || isFriend(10612, 10611));
    }

    /** A message goes to a group from the recent conversations, or to friends picked from the contacts. */
    @Test
    public void forwardToARecentGroupOrToFriends() throws Exception {
        inChat(10613);
        ImPeer member = peer(10614);
        // A chat-list row for group 20601 makes it the only recent conversation.
        gather(20601, 1);
        Message forward = new Message();
        forward.Content = "转发：报价单";
        RecentContactsActivity recent = open(new Intent(app(), RecentContactsActivity.class).putExtra("msg", forward));
        ListView conversations = recent.findViewById(R.id.friend_listview);
        waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        // Tapping the create row starts the friend picker; its intent is kept for the second half
        // of the test.
        click(recent, R.id.rl_creat_recent_contacts);
        Intent friendsPicker = started(AddGroupChatActivity.class);
        conversations.performItemClick(null, 0, 0);
        Message toGroup = member.await(m -> "转发：报价单".equals(m.Content));
        // The copy sent to the group carries IsGroup 1 and the group id.
        assertEquals(1, toGroup.IsGroup);
        assertEquals(20601, toGroup.groupId);
        assertTrue(recent.isFinishing());

        // The picker opened from here runs in mode "6".
        assertEquals("6", friendsPicker.getStringExtra("marker"));
        AddGroupChatActivity picker = open(friendsPicker);
        ListView friends = picker.findViewById(R.id.friend_listview);
        waitFor(() -> friends.getAdapter().getCount() == 2);
        row(friends, position(friends.getAdapter(), 10614)).performClick();
        click(picker, R.id.chat_group_sure);
        // IsGroup 0 in the filter leaves out the group copy of the same text that the member
        // already got.
        Message toFriend = member.await(m -> "转发：报价单".equals(m.Content) && m.IsGroup == 0);
        assertEquals(10614, toFriend.TargetId);
        // As after a group forward, the picker reports result code 1.
        assertEquals(1, shadowOf(picker).getResultCode());
    }

    /** Screen-off starts the one-pixel, see-through keep-alive screen; screen-on closes it. */
    @Test
    public void keepAliveScreenAtScreenOff() throws Exception {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Lets the broadcast reach its receiver on the main looper before the started activity is
        // read.
        Host.idle(10);
        Intent start = started(KeepLiveActivity.class);
        // The activity is started from a receiver, not an Activity, so Android needs
        // FLAG_ACTIVITY_NEW_TASK for the start.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        KeepLiveActivity keep = open(start);
        WindowManager.LayoutParams window = keep.getWindow().getAttributes();
        // The window is one pixel by one pixel in the top left corner.
        assertEquals(1, window.width);
        assertEquals(1, window.height);
        assertEquals(Gravity.LEFT | Gravity.TOP, window.gravity);
        TypedArray look = keep.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowNoTitle});
        assertTrue(look.getBoolean(0, false) && look.getBoolean(1, false));
        // A TypedArray must be recycled after use.
        look.recycle();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Host.idle(10);
        // The screen-on broadcast must finish the keep-alive screen.
        assertTrue(keep.isFinishing());
    }

    /**
     * A request waits for the target's answer: the target adding back is told to confirm, a confirmed request can't
     * be confirmed again (its row no longer takes taps, nor does a recycled row keep another's), and friends can't
     * be added twice.
     */
    @Test
    public void friendRequestIsAnsweredOnceAndFriendsAreNotAddedTwice() throws Exception {
        // 10606 asks 10607 on the server; the relation id is reused for local rows below.
        JSONObject relation = post("/friend/add", "user_id", 10606, "target_id", 10607, "remark", "郭峰").getJSONObject("result");
        asUser(10607);
        // When the target tries to add the asker back, it is told to confirm the pending request
        // instead.
        assertEquals("该用户已申请加你为好友，请去系统消息确认", addFriend(10606));

        // Two stored rows share the relation id: one from 10608 already added, and the pending one
        // from 10606.
        newFriendRow(10608, relation.getString("ID"), 1);
        newFriendRow(10606, relation.getString("ID"), 0);
        AddFriendGuideActivity hub = open(new Intent(app(), AddFriendGuideActivity.class).putExtra("marker", "1"));
        ListView list = hub.findViewById(R.id.friend_add_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is the added request, whose button must not take taps.
        View added = row(list, 0);
        assertFalse(added.findViewById(R.id.friend_add_agree_tv).isClickable());
        // Position 1 is drawn into the added row's view, as ListView reuses rows; no click
        // listener may be left on it from row 0.
        View recycled = list.getAdapter().getView(1, added, list);
        assertFalse(recycled.hasOnClickListeners());
        recycled.findViewById(R.id.friend_add_agree_tv).performClick();
        // The pending request is confirmed through the reused view, and its label changes on that
        // view.
        waitFor(() -> "已添加".equals(text(recycled, R.id.friend_add_agree_tv)));
        assertTrue(isFriend(10606, 10607));
        // A second confirm of the same relation is refused by the server with status 0.
        assertEquals(0, post("/friend/confirm", "relation_id", relation.getString("ID"), "relation_status", 0, "remark", "")
                .getIntValue("status"));

        // Once friends, a new request is refused with the already-friends toast.
        assertEquals("已是好友，不能重复添加", addFriend(10606));
    }

    /**
     * The picker's limit per mode: a new group takes MAX_JOIN picks, one from a private chat keeps a slot for the
     * partner, an invitation counts the members, removal has no limit (after a search too), and a full group takes
     * no invitation. The picks reach the server as created, invited and removed members.
     */
    @Test
    public void pickerLimitsPerModeAndWhatReachesTheServer() throws Exception {
        asUser(10613);
        // Mode "0" makes a new group; with maxJoin 1 the second pick is refused and the counter
        // stays at 1.
        RequestFactory.getRequestFactory().maxJoin = 1;
        AddGroupChatActivity create = open(picker("0"));
        ListView friends = create.findViewById(R.id.friend_listview);
        waitFor(() -> friends.getAdapter().getCount() == 2);
        row(friends, 0).performClick();
        row(friends, 1).performClick();
        assertEquals("群人数已达最高上限", toast());
        waitFor(() -> "确定(1)".equals(text(create, R.id.chat_group_sure)));

        RequestFactory.getRequestFactory().maxJoin = 2;
        // Mode "1" starts from a private chat with 10614; with maxJoin 2 the partner takes one
        // slot.
        AddGroupChatActivity fromChat = open(picker("1").putExtra("targetId", "10614"));
        ListView chatFriends = fromChat.findViewById(R.id.friend_listview);
        waitFor(() -> chatFriends.getAdapter().getCount() == 2);
        View partner = row(chatFriends, position(chatFriends.getAdapter(), 10614));
        CheckBox partnerBox = partner.findViewById(R.id.add_group_chat);
        // The partner is checked and locked from the start, so it can't be unpicked.
        assertTrue(partnerBox.isChecked() && !partnerBox.isClickable());
        row(chatFriends, position(chatFriends.getAdapter(), 10615)).performClick();
        // The counter shows only the free pick, 1, though the partner is also added.
        waitFor(() -> "确定(1)".equals(text(fromChat, R.id.chat_group_sure)));
        click(fromChat, R.id.chat_group_sure);
        waitFor(fromChat::isFinishing);
        String groupId = started(ChatActivity.class).getStringExtra("nick");
        // Three members: the user, the partner and the one pick.
        assertEquals(3, post("/group/get", "group_id", groupId).getJSONObject("result").getIntValue("joinCount"));

        // A group of the user and 10614 is made on the server directly, to invite into.
        JSONObject pair = post("/group/add", "create_id", 10613, "users", "[{\"user_id\":10614}]").getJSONObject("result");
        // Mode "2" invites into an existing group: with maxJoin 3, two members plus one pick just
        // fit.
        RequestFactory.getRequestFactory().maxJoin = 3;
        AddGroupChatActivity invite = open(picker("2").putExtra("chatGroupId", pair.getString("ID")).putExtra("chatName", "二人群")
                .putExtra("creator", "10613").putExtra("groupMember", users(10613, "欧阳", 10614, "潘玮")));
        ListView inviteFriends = invite.findViewById(R.id.friend_listview);
        waitFor(() -> inviteFriends.getAdapter().getCount() == 2);
        // A current member's box is locked, so members can't be invited again.
        assertFalse(((CheckBox) row(inviteFriends, 0).findViewById(R.id.add_group_chat)).isClickable());
        row(inviteFriends, 1).performClick();
        waitFor(() -> "确定(1)".equals(text(invite, R.id.chat_group_sure)));
        click(invite, R.id.chat_group_sure);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(pair.getString("ID"), started(ChatActivity.class).getStringExtra("nick"));
        assertEquals(3, post("/group/get", "group_id", pair.getString("ID")).getJSONObject("result").getIntValue("joinCount"));

        // Mode "3" removes members, and the limit of 1 must not stop three picks.
        RequestFactory.getRequestFactory().maxJoin = 1;
        AddGroupChatActivity remove = open(picker("3").putExtra("chatGroupId", pair.getString("ID"))
                .putExtra("groupMember", users(10614, "潘玮", 10615, "秦岚", 10613, "欧阳")));
        ListView members = remove.findViewById(R.id.friend_listview);
        // A pick made while a search shows one row must be kept when the search is cleared.
        type(remove, R.id.query_friend_et, "秦");
        row(members, 0).performClick();
        type(remove, R.id.query_friend_et, "");
        row(members, position(members.getAdapter(), 10614)).performClick();
        row(members, position(members.getAdapter(), 10613)).performClick();
        waitFor(() -> "删除(3)".equals(text(remove, R.id.chat_group_sure)));
        click(remove, R.id.chat_group_sure);
        waitFor(remove::isFinishing);
        // After the three removals the server counts one member in the group.
        assertEquals(1, post("/group/get", "group_id", pair.getString("ID")).getJSONObject("result").getIntValue("joinCount"));

        RequestFactory.getRequestFactory().maxJoin = 3;
        // With maxJoin 3 the group is full, so the invite cell must only toast and start nothing.
        ChatInfoGroupActivity full = open(groupInfo("20601", "10613"));
        GridView grid = full.findViewById(R.id.group_friend_gv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 3, 3);
        assertEquals("群人数已达最高上限", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Member lists are sorted by pinyin with one letter header per group of rows, "#" for names that start with
     * no letter; the index bar jumps to a letter's first row; a search keeps the order; rows lead to the member.
     */
    @Test
    public void memberListsAreGroupedByPinyinLetter() throws Exception {
        asUser(10613);
        // Ids 1 to 22 with one name starting with digits, so the "#" header is needed.
        ArrayList<UserBean> members = users(1, "唐嫣", 2, "安然", 3, "孙俪", 4, "郭峰", 5, "007", 6, "白桦", 7, "毕升",
                8, "陈静", 9, "丁一", 10, "董卿", 11, "方圆", 12, "高山", 13, "胡军", 14, "江涛", 15, "康辉", 16, "刘欢",
                17, "马丁", 18, "宁静", 19, "欧阳", 20, "潘玮", 21, "秦岚", 22, "任泉");
        // Mode "5" lists the group's members with a letter header on each row that starts a letter
        // group.
        AddGroupChatActivity list = open(picker("5").putExtra("chatGroupId", "20601").putExtra("groupMember", members));
        ListView rows = list.findViewById(R.id.friend_listview);
        String headers = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView index = row(rows, i).findViewById(R.id.tv_index);
            // A row shows its letter when it starts a group, and "-" is written when the header is
            // hidden.
            headers += index.getVisibility() == View.VISIBLE ? index.getText() : "-";
        }
        // Worked example: positions 0 to 8 read #, A, B, -, C, D, -, F, G, so rows 3 and 6 share
        // the letter of the row above them.
        assertEquals("#AB-CD-FG-HJKLMNOPQRST", headers);
        assertEquals("007", text(row(rows, 0), R.id.friend_name_tv));

        View bar = list.findViewById(R.id.bar);
        // The bar is split into 27 equal cells, A to Z and then "#", so cell index 6 is G.
        float cell = bar.getHeight() / 27f;
        long t = SystemClock.uptimeMillis();
        // Touching 6.5 cells down lands in the middle of cell 6, G, away from cell borders.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, cell * 6.5f, 0));
        Host.idle(10);
        assertEquals("G", text(list, R.id.tv_center));
        // The list jumps to G's first row, position 8, as the header string above shows.
        assertEquals(8, rows.getFirstVisiblePosition());

        // "2" matches ids 2, 12, 20, 21 and 22, so five rows stay, still in pinyin order.
        type(list, R.id.query_friend_et, "2");
        String found = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            found += text(row(rows, i), R.id.friend_name_tv);
        }
        assertEquals("安然高山潘玮秦岚任泉", found);
        // The first match is id 2; tapping it opens that member's details.
        row(rows, 0).performClick();
        assertEquals("2", started(PersonalDetailsActivity.class).getStringExtra("targetId"));

        // Mode "4" picks a member to mention: tapping one returns their id and name and finishes
        // the picker.
        AddGroupChatActivity at = open(picker("4").putExtra("chatGroupId", "20601").putExtra("groupMember", members));
        ListView atRows = at.findViewById(R.id.friend_listview);
        row(atRows, position(atRows.getAdapter(), 20)).performClick();
        assertTrue(at.isFinishing());
        assertEquals("20", shadowOf(at).getResultIntent().getStringExtra("atUserId"));
        assertEquals("潘玮", shadowOf(at).getResultIntent().getStringExtra("atUserName"));
    }

    /**
     * Joining by code: a member is only led to the chat; a full group takes nobody; a code shared by a non-member is
     * refused by the server; a web link's code joins as a scanned one does.
     */
    @Test
    public void joiningByCodeChecksMembershipSizeAndSharer() throws Exception {
        asUser(10616);
        // 10616 is already a member of 20602, so the join button only opens the chat.
        ChatInfoGroupAddActivity member = open(joinIntent("20602", "10617"));
        waitFor(() -> "进行群聊".equals(text(member, R.id.tv_chat_group_add_btn)));
        assertEquals("已在该群聊中", text(member, R.id.tv_chat_group_description));
        click(member, R.id.tv_chat_group_add_btn);
        assertEquals("20602", started(ChatActivity.class).getStringExtra("nick"));

        asUser(10610);
        // maxJoin 2 makes 20602 full for a non-member like 10610, and the join is refused on the
        // device.
        RequestFactory.getRequestFactory().maxJoin = 2;
        ChatInfoGroupAddActivity full = open(joinIntent("20602", "10617"));
        waitFor(() -> "确定加入群聊".equals(text(full, R.id.tv_chat_group_description)));
        click(full, R.id.tv_chat_group_add_btn);
        assertEquals("该群人数已达最高上限", toast());
        RequestFactory.getRequestFactory().maxJoin = 500;
        // 10609 is not a member of the group, so the server refuses a join by the code they
        // shared.
        ChatInfoGroupAddActivity strangersCode = open(joinIntent("20602", "10609"));
        waitFor(() -> "确定加入群聊".equals(text(strangersCode, R.id.tv_chat_group_description)));
        click(strangersCode, R.id.tv_chat_group_add_btn);
        waitFor(() -> "无权邀请".equals(toast()));
        assertFalse(post("/group/getGroupRelation", "user_id", 10610, "group_id", 20602).getJSONObject("result")
                .getBooleanValue("isInGroup"));

        asUser(10612);
        WebJumpBean link = new WebJumpBean();
        link.setWebJump(true);
        link.setChatGroupId("20602");
        link.setUserId("10617");
        Bundle bundle = new Bundle();
        bundle.putSerializable("webJumpBean", link);
        // A web link gives the group and sharer in a WebJumpBean inside a Bundle, instead of the
        // plain extras a scan uses.
        ChatInfoGroupAddActivity fromLink = open(new Intent(app(), ChatInfoGroupAddActivity.class).putExtra("isWebJumpBundle", bundle));
        waitFor(() -> "确定加入群聊".equals(text(fromLink, R.id.tv_chat_group_description)));
        click(fromLink, R.id.tv_chat_group_add_btn);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("20602", started(ChatActivity.class).getStringExtra("nick"));
        assertTrue(post("/group/getGroupRelation", "user_id", 10612, "group_id", 20602).getJSONObject("result")
                .getBooleanValue("isInGroup"));
    }

    /** Sends a request from the current user on the add-friend screen; the toast it ends with. */
    private String addFriend(long target) throws Exception {
        // The id is passed as a String, as the other callers of this screen pass it.
        AddFriendConfirmActivity add = open(new Intent(app(), AddFriendConfirmActivity.class).putExtra("userId", "" + target));
        // The last toast before the tap is kept, so the wait only ends when a new message shows.
        String before = toast();
        click(add, R.id.title_add_friend_bt);
        waitFor(() -> toast() != null && !toast().equals(before));
        return toast();
    }

    /** A stored friend request from a user, as MessageUtils keeps it, added (isAdd 1) or not. */
    private static void newFriendRow(long from, String relationId, int isAdd) {
        // Args mirrors a friendApply message: the relation id, a remark and the sender's profile.
        JSONObject args = new JSONObject();
        args.put("RelationId", relationId);
        args.put("remark", "");
        JSONObject user = new JSONObject();
        user.put("ID", from);
        user.put("trueName", "" + from);
        // The profile is stored as a JSON string inside args, as the friendApply message carries
        // it.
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

    /** The first activity started for the action since the last look. */
    private static Intent startedFor(String action) {
        // Takes intents off the queue until one has the action; intents with other actions are
        // dropped for good.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError(action + " was not started");
    }

    /**
     * Asks the server whether userId counts as a friend of friendId; callers check both orders to
     * cover both sides of a relation.
     */
    private static boolean isFriend(long userId, long friendId) {
        return post("/user/getPersonRelation", "user_id", friendId, "from_user_id", userId)
                .getJSONObject("result").getBooleanValue("isFriend");
    }

    /** Number of rows an SQL query on the app's message database returns. */
    private static int rows(String sql, String... args) {
        // The cursor is closed by try-with-resources before finally releases the database, so each
        // call returns the acquire it took.
        try (Cursor c = MessageDatabase.getInstance().acquire(false).rawQuery(sql, args)) {
            return c.getCount();
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    /**
     * Takes id and name pairs, such as 1, "x", 2, "y"; ids may be any Number and are stored as
     * long.
     */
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
        // Fails the test if no row holds a user with that id, so callers never click position -1.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((UserBean) adapter.getItem(i)).ID == id) {
                return i;
            }
        }
        throw new AssertionError("no user " + id);
    }

    /** The finger drags the switch's thumb to the "on" end and lets go. */
    private static void slideOn(View slideSwitch) {
        // Both events share one down time, as one gesture needs; the up comes 50 ms later.
        long t = SystemClock.uptimeMillis();
        // The finger ends one pixel inside the right edge, so the release stays on the switch.
        float x = slideSwitch.getWidth() - 1;
        slideSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slideSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The stand-in's do-not-disturb flag of user for a friend (type "0") or group (type "1"). */
    private static String avoidRemind(long userId, long friendId, String type) {
        // Returns the flag as a string, "0" off or "1" on, as the tests compare it.
        return post("/relation/localSet", "user_id", userId, "friend_id", friendId, "type", type).getString("result");
    }

    /** A stored chat message from one user to another (isGroup 0) or to a group (the group as target, isGroup 1). */
    private static void message(long from, long to, int isGroup) {
        ContentValues values = new ContentValues();
        values.put("userId", from);
        values.put("targetId", to);
        values.put("isGroup", isGroup);
        // For group messages the target is the group, so groupId repeats it; private messages get
        // 0.
        values.put("groupId", isGroup == 1 ? to : 0);
        values.put("content", "你好");
        values.put("messageType", 0);
        values.put("created", "2017-05-01 10:00:00");
        // A random uuid makes each seeded message distinct.
        values.put("uuid", java.util.UUID.randomUUID().toString());
        MessageDatabase.getInstance().insert("tableDB", values);
    }

    private static Intent picker(String marker) {
        // The marker picks the mode, from "0" to "6" in these tests.
        return new Intent(app(), AddGroupChatActivity.class).putExtra("marker", marker);
    }

    private static Intent joinIntent(String groupId, String sharer) {
        // The sharer is the user whose code was scanned, sent in the userId extra.
        return new Intent(app(), ChatInfoGroupAddActivity.class).putExtra("chatGroupId", groupId).putExtra("userId", sharer);
    }

    /** The names of the groups an adapter holds, in order. */
    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item must be a GroupBean, or the cast fails.
            names.add(((GroupBean) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static Intent groupInfo(String groupId, String creator) {
        // The account extra is the shown title, the group id with a prefix; groupType is 0 for
        // these groups.
        return new Intent(app(), ChatInfoGroupActivity.class).putExtra("marker", "1").putExtra("chatGroupId", groupId)
                .putExtra("account", "群" + groupId).putExtra("creator", creator).putExtra("pic", "").putExtra("groupType", 0);
    }

    /** A conversation row of the chat list for a user (isGroup 0) or a group (isGroup 1). */
    private static void gather(long id, int isGroup) {
        ContentValues values = new ContentValues();
        // The id is stored as text, as the rows() queries compare userId with quoted values.
        values.put("userId", "" + id);
        values.put("isGroup", isGroup);
        values.put("isAt", 0);
        values.put("content", "你好");
        values.put("messageType", 0);
        values.put("unreadNum", 0);
        values.put("created", "2017-05-01 10:00:00");
        MessageDatabase.getInstance().insert("gather", values);
    }

    /** The text of the QR code the card shows, once it is made. */
    private static String decoded(ChatInfoGroupCodeActivity card) throws Exception {
        ImageView image = card.findViewById(R.id.img_chat_group_code);
        // The code is made in the background, so the image only holds a bitmap once it is done.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    /** Clicks a view bound with @OnClick and lets the main looper run, as the next tap comes later than this one. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        // Runs the looper for 10 ms so the click's work is done before the next tap.
        Host.idle(10);
    }

    private static View row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a new row on each call, so calls give
        // different views.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
