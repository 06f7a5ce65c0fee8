/*
 * Holds the server's reply to a friend add or delete call: a status code plus a result with the
 * user id and two agreement flags. The fields of the result are boxed, so a reply that leaves them
 * out gives null, not zero.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

/** Answer of /friend/add and /friend/delete (status 1 = done, 0 = failed). */
public class FriendAddOrDeleteBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * userId, userAgree and targetAgree are boxed, so unboxing a missing one into a long or
         * int throws NullPointerException.
         */
        private Long userId;
        private Integer userAgree;
        private Integer targetAgree;

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public Integer getUserAgree() {
            return userAgree;
        }

        public void setUserAgree(Integer userAgree) {
            this.userAgree = userAgree;
        }

        public Integer getTargetAgree() {
            return targetAgree;
        }

        public void setTargetAgree(Integer targetAgree) {
            this.targetAgree = targetAgree;
        }
    }
}
