/*
 * Holds one serializable chat message: its type, content, sender and target, group flag, extra
 * JSON arguments and timestamps. It also carries delivery bookkeeping: send count,
 * acknowledgement, sending and settlement flags. Identity rests only on uuid, so equals and
 * hashCode ignore every other field, and a clone keeps its source's uuid and equals it.
 */
package chat.model;

import chat.enums.MessageTypes;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class Message implements Serializable, Cloneable {
    private static final long serialVersionUID = 3600700234794786966L;

    public Message() {
    }

    public long ID = 0;
    /**
     * Defaults to the TextMessage type code unless the sender sets another.
     */
    public int MessageType = MessageTypes.TextMessage.getValue();// 消息类型
    public String Content; // 内容
    public int IsGroup = 0;// 是否群聊
    public long groupId = 0;// 群聊标示
    public long UserId = 0;// 发送人ID
    public long TargetId = 0;// 收件人ID
    public JSONObject Args = new JSONObject();// 更多参数
    public Date Created = new Date();
    public Date Updated;

    public String BusinessType;

    public int Status=0;

    /**
     * A fresh random value is made for each constructed message, and equality and hashing depend
     * on it alone.
     */
    public String uuid = UUID.randomUUID().toString();// 每条消息的唯一ID

    public int sentCount = 0;// 已发送次数
    public boolean isAck = false;// 是否已回应
    public boolean isClosingCost = false;// 是否结账
    public boolean isSending = false;// 是否正在发送中

    @Override
    public String toString() {
        return "[ID:" + ID + ",MessageType" + MessageType + ",Content:" + Content + ",IsGroup:" + IsGroup + ",groupId:" + groupId + ",UserId:" + UserId + ",TargetId:"
                + TargetId + ",Args:" + Args + ",Created:" + Created + ",uuid:" + uuid + ",sentCount:" + sentCount + ",isAck:" + isAck + ",isClosingCost:" + isClosingCost + ",isSending:"
                + isSending + "]";
    }

    @Override
    public Object clone() {
        Message o = null;
        try {
            // Object.clone copies fields shallowly, so the clone shares the same Args JSONObject
            // and Date instances with the source.
            o = (Message) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Message) {
            Message msg = (Message) obj;
            // Equal only when this message has a non-null uuid matching the other's; ID, content
            // and status are ignored.
            return msg != null && this != null && this.uuid != null && this.uuid.equals(msg.uuid);
        } else
            return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes uuid so that messages equal by uuid land in the same hash bucket.
        return uuid == null ? 0 : uuid.hashCode();
    }

}
