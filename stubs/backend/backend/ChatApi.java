/*
 * Part of the backend stand-in: the chat server's HTTP side that the IM connection needs (on SOCKET_SEVER_CHAT):
 * /user/login binds a socket's session_key to a user, /user/logout unbinds it, /friend/list lists a user's friends.
 * It starts the IM socket server.
 * Answers have the chat server's shape: {"code":200,"status":1|0,"statusText":...,"result":{...}}.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.session.IoSession;

import java.io.IOException;

class ChatApi {
    static void register(BackendServer server) throws IOException {
        Store store = server.store;
        ImServer im = new ImServer(store);

        server.route("/user/login", r -> {
            IoSession session = im.session(r.str("session_key"));
            JSONObject user = store.find("users", "id", r.str("user_id"));
            if (session == null) {
                return answer(0, "连接已失效，请重新连接", null);
            }
            if (user == null || user.getIntValue("state") != 0) {
                return answer(0, "用户不存在或不可用", null);
            }
            im.bind(session, user.getLongValue("id"));
            JSONObject result = new JSONObject();
            result.put("timeout", ImServer.HEARTBEAT_SECONDS);
            result.put("preSecretFlag", user.getString("id"));
            // The token names the chat session it was issued for.
            result.put("authToken", r.str("session_key"));
            return answer(1, "登录成功", result);
        });
        server.route("/user/logout", r -> {
            IoSession session = im.session(r.str("session_key"));
            if (session == null || !im.unbind(session)) {
                return answer(0, "未登录", null);
            }
            return answer(1, "退出成功", null);
        });
        server.route("/friend/list", r -> {
            JSONArray list = new JSONArray();
            if ("0".equals(r.str("relation_type"))) {
                for (Object o : store.list("friendLinks")) {
                    JSONObject link = (JSONObject) o;
                    JSONObject friend = store.find("users", "id", link.get("friendId"));
                    if (link.getString("userId").equals(r.str("user_id")) && friend != null) {
                        list.add(chatUser(friend));
                    }
                }
            }
            int page = Math.max(1, r.json.getIntValue("currentPage"));
            int size = Math.max(1, r.json.getIntValue("pageSize"));
            JSONArray pageList = new JSONArray(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
            JSONObject result = new JSONObject();
            result.put("list", pageList);
            result.put("totalCount", list.size());
            JSONObject body = new JSONObject();
            body.put("status", 1);
            body.put("result", result);
            return body;
        });
    }

    static JSONObject chatUser(JSONObject user) {
        JSONObject u = new JSONObject();
        u.put("ID", user.getLongValue("id"));
        u.put("NickName", user.getString("nickName"));
        u.put("trueName", user.getString("trueName"));
        u.put("Avatar", user.getString("img"));
        u.put("mobile", user.getString("mobile"));
        u.put("sex", user.getString("sex"));
        return u;
    }

    static JSONObject answer(int status, String text, Object result) {
        JSONObject body = new JSONObject();
        body.put("code", 200);
        body.put("status", status);
        body.put("statusText", text);
        body.put("result", result);
        return body;
    }
}
