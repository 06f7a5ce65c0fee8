/*
 * Drives the chat screens under Robolectric to check red envelopes from end to end. Each test
 * first calls inChat or asUser with a user id. It then opens ChatActivity and follows the envelope
 * through the form, the grab dialog and the details screen. Other users act through ImPeer
 * objects, which post save and grab requests to the backend and send or await chat messages.
 * Assertions therefore cover both the views and the JSON answers. The private helpers at the end
 * find an envelope's bubble in the chat list, build envelope messages, unpack grab results from
 * intents, and read text from activities, dialogs and list rows.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RedEnvelopeInfoSettingActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RedEnvelopeInfoShowActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGrabResultVo;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRechargeDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRedEnvelopeDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRedEnvelopePasswordDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import chat.enums.MessageTypes;
import chat.model.Message;
import chat.model.RedEnvelopeDeliveryVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Red envelopes in a chat against the chat stand-in (RedEnvelopeApi, ImServer). The users are
 * those of stubs/backend/seed/redEnvelopes.json: 韩梅梅 10621 and 李小雷 10622 are friends, group 20621 holds
 * 10621-10624; envelope 40001 (10621 to 10622) expired long ago. Other users are played by ImPeer.
 */
public class RedEnvelopeTest extends ChatTestBase {

    /** From a one-to-one chat's "+" panel the envelope is filled in, saved and sent; the friend's grab shows. */
    @Test
    public void sendAnEnvelopeFromAChat() throws Exception {
        // The user driven here is the sender, so the pick notice at the end is addressed to "you".
        inChat(10621);
        ImPeer friend = peer(10622);
        ChatActivity chat = chat("10622", "0");
        RedEnvelopeInfoSettingActivity form = envelopeForm(chat);
        // A one-to-one form hides the count row, so only the amount and the description are typed.
        assertEquals(View.GONE, form.findViewById(R.id.red_envelope_num_rl).getVisibility());
        type(form, R.id.red_envelope_amount_edt, "8.8");
        // The total is shown with two decimals: typing "8.8" displays "8.80".
        assertEquals("8.80", text(form, R.id.red_envelope_total_amount_tv));
        type(form, R.id.tv_red_envelope_description_edt, "生日快乐");
        // send fails at once if the send button is not clickable, then waits for the form to
        // finish and returns its result intent.
        Intent result = send(form);
        String id = result.getStringExtra("redEnvelopeId");
        assertEquals("生日快乐", result.getStringExtra("redEnvelopeDescription"));

        // envelopeForm checked that the chat started the form for a result with request code 3.
        // Handing the form's result back through receiveResult is what leads the chat to send the
        // envelope message that the friend awaits next.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        // The filter skips any other traffic and waits for the first message of the red-envelope
        // type.
        Message sent = friend.await(m -> m.MessageType == MessageTypes.RedEnvelope.getValue());
        assertEquals(id, sent.Args.getString("redEnvelopeId"));
        // The content is "[红包]" followed by the description, the same shape that envelopeMessage
        // builds for peers.
        assertEquals("[红包]生日快乐", sent.Content);
        // A one-to-one envelope has a single share, so the first grabList entry holds the whole
        // amount.
        JSONObject grabbed = grab(friend, id).getJSONObject("result").getJSONArray("grabList").getJSONObject(0);
        // BigDecimal.equals also compares scale, so this pins "8.80" exactly; "8.8" would not
        // match.
        assertEquals(new BigDecimal("8.80"), grabbed.getBigDecimal("amout"));

        ListView list = chat.findViewById(R.id.chatlistview);
        // The notice only arrives after the friend's grab, so the condition is evaluated again
        // until the last list item is a Message with BusinessType "redEnvelopePick".
        waitFor(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(list.getAdapter().getCount() - 1) instanceof Message
                && "redEnvelopePick".equals(((Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).BusinessType));
        // The row is rebuilt through the adapter rather than taken from the screen.
        View notice = row(list, list.getAdapter().getCount() - 1);
        assertEquals("李小雷领取了你的红包", text(notice, R.id.tv_chat_withdraw));
    }

    /** A friend's envelope in the chat opens the grab dialog; opening it grabs the money and tells the sender. */
    @Test
    public void grabAnEnvelopeInTheChat() throws Exception {
        // This time the tested user is the receiver, 10622, and 10621 sends through ImPeer.
        inChat(10622);
        ImPeer sender = peer(10621);
        ChatActivity chat = chat("10621", "0");
        // The envelope targets 10622 one-to-one, with 1 share of 5.2 and the random flag on. It
        // must be saved before the message goes out, because the message carries its id.
        String id = save(sender, 10622, false, 1, "5.2", true);
        sender.send(envelopeMessage(sender, 10622, false, id, "大吉大利"));
        tapEnvelope(chat, id);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChatRedEnvelopeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("大吉大利", text(dialog, R.id.tv_red_envelope_description_tv));
        assertEquals("韩梅梅", text(dialog, R.id.user_name_tv));

        dialog.findViewById(R.id.red_envelope_open_img).performClick();
        // peekNextStartedActivity does not consume the start, so nextStarted can still take it on
        // the next line.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent details = nextStarted(RedEnvelopeInfoShowActivity.class);
        // Marker "1" comes after a fresh grab. The "see grabs" link of an envelope that is all
        // taken starts the same screen with "0" (see the last test).
        assertEquals("1", details.getStringExtra("marker"));
        assertFalse(dialog.isShowing());
        RedEnvelopeDeliveryVo mine = grabResult(details).getGrabList().get(0);
        assertEquals(10622, mine.getUserEntity().ID);
        // A delta of 0 makes this an exact double comparison against 5.2.
        assertEquals(5.2, mine.getAmout(), 0);
        // The sender is told through a "redEnvelopePick" message whose userId arg is the grabber's
        // id.
        Message pick = sender.await(m -> "redEnvelopePick".equals(m.BusinessType));
        assertEquals("10622", pick.Args.getString("userId"));
        assertEquals("李小雷领取了你的红包", pick.Content);
    }

    /** The details of a group envelope: sender, greeting, my share, what is left, and the grabs newest first. */
    @Test
    public void detailsOfAGroupEnvelope() throws Exception {
        inChat(10622);
        ImPeer sender = peer(10621);
        ImPeer other = peer(10623);
        ChatActivity chat = chat("20621", "1");
        // The envelope is equal (random off) with 3 shares of 0.9 in total, so each share is 0.30.
        String id = save(sender, 20621, true, 3, "0.9", false);
        // 10623 grabs before the message is sent. After the tested user's grab, 2 of 3 shares are
        // taken, which gives "还有1个未抢".
        grab(other, id);
        sender.send(envelopeMessage(sender, 20621, true, id, "新年好"));
        tapEnvelope(chat, id);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChatRedEnvelopeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_open_img).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        RedEnvelopeInfoShowActivity details = open(nextStarted(RedEnvelopeInfoShowActivity.class));
        assertEquals("群红包", text(details, R.id.title_red_envelope_tv));
        assertEquals("韩梅梅", text(details, R.id.user_name_tv));
        assertEquals("新年好", text(details, R.id.tv_red_envelope_description_tv));
        assertEquals("0.30", text(details, R.id.red_envelope_grad_amount_tv));
        assertEquals("3个红包，还有1个未抢", text(details, R.id.red_envelope_grad_state_tv));
        ListView grabs = details.findViewById(R.id.red_envelope_grad_lv);
        // Two grabs are listed. Row 0 is the tested user's grab, made last; row 1 is the earlier
        // grab by 10623.
        assertEquals(2, grabs.getAdapter().getCount());
        assertEquals("李小雷", text(row(grabs, 0), R.id.user_name_tv));
        assertEquals("林小涛", text(row(grabs, 1), R.id.user_name_tv));
        click(details, R.id.title_back_ll);
        assertTrue(details.isFinishing());
    }

    /** Sending shows the pay-password keypad: six digits at most, backspace, the reset page; the answer closes it. */
    @Test
    public void payPasswordKeypad() throws Exception {
        inChat(10621);
        RedEnvelopeInfoSettingActivity form = envelopeForm(chat("10622", "0"));
        type(form, R.id.red_envelope_amount_edt, "1");
        // The send button is clicked directly rather than through send, because the form does not
        // finish while the keypad is open.
        click(form, R.id.red_envelope_send_tv);
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertTrue(keypad instanceof ChatRedEnvelopePasswordDialog && keypad.isShowing());
        GridView keys = keypad.findViewById(R.id.gv_keybord);
        // The grid holds 12 keys. In this test position 10 types 0 and position 11 is backspace.
        assertEquals(12, keys.getAdapter().getCount());
        // Seven presses are made but only six boxes exist. The seventh press (position 6) leaves
        // the boxes at "123095".
        for (int position : new int[]{0, 1, 2, 10, 8, 4, 6}) {
            keys.performItemClick(null, position, position);
        }
        assertEquals("123095", passwordBoxes(keypad));
        // Two backspaces remove the last two digits: "123095" becomes "1230".
        keys.performItemClick(null, 11, 11);
        keys.performItemClick(null, 11, 11);
        assertEquals("1230", passwordBoxes(keypad));

        keypad.findViewById(R.id.tv_forgetPwd).performClick();
        Intent page = nextStarted(WebViewActivity.class);
        // endsWith keeps the check independent of the server prefix in front of the path.
        assertTrue(page.getStringExtra("webUrl").endsWith("home/gk/dispacher/setorForgetPayPassword?isSetOrUpdate=1"));
        // Opening the reset page finishes the form, and the keypad goes with it.
        waitFor(form::isFinishing);
        assertFalse(keypad.isShowing());
    }

    /**
     * The recharge prompt of a paid chat, as ChatActivity builds it from the hire status (home/chatServiceNotice):
     * "0" a hint, "1" the employer's warning, "2" the other side's notice; 立即充值 opens the consultant's top-up page.
     */
    @Test
    public void rechargePrompt() throws Exception {
        asUser(10621);
        ChatActivity chat = chat("10622", "0");
        // The dialogs are built directly from a status string and the consultant id, rather than
        // through ChatActivity's status request.
        Dialog warning = new ChatRechargeDialog(chat, "1", "10622");
        warning.show();
        // Status "1" hides the hint block and leaves the warning with its own button,
        // tv_at_once_recharge_must.
        assertEquals(View.GONE, warning.findViewById(R.id.ll_recharge_hint).getVisibility());
        warning.findViewById(R.id.tv_at_once_recharge_must).performClick();
        assertFalse(warning.isShowing());
        WebViewActivity page = open(nextStarted(WebViewActivity.class));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is socketServerH5 plus the top-up path plus the consultant id, 10622.
        assertEquals(RequestFactory.getRequestFactory().socketServerH5 + "home/gk/budget/toAddConsultantPrices/10622", url);

        Dialog notice = new ChatRechargeDialog(chat, "2", "10622");
        notice.show();
        // The status "2" notice is split across two text views, so they are concatenated before
        // comparing.
        assertEquals("对方的账户余额不足，不能进行回答", text(notice, R.id.tv_recharge_part1) + text(notice, R.id.tv_recharge_part2));
        notice.findViewById(R.id.tv_at_once_recharge_must).performClick();
        assertFalse(notice.isShowing());
        // In the notice, the button only dismisses; no activity is started.
        assertNull(shadowOf(app()).getNextStartedActivity());

        Dialog hint = new ChatRechargeDialog(chat, "0", "10622");
        hint.show();
        // Status "0" hides the warning block, and its button is tv_at_once_recharge rather than
        // the "_must" one.
        assertEquals(View.GONE, hint.findViewById(R.id.ll_recharge_warning).getVisibility());
        hint.findViewById(R.id.tv_at_once_recharge).performClick();
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("webUrl").endsWith("toAddConsultantPrices/10622"));
    }

    /**
     * Limits of the form: 1-100 envelopes, 200 yuan for one person and 20000 for a group, 0.01-200 yuan each, at most
     * two decimals. Send stays off until the count and the amount both pass.
     */
    @Test
    public void envelopeLimits() throws Exception {
        inChat(10621);
        RedEnvelopeInfoSettingActivity group = envelopeForm(chat("20621", "1"));
        // The member count comes from the seeded group of four users.
        assertEquals("本群共4人", text(group, R.id.group_chat_member_num_tv));
        View send = group.findViewById(R.id.red_envelope_send_tv);
        type(group, R.id.red_envelope_num_edt, "101");
        assertEquals("一次最多发100个红包", toast());
        // 99999999999 is larger than the int range, yet it must give the same toast as 101 rather
        // than fail.
        type(group, R.id.red_envelope_num_edt, "99999999999");
        assertEquals("一次最多发100个红包", toast());
        type(group, R.id.red_envelope_amount_edt, "100");
        // The count field still holds the rejected value, so send stays off even though the amount
        // of 100 is valid.
        assertFalse(send.isClickable());
        type(group, R.id.red_envelope_num_edt, "3");
        assertTrue(send.isClickable());
        // The limit applies per share: 601 / 3 = 200.33, which is above 200.
        type(group, R.id.red_envelope_amount_edt, "601");
        assertEquals("单个红包金额不可超过200元", toast());
        assertFalse(send.isClickable());
        // 0.02 / 3 ≈ 0.0067, which is below the 0.01 minimum per share.
        type(group, R.id.red_envelope_amount_edt, "0.02");
        assertEquals("单个红包金额不可低于0.01元", toast());
        type(group, R.id.red_envelope_amount_edt, "20000.01");
        assertEquals("单笔支付总额不可超过20000元", toast());
        // Three decimals give no toast here. The total falls back to "0.00" and send stays off.
        type(group, R.id.red_envelope_amount_edt, "1.234");
        assertEquals("0.00", text(group, R.id.red_envelope_total_amount_tv));
        assertFalse(send.isClickable());
        // 600 / 3 = 200 exactly, so the per-share limit of 200 is inclusive.
        type(group, R.id.red_envelope_amount_edt, "600");
        assertTrue(send.isClickable());
        // After one toggle the label reads "改为拼手气红包". The saved envelope still records num 3 and
        // amount 600.00, as typed.
        click(group, R.id.red_envelope_current_state_setting_tv);
        assertEquals("改为拼手气红包", text(group, R.id.red_envelope_current_state_setting_tv));
        String id = send(group).getStringExtra("redEnvelopeId");
        // The saved envelope is read back through the status endpoint as 10623, a member of the
        // group.
        JSONObject saved = post("/redEnvelope/grabRedEnvelopeStatus", "sessionKey", peer(10623).sessionKey, "userId", 10623,
                "redEnvelopeId", id).getJSONObject("result").getJSONObject("redEnvelope");
        assertEquals(3, saved.getIntValue("num"));
        assertEquals(new BigDecimal("600.00"), saved.getBigDecimal("amount"));

        RedEnvelopeInfoSettingActivity personal = envelopeForm(chat("10622", "0"));
        // One-to-one chats use the lower total cap of 200, so 200.01 is rejected.
        type(personal, R.id.red_envelope_amount_edt, "200.01");
        assertEquals("单笔支付总额不可超过200元", toast());
        assertFalse(personal.findViewById(R.id.red_envelope_send_tv).isClickable());
    }

    /**
     * Splitting: a random group envelope's shares add up to its amount, each at least 0.01; an equal one gives
     * 0.33/0.33/0.34 for 1 yuan in three. A user grabs once: a second tap opens the details with the same share, and
     * the owner, coming after the last share, finds it all taken.
     */
    @Test
    public void splittingAndOneGrabPerUser() throws Exception {
        inChat(10622);
        ImPeer sender = peer(10621);
        ImPeer lin = peer(10623);
        ImPeer jim = peer(10624);
        ChatActivity chat = chat("20621", "1");
        // A random envelope of 0.05 in 3 shares leaves little room: three minimum shares already
        // take 0.03.
        String random = save(sender, 20621, true, 3, "0.05", true);
        sender.send(envelopeMessage(sender, 20621, true, random, "拼手气"));
        tapEnvelope(chat, random);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChatRedEnvelopeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.red_envelope_open_img).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The tested user's own share is read from the details intent after the first grab.
        double mine = grabResult(nextStarted(RedEnvelopeInfoShowActivity.class)).getGrabList().get(0).getAmout();
        JSONObject last = grab(lin, random);
        assertEquals(1, last.getIntValue("status"));
        // 10624 takes the last share, and its answer lists all three grabs.
        last = grab(jim, random);
        double sum = 0;
        for (Object o : last.getJSONObject("result").getJSONArray("grabList")) {
            double share = ((JSONObject) o).getDoubleValue("amout");
            assertTrue(share >= 0.01);
            sum += share;
        }
        // The shares are summed as doubles, so a small tolerance is allowed.
        assertEquals(0.05, sum, 1e-9);
        // A repeat grab by the same user answers status 2. The sender, arriving after all shares
        // are gone, gets status 4.
        assertEquals(2, grab(lin, random).getIntValue("status"));
        assertEquals(4, grab(sender, random).getIntValue("status"));

        // reset clears the latest dialog, so the null check below proves that the second tap
        // opened no dialog.
        ShadowDialog.reset();
        tapEnvelope(chat, random);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        RedEnvelopeInfoShowActivity again = open(nextStarted(RedEnvelopeInfoShowActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        // The expected share uses String.format with the default locale, as "%.2f".
        assertEquals(String.format("%.2f", mine), text(again, R.id.red_envelope_grad_amount_tv));
        // The all-taken text uses an ASCII comma, while the partial state text uses "，". Each
        // assertion pins its own form.
        assertEquals("3个红包,已抢完", text(again, R.id.red_envelope_grad_state_tv));
        assertEquals(3, ((ListView) again.findViewById(R.id.red_envelope_grad_lv)).getAdapter().getCount());

        String equal = save(sender, 20621, true, 3, "1", false);
        List<BigDecimal> shares = new ArrayList<>();
        for (ImPeer user : new ImPeer[]{lin, jim, sender}) {
            JSONObject answer = grab(user, equal).getJSONObject("result");
            // Each answer lists the grabs so far, oldest first, so the caller's own share is at
            // index shares.size(): 0, 1, then 2.
            shares.add(answer.getJSONArray("grabList").getJSONObject(shares.size()).getBigDecimal("amout"));
        }
        // 1 / 3 gives 0.33 twice, and the last grabber gets the remainder: 1 − 0.66 = 0.34.
        assertEquals("[0.33, 0.33, 0.34]", shares.toString());
    }

    /**
     * Taps on envelopes: an unknown envelope answers without a result, which must not lock out the next tap; an
     * expired one shows the expired dialog without the open button; an envelope all taken shows the link to its grabs.
     */
    @Test
    public void envelopeTapsAfterAFailedOneExpiredAndAllTaken() throws Exception {
        inChat(10622);
        ImPeer sender = peer(10621);
        ImPeer lin = peer(10623);
        ChatActivity chat = chat("10621", "0");
        sender.send(envelopeMessage(sender, 10622, false, "49999", "不存在"));
        sender.send(envelopeMessage(sender, 10622, false, "40001", "过期了"));
        // 49999 is not a saved envelope. The hidden progress wheel shows that its request has
        // ended, and no dialog may follow.
        tapEnvelope(chat, "49999");
        View wheel = chat.findViewById(R.id.progress_wheel_img);
        waitFor(() -> wheel.getVisibility() == View.GONE);
        assertNull(ShadowDialog.getLatestDialog());

        // This tap must still be handled after the failed one.
        tapEnvelope(chat, "40001");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChatRedEnvelopeDialog);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("该红包已超过24小时...", text(expired, R.id.tv_red_envelope_description_tv));
        assertEquals(View.GONE, expired.findViewById(R.id.red_envelope_open_img).getVisibility());
        // The dialog is closed with its close image before the group chat is opened.
        expired.findViewById(R.id.red_envelope_off_img).performClick();

        ChatActivity group = chat("20621", "1");
        // The envelope has a single share, and 10623 takes it before the message is sent.
        String id = save(sender, 20621, true, 1, "2", true);
        grab(lin, id);
        sender.send(envelopeMessage(sender, 20621, true, id, "只有一个"));
        tapEnvelope(group, id);
        // getLatestDialog still returns the expired dialog until a new one appears, so the wait
        // compares against it.
        waitFor(() -> ShadowDialog.getLatestDialog() != expired);
        Dialog taken = ShadowDialog.getLatestDialog();
        assertEquals("手慢了，红包派完了...", text(taken, R.id.tv_red_envelope_description_tv));
        taken.findViewById(R.id.red_envelope_info_show_tv).performClick();
        Intent details = nextStarted(RedEnvelopeInfoShowActivity.class);
        assertEquals("0", details.getStringExtra("marker"));
        assertEquals(10623, grabResult(details).getGrabList().get(0).getUserEntity().ID);
    }

    // ---- helpers

    /** A one-to-one (marker "0") or group (marker "1") chat, once a group's members have loaded. */
    private ChatActivity chat(String id, String marker) throws Exception {
        // nick carries the id of the chat's target, and marker chooses one-to-one or group.
        ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("nick", id).putExtra("marker", marker)
                .putExtra("account", "聊天").putExtra("creator", "10621").putExtra("pic", ""));
        if ("1".equals(marker)) {
            // For a group the helper waits until the member count reads "(4)", so tests start with
            // the members loaded.
            waitFor(() -> "(4)".equals(text(chat, R.id.group_member_num_tv)));
        }
        return chat;
    }

    /** Taps 红包 in the chat's "+" panel and opens the form it starts for a result. */
    private RedEnvelopeInfoSettingActivity envelopeForm(ChatActivity chat) throws Exception {
        click(chat, R.id.add);
        GridView functions = (GridView) shadowOf(app()).getLatestPopupWindow().getContentView();
        // Position 5 of the "+" panel's grid is the 红包 entry.
        functions.performItemClick(null, 5, 5);
        ShadowActivity.IntentForResult started = shadowOf(chat).peekNextStartedActivityForResult();
        // Request code 3 is the code that the first test replays through receiveResult.
        assertEquals(3, started.requestCode);
        // The same start is also recorded on the application. Taking it here means later checks of
        // the app's started activities do not see the form launch.
        shadowOf(app()).getNextStartedActivity();
        return open(started.intent);
    }

    /** Sends the form; the result it finishes with once the stand-in saved the envelope. */
    private static Intent send(RedEnvelopeInfoSettingActivity form) throws Exception {
        assertTrue(form.findViewById(R.id.red_envelope_send_tv).isClickable());
        click(form, R.id.red_envelope_send_tv);
        waitFor(form::isFinishing);
        // The form must finish with RESULT_OK, whose intent carries the envelope id and the
        // description.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent();
    }

    /** Taps the bubble of the envelope with this id once it is in the chat. */
    private static void tapEnvelope(ChatActivity chat, String id) throws Exception {
        ListView list = chat.findViewById(R.id.chatlistview);
        // A one-element array holds the match, because the lambda can only capture effectively
        // final locals.
        View[] bubble = new View[1];
        waitFor(() -> {
            Adapter adapter = list.getAdapter();
            // The scan runs from the newest item back and stops at the first bubble found.
            for (int i = adapter.getCount() - 1; i >= 0 && bubble[0] == null; i--) {
                Object item = adapter.getItem(i);
                if (item instanceof Message && id.equals(((Message) item).Args.getString("redEnvelopeId"))) {
                    View row = adapter.getView(i, null, list);
                    // A row without rl_red_envelope_receive yields null, so the scan goes on. The
                    // lambda returns false until the message has arrived.
                    bubble[0] = row.findViewById(R.id.rl_red_envelope_receive);
                }
            }
            return bubble[0] != null;
        });
        bubble[0].performClick();
    }

    /** Saves an envelope as a peer would; its id. */
    private static String save(ImPeer sender, long target, boolean group, int num, String amount, boolean random) {
        // Flags are sent as "1" or "0", target and num as strings, and the amount as a BigDecimal.
        JSONObject answer = post("/redEnvelope/saveRedEnvelope", "sessionKey", sender.sessionKey, "userId", sender.userId,
                "targetId", "" + target, "isGroup", group ? "1" : "0", "isRandom", random ? "1" : "0", "num", "" + num,
                "amount", new BigDecimal(amount));
        // statusText is the assertion message, so a failed save reports the server's reason.
        assertEquals(answer.getString("statusText"), 1, answer.getIntValue("status"));
        return answer.getJSONObject("result").getString("id");
    }

    private static JSONObject grab(ImPeer user, String id) {
        // Returns the raw answer. The tests see status 1 for a grab, 2 for a repeat and 4 when all
        // shares are gone.
        return post("/redEnvelope/grabRedEnvelope", "sessionKey", user.sessionKey, "userId", user.userId, "redEnvelopeId", id);
    }

    /** The envelope message the sender's app would send after saving it. */
    private static Message envelopeMessage(ImPeer sender, long target, boolean group, String id, String description) {
        // The message starts as a text message and is then retyped as an envelope, with the id and
        // description added as args.
        Message m = sender.text(target, group, "[红包]" + description);
        m.MessageType = MessageTypes.RedEnvelope.getValue();
        m.Args.put("redEnvelopeId", id);
        m.Args.put("redEnvelopeDescription", description);
        return m;
    }

    private static RedEnvelopeGrabResultVo grabResult(Intent details) {
        // The details intent carries the result as a Serializable inside the "bundle" extra.
        return (RedEnvelopeGrabResultVo) details.getBundleExtra("bundle").getSerializable("redEnvelopeGrabResultVo");
    }

    private static String passwordBoxes(Dialog keypad) {
        // The six boxes are read in order, and empty boxes add nothing, so the length equals the
        // number of digits entered.
        StringBuilder digits = new StringBuilder();
        for (int id : new int[]{R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6}) {
            digits.append(((TextView) keypad.findViewById(id)).getText());
        }
        return digits.toString();
    }

    private static View row(ListView list, int position) {
        // Passing null as the convert view makes the adapter build a new row, independent of what
        // is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * There are three overloads because Activity, Dialog and View each have findViewById but share
     * no common type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
