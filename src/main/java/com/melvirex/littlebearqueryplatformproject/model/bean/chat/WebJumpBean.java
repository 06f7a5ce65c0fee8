/*
 * Holds a chat target as one Serializable object: a webJump flag plus a group id, a group marker
 * and a user id.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import java.io.Serializable;

/** Chat target carried by an opened web link (chatGroupId, isGroup and userId from the query). */
public class WebJumpBean implements Serializable {

    /**
     * Defaults to false on a new instance.
     */
    private boolean webJump;
    private String chatGroupId;
    /**
     * isGroup is a String, not a boolean, so it keeps whatever text was given. All three id fields
     * stay null when they are not set.
     */
    private String isGroup;
    private String userId;

    public boolean isWebJump() {
        return webJump;
    }

    public void setWebJump(boolean webJump) {
        this.webJump = webJump;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
