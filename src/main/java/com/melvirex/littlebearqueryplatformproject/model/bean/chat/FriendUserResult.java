/*
 * Holds a single-user reply: a status and the UserBean itself as result, with no wrapper object in
 * between, unlike FriendListResult.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;

public class FriendUserResult {

    private int status;
    private UserBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }
}
