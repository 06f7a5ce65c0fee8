/*
 * Holds one recent-conversation row in public fields with setters, and orders rows by sendTime.
 * Sorting a list of them in natural order puts the newest conversation first and rows with no time
 * at the end.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

import java.util.Date;

/**
 * One row of the recent conversations list, built from the gather table. Sorted newest first.
 */
public class TalkingMessageBean implements Comparable<TalkingMessageBean> {

    /**
     * The fields are public, so code can set them directly as well as through the setters. Some
     * fields, such as creator and groupType, have no accessor.
     */
    public String id;
    public String from;
    public String trueName;
    public String avatar;
    public String creator;
    public int groupType;
    /**
     * isGroup and isAt are ints, not booleans, and read 0 when unset.
     */
    public int isGroup;
    public String groupId;
    public String content;
    public Date sendTime;
    public int unReadNum;
    public int isAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setIsAt(int isAt) {
        this.isAt = isAt;
    }

    @Override
    public int compareTo(TalkingMessageBean another) {
        // Newest first; a row without a time sorts last.
        if (sendTime == null) {
            // Two rows without a time compare equal. A row without a time sorts after a row that
            // has one.
            return another.sendTime == null ? 0 : 1;
        }
        if (another.sendTime == null) {
            return -1;
        }
        // The arguments are reversed to sort newest first. If this row was sent at 10:00 and the
        // other at 11:00, the result is positive, so this row goes after the other.
        return another.sendTime.compareTo(sendTime);
    }
}
