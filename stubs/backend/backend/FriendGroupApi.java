/*
 * Part of the backend stand-in: the chat server's friend and group HTTP API (on SOCKET_SEVER_CHAT), on the Store's
 * "users", "friendLinks" (one record per direction) and "groups" (ID, name, pic, creator, groupType, members; the
 * creator first), with "friendRelations" for friend requests and "avoidRemind" for do-not-disturb flags.
 * A request (/friend/add) reaches its target as a friendApply IM message; confirming it makes both users friends.
 * Group messages fan out in ImServer to the members kept here. Answers have the chat server's shape (ChatApi.answer).
 * This area's seed (friends.json) joins the shared lists.
 */
package backend;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class FriendGroupApi {
    /** The most members a group takes, as the app's MAX_JOIN. */
    static final int MAX_JOIN = 500;
    /** Agree flags of a friend request: agreed, waiting for an answer, refused. */
    static final int AGREED = 0, WAITING = 1;

    static void register(BackendServer server) {
        Store store = server.store;
        store.join("friendsGroupsUsers", "users", "id");
        store.join("friendsGroupsGroups", "groups", "ID");
        store.list("friendLinks").addAll(store.list("friendsGroupsLinks"));

        // Friends
        server.route("/friend/add", r -> {
            synchronized (store) {
                long userId = r.json.getLongValue("user_id");
                long targetId = r.json.getLongValue("target_id");
                JSONObject user = store.find("users", "id", userId);
                if (user == null || store.find("users", "id", targetId) == null || userId == targetId) {
                    return ChatApi.answer(0, "用户不存在", null);
                }
                if (isFriend(store, userId, targetId)) {
                    JSONObject both = new JSONObject();
                    both.put("userId", userId);
                    both.put("userAgree", AGREED);
                    both.put("targetAgree", AGREED);
                    return ChatApi.answer(1, "已是好友", both);
                }
                JSONObject theirs = waitingRelation(store, targetId, userId);
                if (theirs != null) {
                    return ChatApi.answer(1, "对方已申请加你为好友", theirs);
                }
                JSONObject relation = waitingRelation(store, userId, targetId);
                if (relation == null) {
                    relation = new JSONObject();
                    relation.put("ID", nextId(store, "friendRelations", 30001));
                    relation.put("userId", userId);
                    relation.put("targetId", targetId);
                    store.list("friendRelations").add(relation);
                }
                relation.put("userAgree", AGREED);
                relation.put("targetAgree", WAITING);
                relation.put("remark", r.str("remark"));

                Message apply = new Message();
                apply.MessageType = MessageTypes.TextMessage.getValue();
                apply.BusinessType = BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue();
                apply.UserId = userId;
                apply.TargetId = targetId;
                apply.Content = r.str("remark");
                apply.Args.put("RelationId", relation.getString("ID"));
                apply.Args.put("remark", r.str("remark"));
                apply.Args.put("user", JSON.toJSONString(person(user)));
                ImServer.running.deliver(targetId, apply);
                return ChatApi.answer(1, "已发送好友申请", relation);
            }
        });
        server.route("/friend/confirm", r -> {
            synchronized (store) {
                JSONObject relation = store.find("friendRelations", "ID", r.str("relation_id"));
                if (relation == null || relation.getIntValue("targetAgree") != WAITING) {
                    return ChatApi.answer(0, "该申请已处理", null);
                }
                int status = r.json.getIntValue("relation_status");
                relation.put("targetAgree", status);
                if (status == AGREED) {
                    link(store, relation.getLongValue("userId"), relation.getLongValue("targetId"));
                    link(store, relation.getLongValue("targetId"), relation.getLongValue("userId"));
                }
                return ChatApi.answer(1, "操作成功", relation);
            }
        });
        server.route("/friend/delete", r -> {
            synchronized (store) {
                long userId = r.json.getLongValue("user_id");
                long targetId = r.json.getLongValue("target_id");
                if (!isFriend(store, userId, targetId)) {
                    return ChatApi.answer(0, "不是好友", null);
                }
                store.list("friendLinks").removeIf(o -> pair((JSONObject) o, "userId", "friendId", userId, targetId));
                store.list("friendRelations").removeIf(o -> pair((JSONObject) o, "userId", "targetId", userId, targetId));
                return ChatApi.answer(1, "删除成功", null);
            }
        });
        server.route("/friend/get", r -> {
            JSONObject user = store.find("users", "id", r.str("user_id"));
            return user == null ? ChatApi.answer(0, "用户不存在", null) : ChatApi.answer(1, "", person(user));
        });
        // Until the chat-screen area's own answer is merged (one of the two is kept).
        server.route("/user/getPersonRelation", r -> {
            JSONObject result = new JSONObject();
            result.put("isFriend", isFriend(store, r.json.getLongValue("from_user_id"), r.json.getLongValue("user_id")));
            return ChatApi.answer(1, "", result);
        });
        // The chat HTTP list of relation_type "1" is a group's members (user_id is the group id); "0" stays ChatApi's.
        BackendServer.Handler friends = server.handlerFor("/friend/list");
        server.route("/friend/list", r -> {
            if (!"1".equals(r.str("relation_type"))) {
                return friends.handle(r);
            }
            List<JSONObject> members = new ArrayList<>();
            synchronized (store) {
                JSONObject group = store.find("groups", "ID", r.str("user_id"));
                for (long id : members(group)) {
                    members.add(person(store.find("users", "id", id)));
                }
            }
            return ChatApi.answer(1, "", UserApi.pager(members, r.json.getIntValue("currentPage"), r.json.getIntValue("pageSize")));
        });
        // The user search sends nick_name (matched in nickname, true name or id); position queries stay MapApi's.
        BackendServer.Handler nearby = server.handlerFor("/user/getAll");
        server.route("/user/getAll", r -> {
            if (!r.json.containsKey("nick_name")) {
                return nearby.handle(r);
            }
            String keyword = r.str("nick_name");
            List<JSONObject> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.list("users")) {
                    JSONObject user = (JSONObject) o;
                    if (user.getIntValue("state") == 0 && (contains(user, "nickName", keyword)
                            || contains(user, "trueName", keyword) || user.getString("id").contains(keyword))) {
                        found.add(person(user));
                    }
                }
            }
            found.sort(Comparator.comparingLong(u -> u.getLongValue("ID")));
            return ChatApi.answer(1, "", UserApi.pager(found, r.json.getIntValue("currentPage"), r.json.getIntValue("pageSize")));
        });

        // Groups
        server.route("/group/add", r -> {
            synchronized (store) {
                JSONObject creator = store.find("users", "id", r.str("create_id"));
                List<Long> members = new ArrayList<>();
                if (creator == null) {
                    return ChatApi.answer(0, "用户不存在", null);
                }
                members.add(creator.getLongValue("id"));
                for (Object o : JSON.parseArray(r.str("users"))) {
                    if (!(o instanceof JSONObject) || store.find("users", "id", ((JSONObject) o).get("user_id")) == null) {
                        return ChatApi.answer(0, "群成员有误", null);
                    }
                    long id = ((JSONObject) o).getLongValue("user_id");
                    if (!members.contains(id)) {
                        members.add(id);
                    }
                }
                if (members.size() < 2 || members.size() > MAX_JOIN) {
                    return ChatApi.answer(0, "群成员人数不符", null);
                }
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < members.size() && i < 3; i++) {
                    name.append(i > 0 ? "、" : "").append(store.find("users", "id", members.get(i)).getString("nickName"));
                }
                JSONObject group = new JSONObject();
                group.put("ID", nextId(store, "groups", 20001));
                group.put("name", name.toString());
                group.put("pic", "");
                group.put("creator", creator.getLongValue("id"));
                group.put("groupType", 0);
                group.put("members", members);
                store.list("groups").add(group);
                return ChatApi.answer(1, "创建成功", groupBean(group, creator.getLongValue("id")));
            }
        });
        server.route("/group/addMember", r -> {
            synchronized (store) {
                JSONObject group = store.find("groups", "ID", r.str("group_id"));
                List<Long> ids = ids(r.str("friend_id"));
                List<Long> members = members(group);
                if (group == null || ids == null || !members.contains(r.json.getLongValue("user_id"))) {
                    return ChatApi.answer(0, "无权邀请", null);
                }
                for (long id : ids) {
                    if (store.find("users", "id", id) == null || members.contains(id)) {
                        return ChatApi.answer(0, "用户不存在或已在群中", null);
                    }
                }
                if (members.size() + ids.size() > MAX_JOIN) {
                    return ChatApi.answer(0, "群人数已达最高上限", null);
                }
                members.addAll(ids);
                group.put("members", members);
                return ChatApi.answer(1, "添加成功", null);
            }
        });
        server.route("/group/removeMember", r -> {
            synchronized (store) {
                JSONObject group = store.find("groups", "ID", r.str("group_id"));
                List<Long> ids = ids(r.str("friend_id"));
                List<Long> members = members(group);
                if (group == null || ids == null || group.getLongValue("creator") != r.json.getLongValue("user_id")
                        || ids.contains(group.getLongValue("creator")) || !members.containsAll(ids)) {
                    return ChatApi.answer(0, "只有群主能移除群成员", null);
                }
                members.removeAll(ids);
                group.put("members", members);
                return ChatApi.answer(1, "移除成功", null);
            }
        });
        server.route("/group/edit", r -> {
            synchronized (store) {
                JSONObject group = store.find("groups", "ID", r.str("group_id"));
                String name = r.str("group_name");
                if (group == null || name == null || name.trim().isEmpty()) {
                    return ChatApi.answer(0, "群名称不能为空", null);
                }
                group.put("name", name.trim());
                group.put("desc", r.str("group_desc"));
                return ChatApi.answer(1, "修改成功", groupBean(group, 0));
            }
        });
        server.route("/group/leave", r -> {
            synchronized (store) {
                JSONObject group = store.find("groups", "ID", r.str("group_id"));
                long userId = r.json.getLongValue("user_id");
                List<Long> members = members(group);
                if (group == null || !members.remove(userId)) {
                    return ChatApi.answer(0, "你不在该群中", null);
                }
                group.put("members", members);
                if (members.isEmpty()) {
                    store.list("groups").remove(group);
                } else if (group.getLongValue("creator") == userId) {
                    // The longest-standing member becomes the creator.
                    group.put("creator", members.get(0));
                }
                return ChatApi.answer(1, "已退出该群", null);
            }
        });
        server.route("/group/get", r -> {
            JSONObject group = store.find("groups", "ID", r.str("group_id"));
            return group == null ? ChatApi.answer(0, "群不存在", null) : ChatApi.answer(1, "", groupBean(group, 0));
        });
        server.route("/group/getGroupRelation", r -> {
            JSONObject group = store.find("groups", "ID", r.str("group_id"));
            return group == null ? ChatApi.answer(0, "群不存在", null)
                    : ChatApi.answer(1, "", groupBean(group, r.json.getLongValue("user_id")));
        });
        server.route("/group/list", r -> groupPage(store, r, 0));
        server.route("/group/myList", r -> groupPage(store, r, r.json.getLongValue("user_id")));

        // Do-not-disturb: type "0" a friend, "1" a group; "1" on, "0" off.
        server.route("/relation/localSet", r -> {
            JSONObject flag = avoidRemind(store, r);
            return ChatApi.answer(1, "", flag == null ? "0" : flag.getString("status"));
        });
        server.route("/user/avoidRemind", r -> {
            synchronized (store) {
                JSONObject flag = avoidRemind(store, r);
                if (flag == null) {
                    flag = new JSONObject();
                    flag.put("userId", r.json.getLongValue("user_id"));
                    flag.put("friendId", r.json.getLongValue("friend_id"));
                    flag.put("type", r.str("type"));
                    store.list("avoidRemind").add(flag);
                }
                flag.put("status", "1".equals(r.str("status")) ? "1" : "0");
                return ChatApi.answer(1, "修改成功", flag.getString("status"));
            }
        });
    }

    /** The user as the app's UserBean: the chat fields plus address and roles. */
    static JSONObject person(JSONObject user) {
        JSONObject u = ChatApi.chatUser(user);
        u.put("address", user.getString("address"));
        u.put("roles", user.getJSONArray("roles"));
        return u;
    }

    /** The group as the app's GroupBean; joinCount is its member count, isInGroup is for user (0: nobody). */
    private static JSONObject groupBean(JSONObject group, long user) {
        JSONObject g = new JSONObject();
        g.put("ID", group.getLongValue("ID"));
        g.put("name", group.getString("name"));
        g.put("pic", group.getString("pic"));
        g.put("creator", group.getLongValue("creator"));
        g.put("groupType", group.getIntValue("groupType"));
        g.put("joinCount", members(group).size());
        g.put("isInGroup", members(group).contains(user));
        return g;
    }

    /** A page of all groups (member 0) or of member's groups, whose name contains group_name if sent. */
    private static JSONObject groupPage(Store store, BackendServer.Request r, long member) {
        String name = r.str("group_name");
        List<JSONObject> groups = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.list("groups")) {
                JSONObject group = (JSONObject) o;
                if ((member == 0 || members(group).contains(member)) && contains(group, "name", name)) {
                    groups.add(groupBean(group, member));
                }
            }
        }
        return ChatApi.answer(1, "", UserApi.pager(groups, r.json.getIntValue("currentPage"), r.json.getIntValue("pageSize")));
    }

    private static JSONObject avoidRemind(Store store, BackendServer.Request r) {
        synchronized (store) {
            for (Object o : store.list("avoidRemind")) {
                JSONObject flag = (JSONObject) o;
                if (flag.getLongValue("userId") == r.json.getLongValue("user_id")
                        && flag.getLongValue("friendId") == r.json.getLongValue("friend_id") && flag.getString("type").equals(r.str("type"))) {
                    return flag;
                }
            }
            return null;
        }
    }

    /** The group's member ids, the creator first; empty for no group. */
    private static List<Long> members(JSONObject group) {
        List<Long> ids = new ArrayList<>();
        JSONArray members = group == null ? new JSONArray() : group.getJSONArray("members");
        for (int i = 0; i < members.size(); i++) {
            ids.add(members.getLong(i));
        }
        return ids;
    }

    static boolean isFriend(Store store, long userId, long friendId) {
        synchronized (store) {
            for (Object o : store.list("friendLinks")) {
                JSONObject link = (JSONObject) o;
                if (link.getLongValue("userId") == userId && link.getLongValue("friendId") == friendId) {
                    return true;
                }
            }
            return false;
        }
    }

    private static void link(Store store, long userId, long friendId) {
        if (!isFriend(store, userId, friendId)) {
            JSONObject link = new JSONObject();
            link.put("userId", userId);
            link.put("friendId", friendId);
            store.list("friendLinks").add(link);
        }
    }

    /** The request from userId to targetId still waiting for an answer, or null. */
    private static JSONObject waitingRelation(Store store, long userId, long targetId) {
        for (Object o : store.list("friendRelations")) {
            JSONObject relation = (JSONObject) o;
            if (relation.getLongValue("userId") == userId && relation.getLongValue("targetId") == targetId
                    && relation.getIntValue("targetAgree") == WAITING) {
                return relation;
            }
        }
        return null;
    }

    /** Whether the record joins a and b, either way round, through fields one and other. */
    private static boolean pair(JSONObject record, String one, String other, long a, long b) {
        return record.getLongValue(one) == a && record.getLongValue(other) == b
                || record.getLongValue(one) == b && record.getLongValue(other) == a;
    }

    /** "5,9,12" as ids; null if any part is not an id. */
    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        for (String part : String.valueOf(text).split(",", -1)) {
            if (!part.matches("\\d+")) {
                return null;
            }
            ids.add(Long.parseLong(part));
        }
        return ids;
    }

    private static boolean contains(JSONObject record, String field, String keyword) {
        return keyword == null || String.valueOf(record.getString(field)).contains(keyword);
    }

    private static long nextId(Store store, String name, long first) {
        long max = first - 1;
        for (Object o : store.list(name)) {
            max = Math.max(max, ((JSONObject) o).getLongValue("ID"));
        }
        return max + 1;
    }
}
