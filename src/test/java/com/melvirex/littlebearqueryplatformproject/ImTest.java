/*
 * Drives the app under Robolectric, logged in as user 10001, against the chat servers on loopback,
 * while ImPeer sockets play the other users. Each test either sends through a peer and checks what
 * the app stored, by querying MessageDatabase directly, or drives an app screen and checks what a
 * peer receives. Every database helper pairs acquire with release in a finally block, so the
 * shared handle is let go even when a query fails. Static state such as MNotifyManager's instance,
 * Settings, CustomConfig and MinaClient.session survives from test to test. That is why
 * freshNotifier runs before each test, and why some tests sleep or compare counts against the
 * value taken before they act.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RecentContactsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.AlarmActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.MNotifyManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import chat.enums.MessageTypes;
import chat.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM core: the app, logged in as 10001 under Robolectric, against the IM stand-in on loopback, with
 * other users played by plain sockets (ImPeer).
 */

public class ImTest extends ChatTestBase {

    /**
     * Runs before every test, so each one gets a notifier bound to its own application's
     * NotificationManager, which the notification title assertion reads.
     */
    @Before
    public void freshNotifier() throws Exception {
        // MNotifyManager keeps the NotificationManager of the application that first used it, as one process would.
        Field instance = MNotifyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The null receiver is what sets a static field through reflection.
        instance.set(null, null);
    }

    @Test
    public void loginConnectsToChatAndReconnects() throws Exception {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        type(login, R.id.login_username_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        // Logging in should ask the platform to start ChatService. peek only looks, and the next
        // line takes the intent off the queue.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(ChatService.class.getName(), service.getComponent().getClassName());
        // Robolectric records the start request but does not run the service. startChatService
        // builds it, runs onStartCommand, and waits for the chat login flag.
        startChatService(service);
        assertEquals("10001", CustomConfig.currentUserId);

        // A lost connection is made again and logged in to chat under a new session_key.
        String firstKey = ClientHandler.sessionKey;
        MinaClient.session.closeNow();
        waitFor(() -> !firstKey.equals(ClientHandler.sessionKey) && Settings.getBoolean("IS_CHAT_LOGIN"));

        ImPeer other = peer(10002);
        Message m = other.text(10001, false, "B1 在吗");
        other.send(m);
        // The server's ack tells the peer the message went through, and the stored row shows the
        // reconnected app got it.
        other.await(a -> isAck(a, m));
        waitFor(() -> row(m.uuid) != null);
    }

    @Test
    public void incomingMessageIsSavedCountedNotifiedAndAnsweredFromTheLockScreen() throws Exception {
        appInChat();
        ImPeer other = peer(10002);
        // Restricted input mode makes the keyguard report a locked screen, and in that state the
        // test expects the AlarmActivity popup.
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        // sharedCounter is static and carries counts from earlier tests, so only the increase is
        // checked.
        int unread = BaseFragment.sharedCounter;
        Thread.sleep(1000); // sounds and notifications share a 1 s throttle in the handler that outlives each test

        Message m = other.text(10001, false, "B2 晚上看房吗");
        other.send(m);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent popup = nextStarted(AlarmActivity.class);
        assertEquals(m.uuid, ((Message) popup.getSerializableExtra("msg")).uuid);
        waitFor(() -> row(m.uuid) != null && gatherUnread("10002") == 1);
        // The row format is "isRead,status", so the message is stored unread with status 1.
        assertEquals("0,1", row(m.uuid));
        assertEquals(unread + 1, BaseFragment.sharedCounter);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first notification only. Its title is the sender's id.
        assertEquals("10002", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        AlarmActivity alarm = open(popup);
        type(alarm, R.id.chat_msg_edt, "好的，七点见");
        click(alarm, R.id.send_msg_btn);
        // The reply reaches the peer through the server, with sender and target swapped relative
        // to the message it answers.
        Message reply = other.await(r -> "好的，七点见".equals(r.Content));
        assertEquals(10001, reply.UserId);
        assertEquals(10002, reply.TargetId);
        // The row turns "1,0" once the ack has landed. Compare "1,2" while the message is still
        // pending in the resend test.
        waitFor(() -> "1,0".equals(row(reply.uuid)));
        // Sending from the popup finishes it.
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void loginElsewhereShowsTheDialogAndLeadsBackToLogin() throws Exception {
        appInChat();
        RecentContactsActivity contacts = open(new Intent(app(), RecentContactsActivity.class));
        // A second login as 10001 from another socket is what makes the server push the
        // logged-elsewhere notice to the app.
        ImPeer elsewhere = peer(10001);

        // Screens of earlier tests still listen and show their own dialogs; this test's screen answers here.
        waitFor(() -> dialogOf(contacts) != null);
        // After the notice, the app marks the login as taken elsewhere and clears its own login
        // flag.
        assertTrue(Settings.getBoolean("IS_ASY_LOGIN"));
        assertFalse(Settings.getBoolean("IS_LOGIN"));
        Button ok = ((AlertDialog) dialogOf(contacts)).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app().getString(android.R.string.ok), ok.getText().toString());
        ok.performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        nextStarted(LoginActivity.class);
        assertFalse(Settings.getBoolean("IS_ASY_LOGIN"));
        // Confirming the dialog also drops the app's IM connection.
        waitFor(() -> !MinaClient.session.isConnected());

        // The newer connection now gets the user's messages.
        ImPeer other = peer(10002);
        Message m = other.text(10001, false, "B3 还在吗");
        other.send(m);
        // Only the newer connection, not the app, is expected to get the message.
        elsewhere.await(r -> m.uuid.equals(r.uuid));
        // The closed connection's reconnect loop sees stop() only at its next 5 s tick; let it end before the next
        // test connects again.
        Thread.sleep(5000);
    }

    @Test
    public void localStoresKeepSettingsMessagesPerUserAndContacts() throws Exception {
        Settings.setValue("IM_TEST", "v1");
        // Dropping the cache makes the next read come from storage, so this checks persistence and
        // not just the in-memory value.
        Settings.clearCache();
        assertEquals("v1", Settings.getString("IM_TEST"));

        // USER_ID decides which user's message file the database opens. Switching it to 10002
        // makes the same query miss the row saved for 10001.
        Settings.setValue("USER_ID", "10001");
        Message m = new Message();
        m.UserId = 10002;
        m.TargetId = 10001;
        m.Content = "B4";
        MessageUtils.saveMessage(m, app(), 0, 1);
        waitFor(() -> row(m.uuid) != null);
        Settings.setValue("USER_ID", "10002");
        // The open handle is shared until the save's last holder lets go; then it is this user's file.
        waitFor(() -> row(m.uuid) == null);
        // Restored so later code in this test, and later tests, see 10001's data.
        Settings.setValue("USER_ID", "10001");

        InfoDatabase contacts = InfoDatabase.getInstance();
        UserBean user = new UserBean();
        user.ID = 10002;
        user.NickName = "李设计";
        contacts.saveUser(user);
        contacts.saveGroup(new GroupBean(20001, "装修交流群", "", 10001, 0, 3, true));
        JoinFriendToGroup member = new JoinFriendToGroup();
        member.setGroupId(20001);
        member.setUserId(10002);
        contacts.addFriendToGroup(member);
        // Dropping the instance makes the reads below come from a freshly opened database, not
        // from objects held in memory.
        InfoDatabase.resetInstance();
        contacts = InfoDatabase.getInstance();
        assertEquals("李设计", contacts.getFriendInfo("10002").NickName);
        assertEquals("装修交流群", contacts.getGroupInfo("20001").getName());
        assertTrue(contacts.isFriendInGroup(member));
        ContentValues name = new ContentValues();
        name.put("groupName", "新名字");
        assertEquals(0, contacts.updateRecords("groupInfoDB", name, "20001", "1"));
    }

    @Test
    public void forwardSendsFromOutsideTheChatScreen() throws Exception {
        appInChat();
        ImPeer other = peer(10002);
        UserBean user = new UserBean();
        user.ID = 10002;
        user.NickName = "李设计";
        // A named contact plus an incoming message give the recent contacts list an entry to tap.
        InfoDatabase.getInstance().saveUser(user);
        Message first = other.text(10001, false, "B5 图纸发你了");
        other.send(first);
        // A positive unread count means the conversation row exists, so the list has something to
        // show.
        waitFor(() -> gatherUnread("10002") > 0);

        Message forward = new Message();
        forward.Content = "转发：图纸";
        // The "msg" extra carries the message to forward. Tapping a contact should send it from
        // this screen, without opening the chat screen.
        Intent intent = new Intent(app(), RecentContactsActivity.class).putExtra("msg", forward);
        RecentContactsActivity contacts = open(intent);
        ListView list = contacts.findViewById(R.id.friend_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Passes a null view, position 0 and id 0. The peer receiving the text shows that item 0
        // was 10002.
        list.performItemClick(null, 0, 0);

        Message got = other.await(r -> "转发：图纸".equals(r.Content));
        assertEquals(10001, got.UserId);
        waitFor(() -> "1,0".equals(row(got.uuid)));
        assertTrue(contacts.isFinishing());
    }

    /** The app's message is resent every 5 s and stays "sending" until the server acks it. */
    @Test
    public void unackedMessageIsResentUntilAcked() throws Exception {
        appInChat();
        ImPeer other = peer(10002);
        JSONObject key = new JSONObject();
        key.put("session_key", ClientHandler.sessionKey);
        // Logging the app's session out on the server, while its socket stays open, means its
        // messages go unacked and are not forwarded.
        assertEquals(1, ImPeer.post("/user/logout", key).getIntValue("status"));

        AlarmActivity alarm = open(new Intent(app(), AlarmActivity.class).putExtra("msg", other.text(10001, false, "在吗")));
        type(alarm, R.id.chat_msg_edt, "重发测试");
        click(alarm, R.id.send_msg_btn);
        // chatMessageMap holds the app's unacked messages. The test takes the first pending one,
        // the message just sent.
        Message pending = CustomConfig.chatMessageMap.values().iterator().next();
        // Waits until the resend counter reaches 1, i.e. the app has sent it again after getting
        // no ack.
        waitFor(() -> pending.sentCount >= 1);
        assertEquals("1,2", row(pending.uuid));
        // No copy has reached the peer while the session is logged out.
        assertEquals(0, other.count(r -> pending.uuid.equals(r.uuid)));

        key.put("user_id", 10001);
        // Logs the same session key back in. The next resend is then forwarded and acked, which
        // clears the pending map.
        assertEquals(1, ImPeer.post("/user/login", key).getIntValue("status"));
        waitFor(() -> "1,0".equals(row(pending.uuid)));
        other.await(r -> pending.uuid.equals(r.uuid));
        assertTrue(CustomConfig.chatMessageMap.isEmpty());
    }

    /** A message to an offline user waits for that user's next login; the sender is told so at once (FeedBack). */
    @Test
    public void messageToAnOfflineUserWaitsForTheirLogin() throws Exception {
        appInChat();
        Message from3 = new Message();
        // No peer is connected as 10003, so this user is offline.
        from3.UserId = 10003;
        from3.TargetId = 10001;
        from3.Content = "师傅好";
        AlarmActivity alarm = open(new Intent(app(), AlarmActivity.class).putExtra("msg", from3));
        type(alarm, R.id.chat_msg_edt, "明天来量房");
        click(alarm, R.id.send_msg_btn);
        // A one-element array lets the lambda store the uuid it finds for use after waitFor.
        String[] uuid = new String[1];
        // Waits for the sent message to be stored with status 1 and for the 10003 conversation to
        // show one unread.
        waitFor(() -> (uuid[0] = uuidOf("明天来量房")) != null && "1,1".equals(row(uuid[0])) && gatherUnread("10003") == 1);

        ImPeer worker = peer(10003);
        // Only after 10003 logs in does the stored message arrive.
        Message got = worker.await(r -> uuid[0].equals(r.uuid));
        assertEquals(10001, got.UserId);
    }

    /** A message sent twice under one uuid is acked twice but delivered, saved and counted once. */
    @Test
    public void duplicateIsAckedButDeliveredOnce() throws Exception {
        appInChat();
        ImPeer other = peer(10002);
        Message m = other.text(10001, false, "B 重复");
        other.send(m);
        // The same object is sent twice, so both copies carry one uuid.
        other.send(m);
        waitFor(() -> other.count(a -> isAck(a, m)) == 2);
        waitFor(() -> row(m.uuid) != null);
        // Gives a second copy time to be saved before the rows are counted.
        Thread.sleep(300);
        assertEquals(1, rows(m.uuid));
        assertEquals(1, gatherUnread("10002"));
    }

    /** A group message reaches every member but the sender, each copy addressed to its recipient; @ids match whole. */
    @Test
    public void groupMessageFansOutToTheOtherMembers() throws Exception {
        appInChat();
        ImPeer sender = peer(10002);
        ImPeer third = peer(10003);
        Message m = sender.text(20001, true, "大家好");
        // 100010 begins with the digits of 10001. A prefix or substring match would flag a
        // mention, so the isAt check below proves ids are compared whole.
        m.Args.put("atUserId", "100010,");
        sender.send(m);
        Message copy = third.await(r -> m.uuid.equals(r.uuid));
        // Each member's copy is addressed to that member, not to the group.
        assertEquals(10003, copy.TargetId);
        assertEquals(10002, copy.UserId);
        assertEquals(20001, copy.groupId);
        waitFor(() -> gatherUnread("20001") == 1);
        try (Cursor c = db().rawQuery("select isAt from gather where userId = '20001'", null)) {
            c.moveToFirst();
            assertEquals("a mention of 100010 is not one of 10001", 0, c.getInt(0));
        } finally {
            // db() acquired the handle for the query, and release must follow every acquire.
            MessageDatabase.getInstance().release();
        }
        try (Cursor c = db().rawQuery("select targetId, groupId, isGroup from tableDB where uuid = ?", new String[]{m.uuid})) {
            c.moveToFirst();
            // The app stores its own copy as addressed to 10001 and marked as group message 20001.
            assertEquals("10001,20001,1", c.getLong(0) + "," + c.getLong(1) + "," + c.getInt(2));
        } finally {
            MessageDatabase.getInstance().release();
        }
        sender.await(a -> isAck(a, m));
        // The sender gets an ack but no copy of its own message.
        assertEquals(0, sender.count(r -> m.uuid.equals(r.uuid)));
    }

    /** A withdrawal deletes the original on the receiving side and leaves the notice. */
    @Test
    public void withdrawRemovesTheOriginal() throws Exception {
        appInChat();
        ImPeer other = peer(10002);
        Message m = other.text(10001, false, "发错了");
        other.send(m);
        waitFor(() -> row(m.uuid) != null);
        // The withdrawal notice has the WithdrawnMessage type, no business type, and targetUuid
        // pointing at the message to remove.
        Message withdraw = other.text(10001, false, "'李晓'撤销了一条消息");
        withdraw.MessageType = MessageTypes.WithdrawnMessage.getValue();
        withdraw.BusinessType = null;
        withdraw.Args.put("targetUuid", m.uuid);
        other.send(withdraw);
        // The original row is gone while the notice is saved under its own uuid.
        waitFor(() -> row(m.uuid) == null && row(withdraw.uuid) != null);
    }

    private void startChatService(Intent intent) throws Exception {
        // Creates the service and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(ChatService.class, intent).create().startCommand(0, 1);
        waitFor(() -> Settings.getBoolean("IS_CHAT_LOGIN"));
    }

    /**
     * A message is the ack for a given message when it has the ack type and its targetUuid matches
     * that message's uuid.
     */
    private static boolean isAck(Message a, Message of) {
        return a.MessageType == MessageTypes.AckMessage.getValue() && of.uuid.equals(a.Args.getString("targetUuid"));
    }

    private static SQLiteDatabase db() {
        // Each call must be matched by MessageDatabase's release, which every helper here does in
        // finally.
        return MessageDatabase.getInstance().acquire(false);
    }

    /** "isRead,status" of the app's stored message, or null if there is none. */
    private static String row(String uuid) {
        // try-with-resources closes the cursor before the finally block releases the database.
        try (Cursor c = db().rawQuery("select isRead, status from tableDB where uuid = ?", new String[]{uuid})) {
            return c.moveToFirst() ? c.getInt(0) + "," + c.getInt(1) : null;
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    private static String uuidOf(String content) {
        try (Cursor c = db().rawQuery("select uuid from tableDB where content = ?", new String[]{content})) {
            // Returns the first stored message with this exact content, or null when there is
            // none.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    private static int rows(String uuid) {
        try (Cursor c = db().rawQuery("select count(*) from tableDB where uuid = ?", new String[]{uuid})) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    /** Unread count of a conversation in the app's conversation list (gather), 0 if there is none. */
    private static int gatherUnread(String peerOrGroup) {
        // The gather table keys a conversation by userId, which holds either the peer's id or the
        // group's id.
        try (Cursor c = db().rawQuery("select unreadNum from gather where userId = ?", new String[]{peerOrGroup})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    /** The dialog a screen shows, if any. */
    private static Dialog dialogOf(Activity screen) {
        // A dialog's context can be a wrapper around the activity, so each one is unwrapped until
        // it reaches the screen or a context that is no wrapper. Only a dialog that is still
        // showing and belongs to this screen is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context != screen && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == screen) {
                return dialog;
            }
        }
        return null;
    }
}
