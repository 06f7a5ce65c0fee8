package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location.LocationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location.PointMapActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddGroupChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddOrMyGroupActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RecentContactsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RedEnvelopeInfoSettingActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ShowImageActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ShowImagesActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.UploadFileCallBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatRecoderButton;
import com.melvirex.littlebearqueryplatformproject.view.chat.MaxPhotoView;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatMoreDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRechargeDialog;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import chat.enums.MessageTypes;
import chat.model.Message;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen against the chat stand-in (ChatScreenApi, ImServer). Each test
 * acts as its own users of stubs/backend/seed/chatscreen.json (10701-10728, groups 20701-20702) and opens the chat
 * as the app does (a friend's details page, or the list of the user's groups); other users are ImPeers.
 */
public class ChatTest extends ChatTestBase {

    /** The device has its storage card in, as the camera, the image and voice folders need. */
    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The newest 20 local messages first, then older local pages, then the server's history before them. */
    @Test
    public void opensWithLocalHistoryAndPullsOlderPagesThenServerHistory() throws Exception {
        ImPeer me = peer(10701);
        ImPeer other = peer(10702);
        exchange(other, me, "H1");
        exchange(me, other, "H2");
        exchange(other, me, "H3");
        asUser(10701);
        for (int i = 1; i <= 25; i++) {
            local(i % 2 == 0 ? 10701 : 10702, i % 2 == 0 ? 10702 : 10701, "L" + i, 0, i);
        }

        ChatActivity chat = chatWith(10702);
        assertEquals("秦设计", text(chat, R.id.title));
        waitShown(chat, 20);
        assertEquals("L6", shown(chat).get(0).Content);
        assertEquals("L25", shown(chat).get(19).Content);
        pull(chat);
        waitShown(chat, 25);
        assertEquals("L1", shown(chat).get(0).Content);
        pull(chat);
        waitShown(chat, 28);
        assertEquals("H1H2H3L1", contents(shown(chat).subList(0, 4)));
        assertEquals(10701, shown(chat).get(1).UserId);
    }

    /** Text goes out and is acked; in a group "@" picks a member, who is named in atUserId. */
    @Test
    public void sendsTextAndGroupTextWithAMention() throws Exception {
        inChat(10703);
        ImPeer friend = peer(10704);
        ImPeer third = peer(10705);
        ChatActivity chat = chatWith(10704);
        type(chat, R.id.input, "明天几点到工地");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send).getVisibility());
        click(chat, R.id.send);
        Message got = friend.await(m -> "明天几点到工地".equals(m.Content));
        assertEquals(10703, got.UserId);
        assertEquals("", text(chat, R.id.input));
        waitFor(() -> shown(chat).size() == 1 && shown(chat).get(0).Status == 0);

        ChatActivity group = groupChat("施工协调群");
        waitFor(() -> "(3)".equals(text(group, R.id.group_member_num_tv)));
        type(group, R.id.input, "请看@");
        Intent pick = started(AddGroupChatActivity.class);
        assertEquals("4", pick.getStringExtra("marker"));
        AddGroupChatActivity picker = open(pick);
        ListView members = picker.findViewById(R.id.friend_listview);
        members.getAdapter().getView(position(members.getAdapter(), 10705), null, members).performClick();
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("请看@沈工 ", text(group, R.id.input));
        click(group, R.id.send);
        Message mention = third.await(m -> "请看@沈工 ".equals(m.Content));
        assertEquals("10705,", mention.Args.getString("atUserId"));
        assertEquals(20701, friend.await(m -> "请看@沈工 ".equals(m.Content)).groupId);
    }


    /** A camera photo and a gallery image are uploaded and sent as image bubbles; a tap opens the pager viewer. */
    @Test
    public void sendsCameraAndGalleryImagesAndOpensTheViewer() throws Exception {
        inChat(10706);
        ImPeer friend = peer(10707);
        ChatActivity chat = chatWith(10707);
        functions(chat).performItemClick(null, 1, 1);
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        png(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), Color.RED);
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        Message first = received(friend, m -> m.MessageType == MessageTypes.ImageMessage.getValue());

        functions(chat).performItemClick(null, 0, 0);
        Intent gallery = next();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = png(new File(app().getCacheDir(), "garden.png").getPath(), Color.GREEN);
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Message second = received(friend, m -> m.MessageType == MessageTypes.ImageMessage.getValue() && !m.uuid.equals(first.uuid));
        // The upload is the picture saved again as JPEG: its colour within a step or two.
        assertEquals(255, Color.green(image(second.Args.getString("imgUrl")).getPixel(5, 5)), 3);
        assertEquals(255, Color.red(image(first.Args.getString("imgUrl")).getPixel(5, 5)), 3);
        assertEquals(40, second.Args.getIntValue("bitmapWidth"));

        waitShown(chat, 2);
        row(chat, 1).findViewById(R.id.image).performClick();
        Intent viewer = started(ShowImagesActivity.class);
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList(first.Args.getString("imgUrl"), second.Args.getString("imgUrl")), viewer.getSerializableExtra("selectList"));
    }

    /** The "位置" cell opens the place picker, its answer goes out as a location; a received one opens the map. */
    @Test
    public void locationEntryAndAReceivedLocation() throws Exception {
        inChat(10708);
        ImPeer friend = peer(10709);
        ChatActivity chat = chatWith(10709);
        functions(chat).performItemClick(null, 4, 4);
        Intent pick = next();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        PoiInfo place = new PoiInfo();
        place.name = "外滩";
        place.address = "黄浦区中山东一路";
        place.location = new LatLng(31.24, 121.497);
        ByteArrayOutputStream snapshot = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, snapshot);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("locationPoiInfo", place).putExtra("locationBitmap", snapshot.toByteArray()));
        Message sent = received(friend, m -> m.MessageType == MessageTypes.RichText.getValue());
        assertEquals("position", sent.BusinessType);
        assertEquals("[位置]外滩黄浦区中山东一路", sent.Content);
        assertEquals(31.24, sent.Args.getDoubleValue("latitude"), 1e-9);

        Message there = friend.text(10708, false, "[位置]世纪公园");
        there.MessageType = MessageTypes.RichText.getValue();
        there.BusinessType = "position";
        there.Args.put("latitude", "31.216");
        there.Args.put("longitude", "121.551");
        there.Args.put("name", "世纪公园");
        there.Args.put("address", "浦东新区锦绣路1001号");
        friend.send(there);
        waitShown(chat, 2);
        View row = row(chat, "[位置]世纪公园");
        assertEquals("世纪公园", text(row, R.id.location_receive_name));
        row.findViewById(R.id.location_receive_ll).performClick();
        LocationBean shownPlace = (LocationBean) started(PointMapActivity.class).getSerializableExtra("pointInfo");
        assertEquals("浦东新区锦绣路1001号", shownPlace.getAddress());
        assertEquals(121.551, shownPlace.getLongitude(), 1e-9);
    }

    /** A held record button sends the clip (uploaded, then an AudioMessage); a tap on a received clip plays it. */
    @Test
    public void recordsSendsAndPlaysAVoiceClip() throws Exception {
        inChat(10710);
        ImPeer friend = peer(10711);
        ChatActivity chat = chatWith(10711);
        click(chat, R.id.voice);
        ChatRecoderButton record = chat.findViewById(R.id.btn_recoder);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.performLongClick();
        for (long end = System.currentTimeMillis() + 1200; System.currentTimeMillis() < end; ) {
            Host.idle(50);
            Thread.sleep(50);
        }
        long t = SystemClock.uptimeMillis();
        record.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Message clip = received(friend, m -> m.MessageType == MessageTypes.AudioMessage.getValue());
        assertTrue(Double.parseDouble(clip.Args.getString("duration")) >= 0.6);
        assertTrue(download(clip.Args.getString("url")).length > 0);
        waitFor(() -> shown(chat).size() == 1 && shown(chat).get(0).MessageType == MessageTypes.AudioMessage.getValue());

        Message back = friend.text(10710, false, "[语音消息]");
        back.MessageType = MessageTypes.AudioMessage.getValue();
        back.Args.put("url", clip.Args.getString("url"));
        back.Args.put("duration", "2.4");
        friend.send(back);
        waitFor(() -> shown(chat).size() == 2 && stored(back.uuid) != null);
        View row = row(chat, 1);
        assertEquals("3\"", text(row, R.id.content));
        row.findViewById(R.id.voice_receive_ll).performClick();
        waitFor(() -> Integer.valueOf(0).equals(stored(back.uuid)));
        assertEquals(View.GONE, row.findViewById(R.id.voice_stutas).getVisibility());
        String name = Uri.parse(clip.Args.getString("url")).getLastPathSegment();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "xxgj/voice/" + name).length() > 0);
    }

    /** Copy, forward, withdraw (own, in time) and delete act on the long-pressed message. */
    @Test
    public void copiesForwardsWithdrawsAndDeletesMessages() throws Exception {
        inChat(10712);
        ImPeer friend = peer(10713);
        ChatActivity chat = chatWith(10713);
        type(chat, R.id.input, "图纸第三版");
        click(chat, R.id.send);
        Message mine = received(friend, m -> "图纸第三版".equals(m.Content));
        waitFor(() -> shown(chat).size() == 1 && shown(chat).get(0).Status == 0);

        actions(chat, "图纸第三版").findViewById(R.id.btn_copy).performClick();
        assertEquals("图纸第三版", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        actions(chat, "图纸第三版").findViewById(R.id.btn_resend_other).performClick();
        assertEquals(mine.uuid, ((Message) started(RecentContactsActivity.class).getSerializableExtra("msg")).uuid);
        actions(chat, "图纸第三版").findViewById(R.id.btn_withdraw).performClick();
        Message withdrawal = received(friend, m -> m.MessageType == MessageTypes.WithdrawnMessage.getValue());
        assertEquals(mine.uuid, withdrawal.Args.getString("targetUuid"));
        waitFor(() -> shown(chat).get(0).MessageType == MessageTypes.WithdrawnMessage.getValue());
        assertEquals("你撤回了一条消息", text(row(chat, 0), R.id.tv_chat_withdraw));
        waitFor(() -> rows("select * from tableDB where content = ?", "图纸第三版") == 0);

        Message theirs = friend.text(10712, false, "收到，明天改");
        friend.send(theirs);
        waitFor(() -> shown(chat).size() == 2 && stored(theirs.uuid) != null);
        actions(chat, "收到，明天改").findViewById(R.id.btn_delete).performClick();
        assertEquals(1, shown(chat).size());
        assertNull(stored(theirs.uuid));

        // The friend takes a message back while the main screen is open too: it goes from the chat and the store.
        open(new Intent(app(), MCActivity.class));
        Message wrong = friend.text(10712, false, "发错了");
        friend.send(wrong);
        waitFor(() -> stored(wrong.uuid) != null);
        Message undo = friend.text(10712, false, "'严经理'撤销了一条消息");
        undo.MessageType = MessageTypes.WithdrawnMessage.getValue();
        undo.BusinessType = null;
        undo.Args.put("targetUuid", wrong.uuid);
        friend.send(undo);
        waitFor(() -> stored(wrong.uuid) == null && stored(undo.uuid) != null);
        assertEquals("'严经理'撤销了一条消息", text(row(chat, shown(chat).size() - 1), R.id.tv_chat_withdraw));
    }

    /**
     * A hired chat shows price, balance and time; the employer out of money is asked to recharge and cannot send;
     * the hired side sees its income. A customer-service chat sends its goods message at once, asks before it is
     * left, and checks the service when it ends.
     */
    @Test
    public void paidChatBarAndCustomerServiceChat() throws Exception {
        asUser(10714);
        ChatActivity employer = chatWith(10715);
        waitFor(() -> employer.findViewById(R.id.rl_chat_times_status).getVisibility() == View.VISIBLE);
        assertEquals("¥2.50", text(employer, R.id.tv_chat_cost));
        assertEquals("¥0.00", text(employer, R.id.tv_chat_balance));
        assertEquals(TimeUtils.formatDuration(5400), text(employer, R.id.tv_chat_times));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChatRechargeDialog);
        type(employer, R.id.input, "在吗");
        click(employer, R.id.send);
        assertEquals("在吗", text(employer, R.id.input));
        assertTrue(shown(employer).isEmpty());

        asUser(10717);
        ChatActivity hired = chatWith(10716);
        waitFor(() -> "收入".equals(text(hired, R.id.tv_chat_cost_description)));
        assertEquals("¥1.50", text(hired, R.id.tv_chat_cost));
        assertEquals(View.GONE, hired.findViewById(R.id.tv_chat_balance).getVisibility());

        inChat(10716);
        ImPeer service = peer(10718);
        ChatActivity shop = open(new Intent(app(), ChatActivity.class).putExtra("marker", "0").putExtra("nick", "10718")
                .putExtra("account", "袁师傅").putExtra("avatar", "").putExtra("businessId", "30701").putExtra("goodsMsg", "<p>实木地板 ¥268/㎡</p>"));
        assertEquals("<p>实木地板 ¥268/㎡</p>", received(service, m -> m.MessageType == MessageTypes.RichText.getValue()).Content);
        Thread.sleep(300);
        Host.idle(10);
        assertEquals(1, shown(shop).size());
        assertEquals("实木地板 ¥268/㎡", text(row(shop, 0), R.id.content).trim());
        shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shop.isFinishing());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertTrue(shop.isFinishing());
        controllerOf(shop).pause().stop().destroy();
        // The service is out of money: the end of the chat says so.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChatRechargeDialog);
    }

    /** The long-press sheet offers forward and copy by the kind of message, withdraw only on one's own; more closes it. */
    @Test
    public void actionSheetOffersActionsByMessageKind() throws Exception {
        asUser(10719);
        local(10720, 10719, "报价单发你了", 0, 1);
        local(10719, 10720, "好的", 0, 2);
        ChatActivity chat = chatWith(10720);
        waitShown(chat, 2);
        Dialog theirs = actions(chat, "报价单发你了");
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.btn_resend_other).getVisibility());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.btn_copy).getVisibility());
        assertEquals(View.GONE, theirs.findViewById(R.id.btn_withdraw).getVisibility());
        theirs.findViewById(R.id.btn_more).performClick();
        assertFalse(theirs.isShowing());
        Dialog own = actions(chat, "好的");
        assertEquals(View.VISIBLE, own.findViewById(R.id.btn_withdraw).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.btn_delete).getVisibility());
    }

    /** The "+" grid lists the functions (a call in a private chat, a card in a group); the unbuilt ones say so. */
    @Test
    public void functionGridByChatKind() throws Exception {
        asUser(10726);
        ChatActivity chat = chatWith(10727);
        GridView grid = functions(chat);
        assertEquals("图片拍摄装修流程装修标准位置红包语音聊天", labels(grid));
        grid.performItemClick(null, 2, 2);
        assertEquals("暂未开通", toast());
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        functions(chat).performItemClick(null, 5, 5);
        Intent envelope = next();
        assertEquals(RedEnvelopeInfoSettingActivity.class.getName(), envelope.getComponent().getClassName());
        assertEquals("10727", envelope.getStringExtra("toNick"));

        ChatActivity group = groupChat("选材讨论群");
        waitFor(() -> "(3)".equals(text(group, R.id.group_member_num_tv)));
        assertEquals("图片拍摄装修流程装修标准位置红包名片", labels(functions(group)));
        functions(group).performItemClick(null, 5, 5);
        assertEquals("3", next().getStringExtra("groupNum"));
    }

    /**
     * The pager opens at the tapped image with one dot per image, follows the pages, saves the shown image, zooms on
     * a double tap and closes on a tap; the single viewer closes on a tap of the photo.
     */
    @Test
    public void imageViewersPageZoomSaveAndClose() throws Exception {
        asUser(10719);
        String first = upload(png(new File(app().getCacheDir(), "kitchen.png").getPath(), Color.BLUE));
        String second = upload(png(new File(app().getCacheDir(), "bath.png").getPath(), Color.YELLOW));
        Bundle extras = new Bundle();
        extras.putSerializable("position", 1);
        extras.putSerializable("selectList", new ArrayList<>(Arrays.asList(first, second)));
        ShowImagesActivity pager = open(new Intent(app(), ShowImagesActivity.class).putExtras(extras));
        ViewPager pages = pager.findViewById(R.id.viewPager);
        ViewGroup dots = pager.findViewById(R.id.viewGroup);
        assertEquals(2, dots.getChildCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals(R.mipmap.page_indicator_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        pages.setCurrentItem(0);
        assertEquals(R.mipmap.page_indicator_focused, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.page_indicator_unfocused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        click(pager, R.id.img_down_load);
        waitFor(() -> "已保存到手机".equals(toast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "xxgj/picture/" + Uri.parse(first).getLastPathSegment());
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(saved.getPath()).getPixel(3, 3));

        MaxPhotoView photo = pages.findViewById(R.id.iv_photo);
        waitFor(() -> photo.getDrawable() != null);
        float fitted = scaleOf(photo);
        tap(photo, 50);
        tap(photo, 50);
        assertEquals(photo.getMaxScale(), scaleOf(photo) / fitted, 1e-3);
        tap(photo, 400);
        assertTrue(pager.isFinishing());

        ShowImageActivity single = open(new Intent(app(), ShowImageActivity.class).putExtra("image_path", BearUtils.toAbsoluteUrl(first)));
        tap(single.findViewById(R.id.photo), 400);
        assertTrue(single.isFinishing());
    }

    // ---- rules

    /**
     * History paging: with exactly one page stored here the first pull asks the server at once (no empty page);
     * without local history the server is asked from now; the server's page comes oldest first.
     */
    @Test
    public void historyPagingGoesToTheServerWhenTheLocalPagesAreUsedUp() throws Exception {
        ImPeer me = peer(10721);
        ImPeer other = peer(10722);
        exchange(other, me, "S1");
        exchange(me, other, "S2");
        asUser(10721);
        for (int i = 1; i <= 20; i++) {
            local(10722, 10721, "L" + i, 0, i);
        }
        ChatActivity chat = chatWith(10722);
        waitShown(chat, 20);
        pull(chat);
        waitShown(chat, 22);
        assertEquals("S1S2L1", contents(shown(chat).subList(0, 3)));

        inChat(10722);
        ChatActivity empty = chatWith(10721);
        Host.idle(100);
        assertTrue(shown(empty).isEmpty());
        pull(empty);
        waitShown(empty, 2);
        assertEquals("S1S2", contents(shown(empty)));
    }

    /** Withdraw is offered for two minutes after sending; a failed message shows resend, which sends it again. */
    @Test
    public void withdrawWindowAndResendOfAFailedMessage() throws Exception {
        inChat(10723);
        ImPeer friend = peer(10724);
        local(10723, 10724, "三分钟前", 0, -180);
        local(10723, 10724, "一分钟前", 0, -60);
        String failed = local(10723, 10724, "没发出去", -1, 0);
        ChatActivity chat = chatWith(10724);
        waitShown(chat, 3);
        assertEquals(View.GONE, actions(chat, "三分钟前").findViewById(R.id.btn_withdraw).getVisibility());
        assertEquals(View.VISIBLE, actions(chat, "一分钟前").findViewById(R.id.btn_withdraw).getVisibility());

        View row = row(chat, "没发出去");
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_message_resend_img).getVisibility());
        row.findViewById(R.id.chat_message_resend_img).performClick();
        assertEquals("没发出去", received(friend, m -> failed.equals(m.uuid)).Content);
        waitFor(() -> Integer.valueOf(0).equals(stored(failed)));
        assertEquals(View.GONE, row(chat, "没发出去").findViewById(R.id.chat_message_resend_img).getVisibility());
    }

    /**
     * @ targets: members picked with "@" or by a long press on an avatar are named once each with a trailing comma;
     * deleting a mention's space drops it; a chat opened again on a new intent opens one picker per "@"; a non-member
     * cannot start a voice clip.
     */
    @Test
    public void mentionTargetsFollowTheTextAndNonMembersCannotRecord() throws Exception {
        inChat(10726);
        ImPeer first = peer(10727);
        ImPeer second = peer(10728);
        ChatActivity group = groupChat("选材讨论群");
        waitFor(() -> "(3)".equals(text(group, R.id.group_member_num_tv)));
        Message hello = second.text(20702, true, "样板到了");
        second.send(hello);
        waitShown(group, 1);
        row(group, "样板到了").findViewById(R.id.head).performLongClick();
        EditText input = group.findViewById(R.id.input);
        input.append("@");
        Intent pick = started(AddGroupChatActivity.class);
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("atUserId", "10727").putExtra("atUserName", "左师傅"));
        assertEquals("@柏经理 @左师傅 ", text(group, R.id.input));
        input.getText().delete(input.length() - 1, input.length());
        assertEquals("@柏经理 ", text(group, R.id.input));
        input.append("看下颜色");
        click(group, R.id.send);
        assertEquals("10728,", first.await(m -> "@柏经理 看下颜色".equals(m.Content)).Args.getString("atUserId"));

        controllerOf(group).newIntent(pick.setClass(app(), ChatActivity.class).putExtra("marker", "1").putExtra("nick", "20702")
                .putExtra("account", "选材讨论群"));
        waitFor(() -> "(3)".equals(text(group, R.id.group_member_num_tv)));
        type(group, R.id.input, "再看@");
        started(AddGroupChatActivity.class);
        assertNull(next());

        ChatActivity stranger = open(new Intent(app(), ChatActivity.class).putExtra("marker", "1").putExtra("nick", "20701")
                .putExtra("account", "施工协调群").putExtra("creator", "10703").putExtra("groupType", 0));
        waitFor(() -> "(3)".equals(text(stranger, R.id.group_member_num_tv)));
        click(stranger, R.id.voice);
        ChatRecoderButton record = stranger.findViewById(R.id.btn_recoder);
        record.performLongClick();
        Host.idle(10);
        assertEquals("你不是群成员，申请后才可交流", toast());
        assertEquals("按住 说话", record.getText().toString());
        long t = SystemClock.uptimeMillis();
        record.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    // ---- helpers

    /** A one-to-one text from one peer to another, once it has arrived. */
    private static void exchange(ImPeer from, ImPeer to, String text) throws Exception {
        Message m = from.text(to.userId, false, text);
        from.send(m);
        to.await(r -> m.uuid.equals(r.uuid));
    }

    /** The chat with a friend, opened from the friend's details page as the user does. */
    private ChatActivity chatWith(long friend) throws Exception {
        PersonalDetailsActivity details = open(new Intent(app(), PersonalDetailsActivity.class).putExtra("marker", "1")
                .putExtra("targetId", "" + friend).putExtra("groupType", 0));
        // The button reads 发信息 from the layout on; the name comes with the user's details, which the chat takes.
        waitFor(() -> !text(details, R.id.chat_personal_name_tv).isEmpty());
        waitFor(() -> "发信息".equals(text(details, R.id.chat_personal_send_message_botton)));
        click(details, R.id.chat_personal_send_message_botton);
        return open(started(ChatActivity.class));
    }

    /** A group's chat, opened from the list of the user's groups. */
    private ChatActivity groupChat(String name) throws Exception {
        AddOrMyGroupActivity mine = open(new Intent(app(), AddOrMyGroupActivity.class).putExtra("marker", "2"));
        GridView groups = ((PullToRefreshGridView) mine.findViewById(R.id.friend_listview)).getRefreshableView();
        List<String> names = new ArrayList<>();
        waitFor(() -> {
            names.clear();
            for (int i = 0; groups.getAdapter() != null && i < groups.getAdapter().getCount(); i++) {
                names.add(((GroupBean) groups.getAdapter().getItem(i)).getName());
            }
            return names.contains(name);
        });
        groups.performItemClick(null, names.indexOf(name), 0);
        return open(started(ChatActivity.class));
    }

    /** Waits until the chat lists this many messages. */
    private static void waitShown(ChatActivity chat, int count) throws InterruptedException {
        try {
            waitFor(() -> shown(chat).size() == count);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + count + " messages, got " + contents(shown(chat)));
        }
    }

    /** The messages the chat lists, top to bottom. */
    private static List<Message> shown(ChatActivity chat) {
        List<Message> out = new ArrayList<>();
        Adapter rows = rows(chat);
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            out.add((Message) rows.getItem(i));
        }
        return out;
    }

    private static BaseAdapter rows(ChatActivity chat) {
        Adapter adapter = ((ListView) chat.findViewById(R.id.chatlistview)).getAdapter();
        return (BaseAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The "+" function grid, opened as the user taps "+". */
    private static GridView functions(ChatActivity chat) {
        click(chat, R.id.add);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (GridView) popup.getContentView();
    }

    /** The first message the peer got that matches, while the app runs on. */
    private static Message received(ImPeer peer, java.util.function.Predicate<Message> match) throws Exception {
        waitFor(() -> peer.count(match) > 0);
        return peer.await(match);
    }

    /** The action sheet of a listed message, opened with a long press on it. */
    private static Dialog actions(ChatActivity chat, String content) {
        View row = row(chat, content);
        View bubble = row.findViewById(R.id.content);
        (bubble != null ? bubble : row.findViewById(R.id.image)).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ChatMoreDialog && sheet.isShowing());
        return sheet;
    }

    private static String labels(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(text(grid.getAdapter().getView(i, null, grid), R.id.group_friend_name));
        }
        return out.toString();
    }

    /** A finger taps the view at its middle and lifts; the looper then runs on for the given time. */
    private static void tap(View view, long thenMillis) {
        long t = SystemClock.uptimeMillis();
        float x = Math.max(1, view.getWidth() / 2f);
        float y = Math.max(1, view.getHeight() / 2f);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(thenMillis);
    }

    private static float scaleOf(ImageView view) {
        float[] matrix = new float[9];
        view.getImageMatrix().getValues(matrix);
        return matrix[Matrix.MSCALE_X];
    }

    /** Uploads a file as the app does and returns the URL the chat would send for it. */
    private static String upload(File file) throws Exception {
        String[] url = new String[1];
        OkHttpClientManager.uploadFileAsync(RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", file,
                new MyResultCallback<UploadFileCallBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(UploadFileCallBean response) {
                        url[0] = response.getData().getUrl();
                    }
                });
        waitFor(() -> url[0] != null);
        return url[0];
    }

    /** The next activity the app asked to start. */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A 40 x 30 PNG of one colour written to a path. */
    private static File png(String path, int color) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A file the image server serves, by the URL a message carries. */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(BearUtils.toAbsoluteUrl(url)).openStream()) {
            return in.readAllBytes();
        }
    }

    private static Bitmap image(String url) throws Exception {
        byte[] bytes = download(url);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The row the chat draws for the listed message at this position. */
    private static View row(ChatActivity chat, int position) {
        return rows(chat).getView(position, null, chat.findViewById(R.id.chatlistview));
    }

    /** The row the chat draws for the listed message with this content. */
    private static View row(ChatActivity chat, String content) {
        List<Message> messages = shown(chat);
        for (int i = 0; i < messages.size(); i++) {
            if (content.equals(messages.get(i).Content)) {
                return row(chat, i);
            }
        }
        throw new AssertionError("no message " + content + " in " + contents(messages));
    }

    private static String contents(List<Message> messages) {
        StringBuilder out = new StringBuilder();
        for (Message m : messages) {
            out.append(m.Content);
        }
        return out.toString();
    }

    /** The user scrolls to the top of the chat, pulls it further down and lets go. */
    private static void pull(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chatlistview);
        list.setSelection(0);
        Host.idle(10);
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 100, 200, 1200};
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.onTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
    }

    /** A one-to-one text message in the app's store, created that many seconds from now. */
    private static String local(long from, long to, String content, int status, int seconds) {
        String uuid = UUID.randomUUID().toString();
        ContentValues values = new ContentValues();
        values.put("userId", from);
        values.put("targetId", to);
        values.put("isGroup", 0);
        values.put("groupId", 0);
        values.put("content", content);
        values.put("messageType", MessageTypes.TextMessage.getValue());
        values.put("businessType", "chatp2p");
        values.put("args", "{}");
        values.put("status", status);
        values.put("isRead", 0);
        values.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000L)));
        values.put("uuid", uuid);
        MessageDatabase.getInstance().insert("tableDB", values);
        return uuid;
    }

    /** Number of rows an SQL query on the app's message database returns. */
    private static int rows(String sql, String... args) {
        try (Cursor c = MessageDatabase.getInstance().acquire(false).rawQuery(sql, args)) {
            return c.getCount();
        } finally {
            MessageDatabase.getInstance().release();
        }
    }

    /** "status" of the app's stored message, or null if there is none. */
    private static Integer stored(String uuid) {
        try (Cursor c = MessageDatabase.getInstance().acquire(false).rawQuery("select status from tableDB where uuid = ?", new String[]{uuid})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        } finally {
            MessageDatabase.getInstance().release();
        }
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
