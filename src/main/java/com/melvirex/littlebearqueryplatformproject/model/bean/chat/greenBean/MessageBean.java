/*
 * A mutable chat message record with public fields for ids, message and business type, content,
 * group flag, sender and target, JSON arguments and their text form, timestamps, status and
 * delivery flags such as send count, ack, cost settlement and sending. The no-arg constructor
 * fills in defaults: the text message type, an empty Args object with its matching JSON string,
 * the current creation time and a fresh random uuid. equals and hashCode depend on uuid alone, so
 * clones, which keep the uuid, compare equal to the original and hash the same. The full
 * constructor leaves Args null and takes ArgsStr as given, so callers keep the two in step
 * themselves.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

import chat.enums.MessageTypes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.UUID;

public class MessageBean implements Cloneable {

    /**
     * Boxed, so key stays null until set, whereas the primitive ID starts at 0.
     */
    public Long key;
    public long ID = 0;
    public int MessageType;
    public String BusinessType;
    public String Content;
    /**
     * An int flag rather than a boolean; the no-arg constructor sets it to 0.
     */
    public int IsGroup;
    public long groupId;
    public long UserId;
    public long TargetId;
    /**
     * value 类型为对象
     */
    public JSONObject Args;
    /**
     * Separate JSON text of Args; no method in this class rebuilds it when Args changes, so
     * editing Args after construction leaves ArgsStr out of date.
     */
    public String ArgsStr;
    public Date Created;
    public int Status;
    public Date Updated;
    public String uuid;
    /**
     * 发送次数
     */
    public int sentCount = 0;
    /**
     * 是否确认接受，默认是否
     */
    public boolean isAck;
    /**
     * 是否结算费用
     */
    public boolean isClosingCost;
    /**
     * 是否发送中
     */
    public boolean isSending;

    private static final long serialVersionUID = 3600700234794786966L;


    /**
     * 自定义构造函数
     */
    public MessageBean(Long key, long ID, int MessageType, String BusinessType, String Content, int IsGroup, long groupId, long UserId, long TargetId, String ArgsStr, Date Created, int Status,
                       Date Updated, String uuid, int sentCount, boolean isAck, boolean isClosingCost, boolean isSending) {
        super();
        this.ArgsStr = JSON.toJSONString(Args);
        this.key = key;
        this.ID = ID;
        this.MessageType = MessageType;
        this.BusinessType = BusinessType;
        this.Content = Content;
        this.IsGroup = IsGroup;
        this.groupId = groupId;
        this.UserId = UserId;
        this.TargetId = TargetId;
        // The caller's ArgsStr is kept as is, and Args is not parsed from it, so Args stays null
        // in beans built this way.
        this.ArgsStr = ArgsStr;
        this.Created = Created;
        this.Status = Status;
        this.Updated = Updated;
        this.uuid = uuid;
        this.sentCount = sentCount;
        this.isAck = isAck;
        this.isClosingCost = isClosingCost;
        this.isSending = isSending;
    }

    public MessageBean() {
        ArgsStr = JSON.toJSONString(Args);
        // The default type is the text message value taken from MessageTypes.
        MessageType = MessageTypes.TextMessage.getValue();
        IsGroup = 0;
        groupId = 0;
        UserId = 0;
        TargetId = 0;
        // Args starts as an empty object, and ArgsStr is serialized from it on the next line, so
        // both agree at construction.
        Args = new JSONObject();
        ArgsStr = JSON.toJSONString(Args);
        Created = new Date();
        Status = 0;
        // Each new instance gets a random uuid, which equals uses to match another MessageBean.
        uuid = UUID.randomUUID().toString();
        sentCount = 0;
        isAck = false;
        isClosingCost = false;
        isSending = false;
    }

    @Override
    public String toString() {
        // Colon-separated in the order ID, type, content, group flag, group id, user, target, Args
        // and created, followed by labelled uuid and delivery flags; key, BusinessType, Status,
        // Updated and ArgsStr are left out.
        return "[" + ID + ":" + MessageType + ":" + Content + ":" + IsGroup + ":" + groupId + ":" + UserId + ":"
                + TargetId + ":" + Args + ":" + Created + ",uuid:" + uuid + ",sentCount:" + sentCount + ",isAck:" + isAck + ",isClosingCost:"
                + isClosingCost + ",isSending:" + isSending + "]";
    }

    @Override
    public Object clone() {
        MessageBean o = null;
        try {
            // Object.clone makes a shallow copy: Args and the Date fields are shared objects, and
            // the uuid is identical, so the copy equals the original.
            o = (MessageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the stack trace is printed and null is returned; because the class
            // implements Cloneable, this branch is not expected to run.
            e.printStackTrace();
        }

        return o;
    }

    @Override
    public boolean equals(Object obj) {
        // Only a MessageBean is matched, and only by uuid; a null uuid on this side never matches.
        // Any other argument falls back to identity.
        if (obj instanceof MessageBean) {
            MessageBean m = (MessageBean) obj;
            return m != null && uuid != null ? uuid.equals(m.uuid) : false;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null uuid hashes to 0, which stays consistent with equals because a bean with a null
        // uuid equals nothing.
        return uuid == null ? 0 : uuid.hashCode();
    }


    public boolean getIsSending() {
        return isSending;
    }

    public void setIsSending(boolean isSending) {
        this.isSending = isSending;
    }

    public boolean getIsClosingCost() {
        return isClosingCost;
    }

    public void setIsClosingCost(boolean isClosingCost) {
        this.isClosingCost = isClosingCost;
    }


    public boolean getIsAck() {
        return isAck;
    }

    public void setIsAck(boolean isAck) {
        this.isAck = isAck;
    }


    public int getSentCount() {
        return sentCount;
    }

    public void setSentCount(int sentCount) {
        this.sentCount = sentCount;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Changing uuid changes both equality and hash code, so set it before the bean goes into a
     * HashSet or HashMap key.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Date getUpdated() {
        return Updated;
    }

    public void setUpdated(Date updated) {
        Updated = updated;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Date getCreated() {
        return Created;
    }

    public void setCreated(Date created) {
        Created = created;
    }

    public String getArgsStr() {
        return ArgsStr;
    }

    public void setArgsStr(String argsStr) {
        ArgsStr = argsStr;
    }

    public long getTargetId() {
        return TargetId;
    }

    public void setTargetId(long targetId) {
        TargetId = targetId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getIsGroup() {
        return IsGroup;
    }

    public void setIsGroup(int isGroup) {
        IsGroup = isGroup;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String businessType) {
        BusinessType = businessType;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
