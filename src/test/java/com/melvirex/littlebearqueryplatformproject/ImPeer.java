package com.melvirex.littlebearqueryplatformproject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import chat.enums.MessageTypes;
import chat.model.Message;

/**
 * A second chat user in a test: a plain socket speaking the IM framing (fastjson JSON of chat.model.Message plus
 * CR LF), logged in to chat through /user/login with the session_key of its first heartbeat. Like the app, it
 * acks every message it receives except heartbeats and acks.
 */
class ImPeer implements Closeable {
    /**
     * Used as the login user_id, as UserId of every message built by text, and in the reader
     * thread's name.
     */
    final long userId;
    /**
     * Holds every parsed message except heartbeats, acks included, in arrival order. The reader
     * thread appends and test threads scan, both only while holding this list's lock.
     */
    final List<Message> received = new ArrayList<>();
    private final Socket socket;
    private final Writer out;
    /**
     * Written by the reader thread and polled by the constructor, hence volatile. Each later
     * heartbeat overwrites it with its own key.
     */
    volatile String sessionKey;
    /** Set when the server closed the connection. */
    volatile boolean closed;

    ImPeer(long userId) throws Exception {
        this.userId = userId;
        socket = new Socket("127.0.0.1", 18081);
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        // Runs until readLine returns null at end of stream or throws, for example when close
        // shuts the socket.
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    Message m = JSON.parseObject(line, Message.class);
                    // Heartbeats only carry the session key, so they are neither acked nor stored.
                    if (m.MessageType == MessageTypes.HeartBeat.getValue()) {
                        sessionKey = m.Args.getString("session_key");
                        continue;
                    }
                    // Acks are not acked back, which keeps two peers from acking each other
                    // forever. They are still stored so tests can look for them.
                    if (m.MessageType != MessageTypes.AckMessage.getValue()) {
                        Message ack = new Message();
                        ack.MessageType = MessageTypes.AckMessage.getValue();
                        ack.Args.put("targetUuid", m.uuid);
                        // Runs on the reader thread. send locks out, so this ack cannot split a
                        // line the test thread is writing.
                        send(ack);
                    }
                    synchronized (received) {
                        received.add(m);
                    }
                }
            } catch (IOException ignored) {
                // reset by the server
            }
            // Reached on end of stream and on an IOException alike.
            closed = true;
        }, "im-peer-" + userId);
        // Daemon, so a peer left open does not keep the JVM running after the tests.
        reader.setDaemon(true);
        reader.start();
        // Waits up to 5 s, checking every 10 ms. If no heartbeat arrives, the login below is still
        // posted, with a null session_key.
        long end = System.currentTimeMillis() + 5000;
        while (sessionKey == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        JSONObject body = new JSONObject();
        body.put("user_id", userId);
        body.put("session_key", sessionKey);
        // fastjson's getIntValue gives 0 for a missing status, so any answer other than status 1
        // fails the peer's construction.
        if (post("/user/login", body).getIntValue("status") != 1) {
            throw new AssertionError("chat login failed for " + userId);
        }
    }

    /** A text message from this user, one-to-one or to a group. */
    Message text(long target, boolean group, String content) {
        Message m = new Message();
        m.MessageType = MessageTypes.TextMessage.getValue();
        // The group flag picks both the business type and, below, the group fields.
        m.BusinessType = group ? "chatroom" : "chatp2p";
        m.UserId = userId;
        m.TargetId = target;
        m.Content = content;
        m.Status = 2;
        // For a group message the target id doubles as groupId and is also put in Args as a
        // string, e.g. 20001 becomes "20001".
        if (group) {
            m.IsGroup = 1;
            m.groupId = target;
            m.Args.put("groupId", "" + target);
        }
        return m;
    }

    void send(Message m) throws IOException {
        synchronized (out) {
            // One message per line, flushed at once so the server sees it without waiting for more
            // output.
            out.write(JSON.toJSONString(m) + "\r\n");
            out.flush();
        }
    }

    /** The first received message that matches, waiting up to 10 s. */
    Message await(Predicate<Message> match) throws InterruptedException {
        // Polls every 20 ms for 10 s. Each pass scans the whole list, so a message that arrived
        // before the call also matches, and repeated calls can return the same message.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (received) {
                for (Message m : received) {
                    if (match.test(m)) {
                        return m;
                    }
                }
            }
            Thread.sleep(20);
        }
        // The failure text lists everything received so far.
        throw new AssertionError("user " + userId + " got no such message; got " + JSON.toJSONString(received));
    }

    int count(Predicate<Message> match) {
        synchronized (received) {
            // Counts every match, so a uuid acked twice gives 2.
            return (int) received.stream().filter(match).count();
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** POSTs JSON to the chat HTTP server and returns the JSON answer. */
    static JSONObject post(String path, JSONObject body) throws IOException {
        // Opens a new connection on each call. The server is the chat HTTP one on loopback port
        // 18080.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = http.getOutputStream()) {
            os.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here for an HTTP error status, so callers only
        // ever get parsed JSON.
        try (java.io.InputStream is = http.getInputStream()) {
            return JSON.parseObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
