/*
 * Part of the backend stand-in: the IM socket server the app's MinaClient talks to (SOCKET_SEVER_CHAT_CLIENT_PORT).
 * A frame is the app's own chat.model.Message as fastjson JSON in UTF-8 followed by CR LF, both ways.
 * Each connection gets a session_key and heartbeats (the first at once); /user/login (ChatApi) binds the key to a
 * user. Chat messages are acked with the server time, deduplicated by uuid, delivered one-to-one or fanned out to
 * a group's members (TargetId = the recipient), and kept queued per recipient until that recipient acks them.
 * Withdrawals remove the original; phone messages are relayed live only. Users and groups come from the Store.
 */
package backend;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.service.SimpleIoProcessorPool;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioProcessor;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImServer {
    public static final int PORT = 18081;
    /** The sender id of server notices and the TargetId of client heartbeats. */
    public static final long SYSTEM_USER = -10000;
    public static final int HEARTBEAT_SECONDS = 20;
    /** The IM server the chat HTTP side started, for server-originated messages (friend requests). */
    static ImServer running;

    private final Store store;
    private final NioSocketAcceptor acceptor;
    private final ScheduledExecutorService timer;
    private final Map<String, IoSession> byKey = new ConcurrentHashMap<>();
    private final Map<Long, IoSession> online = new ConcurrentHashMap<>();
    /** Per recipient, by uuid: messages sent to that user and not yet acked by them. */
    private final Map<Long, Map<String, Message>> queues = new ConcurrentHashMap<>();
    /** uuids of the chat messages taken in, so a resent copy is acked but not delivered again. */
    private final Set<String> seen = new HashSet<>();
    /** "sender>recipient" pairs already told that the recipient is offline; cleared when the recipient logs in. */
    private final Set<String> toldOffline = new HashSet<>();

    ImServer(Store store) throws IOException {
        this.store = store;
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-im");
            t.setDaemon(true);
            return t;
        });
        acceptor = new NioSocketAcceptor(threads, new SimpleIoProcessorPool<>(NioProcessor.class, threads));
        TextLineCodecFactory codec = new TextLineCodecFactory(StandardCharsets.UTF_8, LineDelimiter.WINDOWS, LineDelimiter.WINDOWS);
        codec.setDecoderMaxLineLength(1 << 20);
        codec.setEncoderMaxLineLength(1 << 20);
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
        acceptor.getSessionConfig().setIdleTime(IdleStatus.READER_IDLE, 3 * HEARTBEAT_SECONDS);
        acceptor.setReuseAddress(true);
        acceptor.setHandler(new Handler());
        acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        running = this;

        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-im-heartbeat");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            for (IoSession session : acceptor.getManagedSessions().values()) {
                heartbeat(session);
            }
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    /** The connection that holds this session_key, or null. */
    public IoSession session(String key) {
        return key == null ? null : byKey.get(key);
    }

    public static Long userOf(IoSession session) {
        return (Long) session.getAttribute("user");
    }

    /**
     * Binds a connection to a user. An older connection of the same user gets other_login and is unbound; then
     * everything queued for the user is sent on the new one.
     */
    public synchronized void bind(IoSession session, long userId) {
        session.setAttribute("user", userId);
        IoSession older = online.put(userId, session);
        if (older != null && older != session) {
            older.removeAttribute("user");
            // The client closes that connection itself once it has read the notice; closing it here first would
            // make it reconnect before it knows it was logged out.
            write(older, notice(BusinessTypes.BUSI_TYPE_OTHER_LOGIN, userId, "你的账号已在其他设备登录"));
        }
        toldOffline.removeIf(pair -> pair.endsWith(">" + userId));
        for (Message queued : queue(userId).values()) {
            write(session, queued);
        }
    }

    /** Unbinds a connection (chat logout); it stays open and its heartbeats say isLogin false. */
    public synchronized boolean unbind(IoSession session) {
        Long user = userOf(session);
        if (user == null) {
            return false;
        }
        session.removeAttribute("user");
        online.remove(user, session);
        return true;
    }

    /** Sends a message to a user now if online, and keeps it queued until that user acks it. */
    public synchronized void deliver(long userId, Message message) {
        queue(userId).put(message.uuid, message);
        IoSession session = online.get(userId);
        if (session != null) {
            write(session, message);
        }
    }

    private Map<String, Message> queue(long userId) {
        return queues.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private synchronized void receive(IoSession session, Message m) {
        MessageTypes type = MessageTypes.fromValue(m.MessageType);
        if (type == null || type == MessageTypes.HeartBeat) {
            return;
        }
        Long user = userOf(session);
        if (type == MessageTypes.AckMessage) {
            if (user != null && m.Args != null) {
                queue(user).remove(m.Args.getString("targetUuid"));
            }
            return;
        }
        if (user == null) {
            write(session, notice(BusinessTypes.BUSI_TYPE_NOT_LOGIN, m.UserId, "未登录"));
            return;
        }
        m.UserId = user;
        m.Created = new Date();
        if (m.Args == null) {
            m.Args = new JSONObject();
        }
        if (type == MessageTypes.PhoneMessage) {
            relayPhone(user, m);
            return;
        }
        Message ack = new Message();
        ack.MessageType = MessageTypes.AckMessage.getValue();
        ack.UserId = SYSTEM_USER;
        ack.TargetId = user;
        ack.Created = m.Created;
        ack.Args.put("targetUuid", m.uuid);
        write(session, ack);
        if (!seen.add(m.uuid)) {
            return;
        }
        List<Long> members = new ArrayList<>();
        if (m.IsGroup == 1) {
            m.groupId = groupIdOf(m);
            members = members(m.groupId);
            if (!members.contains(user)) {
                return;
            }
        }
        if (type == MessageTypes.WithdrawnMessage) {
            withdraw(user, m.Args.getString("targetUuid"));
        } else {
            store.list("chatHistory").add(JSON.toJSON(m));
        }
        if (m.IsGroup == 1) {
            for (long member : members) {
                if (member != user) {
                    Message copy = (Message) m.clone();
                    copy.TargetId = member;
                    deliver(member, copy);
                }
            }
        } else {
            deliver(m.TargetId, m);
            if (!online.containsKey(m.TargetId) && toldOffline.add(user + ">" + m.TargetId)) {
                Message feedback = new Message();
                feedback.MessageType = MessageTypes.FeedBack.getValue();
                feedback.UserId = SYSTEM_USER;
                feedback.TargetId = user;
                feedback.Content = "对方暂时不在线，上线后将收到你的消息";
                feedback.Args.put("uuid", m.uuid);
                deliver(user, feedback);
            }
        }
    }

    /** Removes the sender's original message from the history and from every queue it still waits in. */
    private void withdraw(long sender, String uuid) {
        Iterator<Object> it = store.list("chatHistory").iterator();
        while (it.hasNext()) {
            JSONObject old = (JSONObject) it.next();
            if (old.getString("uuid").equals(uuid) && old.getLongValue("UserId") == sender) {
                it.remove();
                for (Map<String, Message> queue : queues.values()) {
                    queue.remove(uuid);
                }
            }
        }
    }

    /**
     * Phone messages go live to the peer only; a call request to an offline peer is refused after a ring attempt of
     * 1 s (the caller's talk screen opens after its request is sent, and only then listens).
     */
    private void relayPhone(long user, Message m) {
        IoSession peer = online.get(m.TargetId);
        if (peer != null) {
            write(peer, m);
        } else if (BusinessTypes.BUSI_TYPE_PHONE_REQUESTTALK.getValue().equals(m.BusinessType)) {
            Message refuse = new Message();
            refuse.MessageType = MessageTypes.PhoneMessage.getValue();
            refuse.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_REFUSETALK.getValue();
            refuse.UserId = m.TargetId;
            refuse.TargetId = user;
            refuse.Content = "对方不在线";
            IoSession caller = online.get(user);
            timer.schedule(() -> write(caller, refuse), 1, TimeUnit.SECONDS);
        }
    }

    private static long groupIdOf(Message m) {
        if (m.groupId != 0) {
            return m.groupId;
        }
        Long fromArgs = m.Args.getLong("groupId");
        return fromArgs != null ? fromArgs : m.TargetId;
    }

    /** Member ids of a group in the store; empty if there is no such group. */
    public List<Long> members(long groupId) {
        List<Long> ids = new ArrayList<>();
        JSONObject group = store.find("groups", "ID", groupId);
        if (group != null) {
            JSONArray members = group.getJSONArray("members");
            for (int i = 0; i < members.size(); i++) {
                ids.add(members.getLong(i));
            }
        }
        return ids;
    }

    private static Message notice(BusinessTypes business, long target, String content) {
        Message m = new Message();
        m.MessageType = MessageTypes.TextMessage.getValue();
        m.BusinessType = business.getValue();
        m.UserId = SYSTEM_USER;
        m.TargetId = target;
        m.Content = content;
        return m;
    }

    private void heartbeat(IoSession session) {
        Long user = userOf(session);
        Message beat = new Message();
        beat.MessageType = MessageTypes.HeartBeat.getValue();
        beat.UserId = SYSTEM_USER;
        beat.TargetId = user != null ? user : 0;
        beat.Args.put("isLogin", user != null);
        beat.Args.put("session_key", session.getAttribute("key"));
        write(session, beat);
    }

    private static void write(IoSession session, Message m) {
        if (session != null && session.isConnected()) {
            session.write(JSON.toJSONString(m));
        }
    }

    private class Handler extends IoHandlerAdapter {
        @Override
        public void sessionOpened(IoSession session) {
            String key = UUID.randomUUID().toString().replace("-", "");
            session.setAttribute("key", key);
            byKey.put(key, session);
            heartbeat(session);
        }

        @Override
        public void messageReceived(IoSession session, Object line) {
            Message m;
            try {
                m = JSON.parseObject((String) line, Message.class);
            } catch (RuntimeException e) {
                return;
            }
            if (m != null) {
                receive(session, m);
            }
        }

        @Override
        public void sessionIdle(IoSession session, IdleStatus status) {
            session.closeNow();
        }

        @Override
        public void sessionClosed(IoSession session) {
            byKey.remove(String.valueOf(session.getAttribute("key")));
            synchronized (ImServer.this) {
                Long user = userOf(session);
                if (user != null) {
                    online.remove(user, session);
                }
            }
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) {
            session.closeNow();
        }
    }
}
