/*
 * Part of the backend stand-in: the chat server's HTTP side that the IM connection needs (on SOCKET_SEVER_CHAT):
 * /user/login binds a socket's session_key to a user, /user/logout unbinds it. It starts the IM socket server.
 * Answers have the chat server's shape: {"code":200,"status":1|0,"statusText":...,"result":{...}}.
 */
package backend;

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
