/*
 * Part of the backend stand-in: the chat server's red envelopes (on SOCKET_SEVER_CHAT), on the Store's "redEnvelopes"
 * (id, userId, targetId, isGroup, isRandom, num/leftNum, cents/leftCents, created, grabs). Saving checks the
 * sender's chat session and the limits (1-100 envelopes, 200 yuan for one person or 20000 for a group, 0.01-200 yuan
 * each); grabbing splits the amount for real in cents (a random share or an equal one), once per user, and tells the
 * owner over the IM socket (redEnvelopePick). Envelopes expire 24 hours after they are sent. The consultant's
 * top-up page the recharge prompt opens is a plain page here. This area's seed (redEnvelopes.json) joins the
 * shared lists. Answers have the chat server's shape (ChatApi.answer).
 */
package backend;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.session.IoSession;

import java.math.BigDecimal;
import java.util.Random;

class RedEnvelopeApi {
    /** Answer statuses of a grab: failed, not grabbed yet, grabbed before, expired, all taken. */
    static final int FAILED = 0, OPEN = 1, GRABBED = 2, EXPIRED = 3, ALL_TAKEN = 4;
    static final long LIFETIME_MS = 24L * 3600 * 1000;
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        Store store = server.store;
        store.join("redEnvelopeUsers", "users", "id");
        store.join("redEnvelopeGroups", "groups", "ID");
        store.list("friendLinks").addAll(store.list("redEnvelopeFriendLinks"));

        server.route("/redEnvelope/saveRedEnvelope", r -> {
            synchronized (store) {
                long userId = r.json.getLongValue("userId");
                JSONObject owner = store.find("users", "id", userId);
                if (owner == null || !inSession(r.str("sessionKey"), userId)) {
                    return ChatApi.answer(0, "请先登录", null);
                }
                boolean group = "1".equals(r.str("isGroup"));
                long targetId = r.json.getLongValue("targetId");
                if (group ? !ImServer.running.members(targetId).contains(userId)
                        : store.find("users", "id", targetId) == null || targetId == userId) {
                    return ChatApi.answer(0, group ? "你不是群成员" : "用户不存在", null);
                }
                String error = limitError(group, r.json.getIntValue("num"), r.json.getBigDecimal("amount"));
                if (error != null) {
                    return ChatApi.answer(0, error, null);
                }
                JSONObject envelope = new JSONObject();
                envelope.put("id", store.nextId("redEnvelopes"));
                envelope.put("userId", userId);
                envelope.put("targetId", targetId);
                envelope.put("isGroup", group ? 1 : 0);
                envelope.put("isRandom", "1".equals(r.str("isRandom")));
                envelope.put("num", r.json.getIntValue("num"));
                envelope.put("leftNum", r.json.getIntValue("num"));
                envelope.put("cents", cents(r.json.getBigDecimal("amount")));
                envelope.put("leftCents", cents(r.json.getBigDecimal("amount")));
                envelope.put("created", System.currentTimeMillis());
                envelope.put("grabs", new JSONArray());
                store.list("redEnvelopes").add(envelope);
                return ChatApi.answer(1, "红包已发出", vo(store, envelope));
            }
        });
        server.route("/redEnvelope/grabRedEnvelopeStatus", r -> {
            synchronized (store) {
                JSONObject envelope = store.find("redEnvelopes", "id", r.json.getLongValue("redEnvelopeId"));
                long userId = r.json.getLongValue("userId");
                int status = status(envelope, userId, r.str("sessionKey"));
                return ChatApi.answer(status, statusText(status), status == FAILED ? null : result(store, envelope));
            }
        });
        server.route("/redEnvelope/grabRedEnvelope", r -> {
            synchronized (store) {
                JSONObject envelope = store.find("redEnvelopes", "id", r.json.getLongValue("redEnvelopeId"));
                long userId = r.json.getLongValue("userId");
                int status = status(envelope, userId, r.str("sessionKey"));
                if (status == OPEN && envelope.getIntValue("isGroup") == 0 && userId != envelope.getLongValue("targetId")) {
                    return ChatApi.answer(FAILED, "不能领取自己发的红包", result(store, envelope));
                }
                if (status == OPEN) {
                    grab(store, envelope, userId);
                }
                return ChatApi.answer(status, status == OPEN ? "抢到红包" : statusText(status),
                        status == FAILED ? null : result(store, envelope));
            }
        });

        // The consultant's top-up page the recharge prompt opens (the pay-password page is MainScreenApi's).
        server.route("home/gk/budget/toAddConsultantPrices/*", r -> {
            JSONObject counselor = store.find("users", "id", r.path.substring(r.path.lastIndexOf('/') + 1));
            return page("充值", counselor == null ? "没有这位顾问" : "为顾问" + counselor.getString("trueName") + "充值");
        });
    }

    /** What keeps an envelope from being sent, or null: the count, the total and the amount each may get. */
    static String limitError(boolean group, int num, BigDecimal amount) {
        if (num < 1 || num > 100) {
            return "一次最多发100个红包";
        }
        if (!group && num != 1) {
            return "个人红包只能发一个";
        }
        if (amount == null || amount.stripTrailingZeros().scale() > 2) {
            return "金额有误";
        }
        long cents = cents(amount);
        if (cents < 1 || cents > (group ? 2000000 : 20000)) {
            return group ? "单笔支付总额不可超过20000元" : "单笔支付总额不可超过200元";
        }
        if (cents < num) {
            return "单个红包金额不可低于0.01元";
        }
        if (cents > 20000L * num) {
            return "单个红包金额不可超过200元";
        }
        return null;
    }

    /**
     * The cents the next grab takes from what is left: all of it for the last envelope, otherwise an equal share
     * (the left amount over the left count, rounded down) or a random one between 1 cent and twice the mean, so that
     * every envelope left keeps at least 1 cent.
     */
    static long share(long leftCents, int leftNum, boolean random) {
        if (leftNum == 1) {
            return leftCents;
        }
        if (!random) {
            return leftCents / leftNum;
        }
        long most = Math.min(leftCents - (leftNum - 1), 2 * leftCents / leftNum);
        return 1 + (long) (RANDOM.nextDouble() * most);
    }

    private static void grab(Store store, JSONObject envelope, long userId) {
        long cents = share(envelope.getLongValue("leftCents"), envelope.getIntValue("leftNum"),
                envelope.getBooleanValue("isRandom"));
        JSONObject delivery = new JSONObject();
        delivery.put("id", envelope.getLongValue("id") * 1000 + envelope.getJSONArray("grabs").size() + 1);
        delivery.put("redEnvelopeId", envelope.getLongValue("id"));
        delivery.put("userId", userId);
        delivery.put("updateTime", System.currentTimeMillis());
        delivery.put("cents", cents);
        envelope.getJSONArray("grabs").add(delivery);
        envelope.put("leftCents", envelope.getLongValue("leftCents") - cents);
        envelope.put("leftNum", envelope.getIntValue("leftNum") - 1);

        long owner = envelope.getLongValue("userId");
        if (owner != userId) {
            JSONObject grabber = store.find("users", "id", userId);
            Message pick = new Message();
            pick.MessageType = MessageTypes.TextMessage.getValue();
            pick.BusinessType = BusinessTypes.BUSI_TYPE_RED_ENVELOPE_PICK.getValue();
            pick.UserId = userId;
            pick.TargetId = owner;
            pick.Content = grabber.getString("trueName") + "领取了你的红包";
            pick.Args.put("redEnvelopeId", envelope.getString("id"));
            if (envelope.getIntValue("isGroup") == 1) {
                pick.IsGroup = 1;
                pick.groupId = envelope.getLongValue("targetId");
                pick.Args.put("groupId", envelope.getString("targetId"));
            } else {
                pick.Args.put("userId", "" + userId);
            }
            ImServer.running.deliver(owner, pick);
        }
    }

    /** The status of an envelope for a user: only its receiver (or, in a group, a member) may grab it. */
    private static int status(JSONObject envelope, long userId, String sessionKey) {
        if (envelope == null || !inSession(sessionKey, userId)) {
            return FAILED;
        }
        long owner = envelope.getLongValue("userId");
        long target = envelope.getLongValue("targetId");
        boolean group = envelope.getIntValue("isGroup") == 1;
        if (group ? !ImServer.running.members(target).contains(userId) : userId != owner && userId != target) {
            return FAILED;
        }
        for (Object o : envelope.getJSONArray("grabs")) {
            if (((JSONObject) o).getLongValue("userId") == userId) {
                return GRABBED;
            }
        }
        if (envelope.getIntValue("leftNum") == 0) {
            return ALL_TAKEN;
        }
        if (System.currentTimeMillis() - envelope.getLongValue("created") > LIFETIME_MS) {
            return EXPIRED;
        }
        // The sender of a one-to-one envelope finds it open too, but may not grab it.
        return OPEN;
    }

    private static String statusText(int status) {
        return new String[]{"红包不存在或无权领取", "可以领取", "已领取过该红包", "红包已过期", "红包已抢完"}[status];
    }

    private static boolean inSession(String sessionKey, long userId) {
        IoSession session = ImServer.running.session(sessionKey);
        return session != null && Long.valueOf(userId).equals(ImServer.userOf(session));
    }

    /** RedEnvelopeGrabResultVo: the envelope and every grab with its user. */
    private static JSONObject result(Store store, JSONObject envelope) {
        JSONArray grabList = new JSONArray();
        for (Object o : envelope.getJSONArray("grabs")) {
            JSONObject grab = (JSONObject) o;
            JSONObject delivery = new JSONObject();
            delivery.put("id", grab.getLongValue("id"));
            delivery.put("redEnvelopeId", grab.getLongValue("redEnvelopeId"));
            delivery.put("userId", grab.getLongValue("userId"));
            delivery.put("updateTime", grab.getLongValue("updateTime"));
            delivery.put("amout", yuan(grab.getLongValue("cents")));
            delivery.put("userEntity", ChatApi.chatUser(store.find("users", "id", grab.getLongValue("userId"))));
            grabList.add(delivery);
        }
        JSONObject result = new JSONObject();
        result.put("redEnvelope", vo(store, envelope));
        result.put("grabList", grabList);
        return result;
    }

    /** RedEnvelopeVo: amounts in yuan, and the sender. */
    private static JSONObject vo(Store store, JSONObject envelope) {
        JSONObject vo = new JSONObject();
        vo.put("id", envelope.getLongValue("id"));
        vo.put("num", envelope.getIntValue("num"));
        vo.put("leftNum", envelope.getIntValue("leftNum"));
        vo.put("amount", yuan(envelope.getLongValue("cents")));
        vo.put("leftAmount", yuan(envelope.getLongValue("leftCents")));
        vo.put("userEntity", ChatApi.chatUser(store.find("users", "id", envelope.getLongValue("userId"))));
        return vo;
    }

    private static long cents(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, BigDecimal.ROUND_DOWN).longValueExact();
    }

    private static BigDecimal yuan(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }
}
