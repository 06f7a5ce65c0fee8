/*
 * Part of the backend stand-in: what the chat screen (ChatActivity) asks of the servers besides the IM socket.
 * On the chat HTTP server: /message/queryLastHistoryList, a page of a conversation's history from the messages the
 * IM stand-in keeps (chatHistory), the newest pageSize before the given time, answered oldest first.
 * On the business server: home/chatServiceNotice (the hire relation of two users: price, balance and time of the
 * paid chat) and home/chatServiceCustomerService (the same for a merchant's customer-service chat), both from the
 * store's chatServices.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class ChatScreenApi {
    static void register(BackendServer server) {
        Store store = server.store;
        store.join("chatScreenUsers", "users", "id");
        store.join("chatScreenGroups", "groups", "ID");
        store.list("friendLinks").addAll(store.list("chatScreenLinks"));

        server.route("/message/queryLastHistoryList", r -> {
            long user = r.json.getLongValue("userId");
            long target = r.json.getLongValue("targetId");
            boolean group = "1".equals(r.str("isGroup"));
            Date before = new Date(r.json.getLongValue("timestamp"));
            int size = r.json.getIntValue("pageSize") > 0 ? r.json.getIntValue("pageSize") : 20;
            if (group && !ImServer.running.members(target).contains(user)) {
                return ChatApi.answer(0, "不是群成员", null);
            }
            List<JSONObject> page = new ArrayList<>();
            synchronized (ImServer.running) {
                List<Object> history = store.list("chatHistory");
                for (int i = history.size() - 1; i >= 0 && page.size() < size; i--) {
                    JSONObject m = (JSONObject) history.get(i);
                    boolean inChat = group ? m.getIntValue("IsGroup") == 1 && m.getLongValue("groupId") == target
                            : m.getIntValue("IsGroup") == 0 && (m.getLongValue("UserId") == user && m.getLongValue("TargetId") == target
                            || m.getLongValue("UserId") == target && m.getLongValue("TargetId") == user);
                    if (inChat && m.getDate("Created").before(before)) {
                        page.add(m);
                    }
                }
            }
            Collections.reverse(page);
            return ChatApi.answer(1, "", page);
        });

        server.route("home/chatServiceNotice", r -> {
            JSONObject service = service(store, r.str("senderId"), r.str("receiverId"), null);
            JSONObject data = service != null ? times(service) : new JSONObject();
            data.put("hireStatus", service != null);
            return BackendServer.ok(data);
        });
        server.route("home/chatServiceCustomerService", r -> {
            JSONObject service = service(store, r.str("ownerId"), r.str("memberId"), r.str("merchantId"));
            return service == null ? BackendServer.reply(1, "没有客服服务", null) : BackendServer.ok(times(service));
        });
    }

    /** The paid-chat record of two users in either role (for a merchant's customer service if merchantId is set). */
    private static JSONObject service(Store store, String one, String other, String merchantId) {
        synchronized (store) {
            for (Object o : store.list("chatServices")) {
                JSONObject s = (JSONObject) o;
                boolean pair = s.getString("ownerId").equals(one) && s.getString("memberId").equals(other)
                        || s.getString("ownerId").equals(other) && s.getString("memberId").equals(one);
                if (pair && (merchantId == null ? !s.containsKey("merchantId") : merchantId.equals(s.getString("merchantId")))) {
                    return s;
                }
            }
        }
        return null;
    }

    private static JSONObject times(JSONObject service) {
        JSONObject data = new JSONObject();
        for (String key : new String[]{"ownerId", "serviceMoney", "residueMoney", "serviceTime", "residueTime"}) {
            data.put(key, service.get(key));
        }
        return data;
    }
}
