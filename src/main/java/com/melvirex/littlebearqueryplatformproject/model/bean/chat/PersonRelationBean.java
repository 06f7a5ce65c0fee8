/*
 * Holds the reply that tells whether a user is a friend: a status and a result with one boolean.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

public class PersonRelationBean {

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
         * The isIsFriend and setIsFriend pair gives the bean property the name isFriend. A missing
         * value reads as false, because the field is a primitive boolean.
         */
        private boolean isFriend;

        public boolean isIsFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
        }
    }
}
