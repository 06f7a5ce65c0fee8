/*
 * Links the logged-in user to one friend as a row of its own: the join behind LoginUserBean's
 * friends list.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

/**
 * Friend link: the login user loginUserId has the user friendId as a friend.
 */
public class JoinMyFriend {

    /**
     * id is a boxed Long and may be null on a new row. loginUserId and friendId are primitives and
     * read 0 when unset.
     */
    private Long id;
    private long loginUserId;
    private long friendId;

    public JoinMyFriend() {
    }

    public JoinMyFriend(Long id, long loginUserId, long friendId) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.friendId = friendId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }
}
