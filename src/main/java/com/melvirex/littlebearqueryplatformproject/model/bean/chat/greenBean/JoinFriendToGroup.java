/*
 * Links one user to one group as a row of its own: the join through which group members and a
 * user's groups are matched.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

/**
 * Group membership link: the user userId is a member of the group groupId.
 */
public class JoinFriendToGroup {

    /**
     * id is a boxed Long, so a new row can leave it null. groupId and userId are primitives and
     * read 0 when unset.
     */
    private Long id;
    private long groupId;
    private long userId;

    public JoinFriendToGroup() {
    }

    public JoinFriendToGroup(Long id, long groupId, long userId) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
