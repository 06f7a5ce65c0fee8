package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The chat tests' common part: other IM users played by ImPeer, the screens a test opens, and the app logged in to
 * chat. After each test the screens are closed, then the peers (then AppTestBase closes the app's IM connection).
 */
public abstract class ChatTestBase extends AppTestBase {
    protected final List<ImPeer> peers = new ArrayList<>();
    protected final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeChat() throws Exception {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        for (ImPeer peer : peers) {
            peer.close();
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app as a logged-in user, without the chat connection. */
    protected static void asUser(long userId) {
        Settings.setValue("USER_ID", "" + userId);
        Settings.setValue("USER_NAME", String.format("1390000%04d", userId - 10000));
        Settings.setValue("TRUE_NAME", "" + userId);
        Settings.setBoolean("IS_LOGIN", true);
    }

    /** The app as a logged-in user with ChatService connected and logged in to chat. */
    protected static void inChat(long userId) throws Exception {
        asUser(userId);
        startChat();
    }

    /** The app as LoginActivity leaves it for 10001, with ChatService connected and logged in to chat. */
    protected static void appInChat() throws Exception {
        Settings.setValue("USER_ID", "10001");
        Settings.setValue("USER_NAME", "13800000001");
        Settings.setValue("USER_PASSWORD", "123456");
        Settings.setBoolean("IS_LOGIN", true);
        startChat();
    }

    private static void startChat() throws Exception {
        Settings.setBoolean("SUBSTEP_LOGIN", true);
        Robolectric.buildService(ChatService.class, new Intent(app(), ChatService.class)).create().startCommand(0, 1);
        waitFor(() -> Settings.getBoolean("IS_CHAT_LOGIN"));
    }

    /** The controller of a screen this test opened. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controllerOf(T activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                return (ActivityController<T>) screen;
            }
        }
        throw new AssertionError("not opened here");
    }

    protected ImPeer peer(long userId) throws Exception {
        ImPeer peer = new ImPeer(userId);
        peers.add(peer);
        return peer;
    }

    protected <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** POSTs to the chat stand-in as another client would: keys and values in turn. */
    protected static JSONObject post(String path, Object... keysAndValues) {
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

    /** The intent of the first activity of the given class started since the last look (others are skipped). */
    protected static Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }
}
