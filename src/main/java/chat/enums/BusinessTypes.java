/*
 * Enumerates the kinds of business operation a chat message can carry, such as login, chat, friend
 * requests, red envelopes and phone calls. Each constant pairs a Chinese label (Name) with a wire
 * string (Value). fromValue turns a received string back into its constant by scanning values() in
 * declaration order.
 */
package chat.enums;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum BusinessTypes {
    BUSI_TYPE_REGISTER("注册", "register"), BUSI_TYPE_LOGIN("登录", "login"), BUSI_TYPE_LOGIN_OUT("登出", "loginout"), BUSI_TYPE_CHAT_P2P("聊天", "chatp2p"), BUSI_TYPE_CHAT_ROOM(
            "群聊", "chatroom"), BUSI_TYPE_OFFLINE("下线", "offline"), BUSI_TYPE_SUCCESS("成功", "success"), BUSI_TYPE_BUDDY_LIST("好友",
            "buddylist"), BUSI_TYPE_FRIEND_APPLY("添加好友", "friendApply"), BUSI_TYPE_FRIEND_DEL("删除好友", "friendDel"), BUSI_TYPE_GROUP_APPLY("加群", "groupApply"), BUSI_TYPE_FAILURE("失败",
            "failure"), BUSI_TYPE_HEART("心跳", "heart"), BUSI_TYPE_HEART_NEED_ACK("需回应的心跳", "heart_need_ack"), BUSI_TYPE_OTHER_LOGIN("异地登录", "other_login"), BUSI_TYPE_NOT_LOGIN("未登录",
            "notLogin"), BUSI_TYPE_NOT_CONNECT("未连接", "notConnect"), BUSI_TYPE_SYSMSG("系统通知", "sysMsg"),
    BUSI_TYPE_RED_ENVELOPE("红包", "redEnvelope"),
    BUSI_TYPE_RED_ENVELOPE_PICK(
            "红包领取回馈", "redEnvelopePick"),

    BUSI_TYPE_PHONE_REQUESTTALK("发起电话请求", "phoneRequestTalk"), BUSI_TYPE_PHONE_REFUSETALK("拒绝电话请求", "phoneRefuseTalk"), BUSI_TYPE_PHONE_PROMISETALK("同意通话请求", "phonePromiseTalk"), BUSI_TYPE_PHONE_STOPTALK(
            "结束电话谈话", "phoneStopTalk"), BUSI_TYPE_PHONE_VOICEPACKET("普通电话数据包", "phoneVoicePacket"),

    BUSI_TYPE_POSITION("位置", "position");

    public static Logger logger = LoggerFactory.getLogger(MessageTypes.class);
    public String Name;
    /**
     * The code string that fromValue matches against; Name is never consulted for lookup.
     */
    public String Value;

    private BusinessTypes(String name, String value) {
        this.Name = name;
        this.Value = value;
    }

    public String getValue() {
        return Value;
    }

    /**
     * Matching is exact and case-sensitive, so "chatp2p" gives BUSI_TYPE_CHAT_P2P but "ChatP2P"
     * gives null. A null or unknown argument also returns null, so callers must handle that case.
     */
    public static BusinessTypes fromValue(String name) {
        for (BusinessTypes it : BusinessTypes.values()) {
            if (it.getValue().equals(name)) {
                return it;
            }
        }
        return null;
    }
}
