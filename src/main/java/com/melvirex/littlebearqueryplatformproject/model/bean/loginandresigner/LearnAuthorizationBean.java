/*
 * Holds a two-part result: a StatusBean with a numeric code and a message, and a DataBean that
 * carries only an expiration date as text. The outer object just links the two parts; nothing here
 * parses or checks the date string.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

public class LearnAuthorizationBean {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class StatusBean {

        /**
         * Primitive, so it reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class DataBean {

        private String expirationDate;

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }
    }
}
