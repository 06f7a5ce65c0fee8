package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioTrack;
import android.widget.GridView;

import com.gauss.speex.encode.Speex;
import com.google.gson.Gson;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;
import com.melvirex.littlebearqueryplatformproject.soundMessage.TalkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.List;

import chat.enums.MessageTypes;
import chat.model.Message;
import host.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice calls (SCOPE F): the app, logged in as 10001, calls or is called by a second user on a plain socket (ImPeer).
 * The microphone gives a 20 ms frame per read, as a device does; what the app plays is caught at AudioTrack.
 */
@Config(shadows = VoiceCallTest.PlayedAudio.class)
public class VoiceCallTest extends AppTestBase {
    /** Samples the app wrote to its AudioTrack, in order. */
    static final List<Short> played = new ArrayList<>();
    private final List<ImPeer> peers = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Implements(AudioTrack.class)
    public static class PlayedAudio extends ShadowAudioTrack {
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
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
    public void hangUpAll() throws Exception {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        for (ImPeer peer : peers) {
            peer.close();
        }
        MinaClient.stop();
        if (MinaClient.session != null) {
            MinaClient.session.closeNow().awaitUninterruptibly(5000);
        }
    }

    @Test
    public void callAContactTalkAndHangUp() throws Exception {
        appInChat();
        ImPeer designer = peer(10002);
        ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("nick", "10002").putExtra("marker", "0")
                .putExtra("account", "李设计").putExtra("avatar", "head/10002.png"));
        click(chat, R.id.add);
        GridView functions = (GridView) shadowOf(app()).getLatestPopupWindow().getContentView();
        functions.performItemClick(null, 6, 6);
        Message request = designer.await(m -> is(m, "phoneRequestTalk"));
        assertEquals(10001, request.UserId);
        TalkActivity talk = open(nextStarted(TalkActivity.class));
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

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private ImPeer peer(long userId) throws Exception {
        ImPeer peer = new ImPeer(userId);
        peers.add(peer);
        return peer;
    }

    /** The app as LoginActivity leaves it for 10001, with ChatService connected and logged in to chat. */
    private void appInChat() throws Exception {
        Settings.setValue("USER_ID", "10001");
        Settings.setValue("USER_NAME", "13800000001");
        Settings.setValue("USER_PASSWORD", "123456");
        Settings.setBoolean("SUBSTEP_LOGIN", true);
        Settings.setBoolean("IS_LOGIN", true);
        Robolectric.buildService(ChatService.class, new Intent(app(), ChatService.class)).create().startCommand(0, 1);
        waitFor(() -> Settings.getBoolean("IS_CHAT_LOGIN"));
    }
}
