package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.gauss.speex.encode.Speex;
import com.google.gson.Gson;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.activity.chat.RecentContactsActivity;
import com.melvirex.littlebearqueryplatformproject.soundMessage.CallActivity;
import com.melvirex.littlebearqueryplatformproject.soundMessage.DeskTopLayout;
import com.melvirex.littlebearqueryplatformproject.soundMessage.MyWindowManager;
import com.melvirex.littlebearqueryplatformproject.soundMessage.TalkActivity;
import com.melvirex.littlebearqueryplatformproject.soundMessage.VoiceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import chat.enums.MessageTypes;
import chat.model.Message;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice calls: the app, logged in as 10001, calls or is called by a second user on a plain socket (ImPeer).
 * The microphone gives a 20 ms frame per read and the speaker takes 20 ms per frame, as on a device; what the app
 * plays is caught at AudioTrack.
 */
@Config(shadows = VoiceCallTest.PlayedAudio.class)
public class VoiceCallTest extends ChatTestBase {
    /** Samples the app wrote to its AudioTrack, in order. */
    static final List<Short> played = new ArrayList<>();
    /** While set and not counted down, the speaker holds the frame being written. */
    static volatile CountDownLatch speaker;

    @Implements(AudioTrack.class)
    public static class PlayedAudio extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            try {
                Thread.sleep(size / 8);
                if (speaker != null) {
                    speaker.await();
                }
            } catch (InterruptedException e) {
                return 0;
            }
            synchronized (played) {
                for (int i = 0; i < size; i++) {
                    played.add(data[offset + i]);
                }
            }
            return size;
        }
    }

    @Before
    public void microphone() {
        played.clear();
        speaker = null;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i * 100);
                }
                return size;
            }
        });
    }

    @After
    public void hangUpAll() {
        if (speaker != null) {
            speaker.countDown();
        }
        MyWindowManager.hide(app());
    }

    /** The app calls a contact from the chat screen; the contact accepts, audio goes both ways, the app hangs up. */
    @Test
    public void callAContactTalkAndHangUp() throws Exception {
        appInChat();
        ImPeer designer = peer(10002);
        TalkActivity talk = callFromChat(10002);
        Message request = designer.await(m -> is(m, "phoneRequestTalk"));
        assertEquals(10001, request.UserId);
        assertTrue(Host.texts(talk).contains("李设计"));

        designer.send(phone(designer, 10001, "phonePromiseTalk"));
        waitFor(() -> talk.findViewById(R.id.agree_talking_ll).isShown());
        Message packet = designer.await(m -> is(m, "phoneVoicePacket"));
        short[] heard = decode(new Gson().fromJson(packet.Content, byte[].class));
        assertEquals(160, heard.length);
        assertEquals(800, heard[8], 16);

        Message voice = phone(designer, 10001, "phoneVoicePacket");
        voice.Content = new Gson().toJson(encode(ramp(160, -50)));
        designer.send(voice);
        waitFor(() -> played.size() >= 160);
        assertEquals(-400, played.get(8), 16);

        click(talk, R.id.chat_voice_stop_talk_img);
        designer.await(m -> is(m, "phoneStopTalk"));
        assertTrue(talk.isFinishing());
    }

    /** An incoming call opens the ringing screen over any screen; accepted, it talks until the caller hangs up. */
    @Test
    public void incomingCallIsAcceptedAndEndedByTheCaller() throws Exception {
        appInChat();
        ImPeer designer = peer(10002);
        CallActivity ringing = ring(designer);
        assertTrue(Host.texts(ringing).contains("李设计"));
        click(ringing, R.id.chat_voice_promise_image);
        Message yes = designer.await(m -> is(m, "phonePromiseTalk"));
        assertEquals(10001, yes.UserId);
        assertTrue(ringing.isFinishing());

        Intent next = nextStarted(TalkActivity.class);
        assertEquals("10002", next.getStringExtra("toUserId"));
        TalkActivity talk = open(next);
        designer.await(m -> is(m, "phoneVoicePacket"));
        designer.send(phone(designer, 10001, "phoneStopTalk"));
        waitFor(talk::isFinishing);
        assertEquals("对方已中断通话", toast());
    }

    /** Refused, unanswered and cancelled calls close the screen on both sides; a call to an offline user is refused. */
    @Test
    public void refusedOfflineAndCancelledCallsEnd() throws Exception {
        appInChat();
        TalkActivity toOffline = callFromChat(10003);
        waitFor(toOffline::isFinishing);
        assertEquals("对方拒绝了通话", toast());

        ImPeer designer = peer(10002);
        TalkActivity refused = callFromChat(10002);
        designer.await(m -> is(m, "phoneRequestTalk"));
        designer.send(phone(designer, 10001, "phoneRefuseTalk"));
        waitFor(refused::isFinishing);

        CallActivity ringing = ring(designer);
        click(ringing, R.id.chat_voice_refuse_image);
        Message no = designer.await(m -> is(m, "phoneRefuseTalk"));
        assertEquals(10002, no.TargetId);
        assertTrue(ringing.isFinishing());

        CallActivity cancelled = ring(designer);
        designer.send(phone(designer, 10001, "phoneStopTalk"));
        waitFor(cancelled::isFinishing);
    }

    /**
     * Packets are played in the order they came, those that came while one played included; a packet that comes
     * after a call ended does not silence the next call. Each packet is sent once the app has taken the one before
     * (the IM client hands messages to an unordered thread pool).
     */
    @Test
    public void voicePacketsPlayInOrder() throws Exception {
        appInChat();
        ImPeer designer = peer(10002);
        TalkActivity talk = open(talkIntent(TalkActivity.MODE_ANSWER));
        List<Short> expected = new ArrayList<>();
        speaker = new CountDownLatch(1);
        expected.addAll(sendFrame(designer, 1));
        waitFor(() -> ClientHandler.voicePlaying);
        for (int k = 2; k <= 4; k++) {
            expected.addAll(sendFrame(designer, k));
            int waiting = k - 1;
            waitFor(() -> ClientHandler.pendingVoiceQueue.size() == waiting);
        }
        speaker.countDown();
        waitFor(() -> played.size() == 160 && !ClientHandler.voicePlaying);
        expected.addAll(sendFrame(designer, 5));
        waitFor(() -> played.size() >= expected.size());
        assertEquals(expected, played);

        click(talk, R.id.chat_voice_stop_talk_img);
        screens.get(0).pause().stop().destroy();
        sendFrame(designer, 6);
        waitFor(() -> ClientHandler.voicePlaying);
        open(talkIntent(TalkActivity.MODE_ANSWER));
        expected.addAll(sendFrame(designer, 7));
        waitFor(() -> played.size() >= expected.size());
        assertEquals(expected, played);
    }

    /** Sent to the background, the talk screen leaves a floating window (once overlays are allowed); a tap brings it back. */
    @Test
    public void floatingWindowStandsInForTheTalkScreen() throws Exception {
        appInChat();
        peer(10002);
        ActivityController<TalkActivity> screen = Robolectric.buildActivity(TalkActivity.class,
                talkIntent(TalkActivity.MODE_ANSWER)).setup();
        screens.add(screen);
        TalkActivity talk = screen.get();
        click(talk, R.id.chat_voice_show_btn_img);
        Intent ask = shadowOf(talk).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(talk).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(shadowOf(talk).isTaskMovedToBack());
        screen.pause().stop();
        ServiceController<VoiceService> service = Robolectric.buildService(VoiceService.class,
                shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        waitFor(MyWindowManager::isShowing);

        View window = null;
        for (View v : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            window = v instanceof DeskTopLayout ? v : window;
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 30, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 30, 30, 0));
        Intent back = nextStarted(TalkActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        while (shadowOf(app()).getNextStoppedService() != null) {
            // the stop asked when the screen first showed
        }
        screen.restart().resume();
        assertEquals(VoiceService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(MyWindowManager.isShowing());
    }

    /** Sends a frame of 160 equal code bytes k; returns the samples the app should play for it. */
    private static List<Short> sendFrame(ImPeer from, int k) throws Exception {
        byte[] frame = new byte[160];
        java.util.Arrays.fill(frame, (byte) k);
        Message voice = phone(from, 10001, "phoneVoicePacket");
        voice.Content = new Gson().toJson(frame);
        from.send(voice);
        List<Short> samples = new ArrayList<>();
        for (short sample : decode(frame)) {
            samples.add(sample);
        }
        return samples;
    }

    /** Opens the one-to-one chat with a user and taps the voice call entry of its "+" panel. */
    private TalkActivity callFromChat(long userId) throws Exception {
        ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("nick", "" + userId).putExtra("marker", "0")
                .putExtra("account", "李设计").putExtra("avatar", "head/" + userId + ".png"));
        click(chat, R.id.add);
        GridView functions = (GridView) shadowOf(app()).getLatestPopupWindow().getContentView();
        functions.performItemClick(null, 6, 6);
        return open(nextStarted(TalkActivity.class));
    }

    /** The user calls the app, which is on its conversation list; returns the ringing screen it opens. */
    private CallActivity ring(ImPeer caller) throws Exception {
        open(new Intent(app(), RecentContactsActivity.class));
        Message request = phone(caller, 10001, "phoneRequestTalk");
        request.Args.put("userName", "李设计");
        request.Args.put("userAvatar", "head/10002.png");
        caller.send(request);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return open(nextStarted(CallActivity.class));
    }

    /** The intent CallActivity starts the talk screen with, for a call with 10002. */
    private static Intent talkIntent(int mode) {
        return new Intent(app(), TalkActivity.class).putExtra("TALK_MODEL", mode).putExtra("toUserId", "10002")
                .putExtra("toUserName", "李设计");
    }

    private static short[] ramp(int n, int step) {
        short[] s = new short[n];
        for (int i = 0; i < n; i++) {
            s[i] = (short) (i * step);
        }
        return s;
    }

    private static byte[] encode(short[] pcm) {
        Speex codec = new Speex();
        codec.init();
        byte[] out = new byte[pcm.length];
        codec.encode(pcm, 0, out, pcm.length);
        return out;
    }

    private static short[] decode(byte[] bytes) {
        Speex codec = new Speex();
        codec.init();
        short[] out = new short[bytes.length];
        codec.decode(bytes, out, bytes.length);
        return out;
    }

    private static boolean is(Message m, String business) {
        return m.MessageType == MessageTypes.PhoneMessage.getValue() && business.equals(m.BusinessType);
    }

    private static Message phone(ImPeer from, long to, String business) {
        Message m = new Message();
        m.MessageType = MessageTypes.PhoneMessage.getValue();
        m.BusinessType = business;
        m.UserId = from.userId;
        m.TargetId = to;
        m.Content = "";
        m.Status = 2;
        return m;
    }

}
