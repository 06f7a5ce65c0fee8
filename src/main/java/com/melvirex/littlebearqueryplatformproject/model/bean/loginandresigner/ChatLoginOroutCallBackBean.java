/*
 * Holds a chat server reply with two int fields, code and status, a statusText string and a nested
 * result. Unlike the other replies it has no StatusEntity; its status is a plain int at the top
 * level.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

/** Answer of the chat server's /user/login and /user/logout. */
public class ChatLoginOroutCallBackBean {

    /**
     * code and status are separate ints; nothing here ties one to the other, and both read 0 until
     * set.
     */
    private int code;
    private int status;
    private String statusText;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Null until setResult runs; inside it, timeout is an int that reads 0 if never set, and the
     * three strings are kept exactly as given.
     */
    public static class ResultBean {

        private int timeout;
        private String preSecretFlag;
        private String sufSecretFlag;
        /**
         * Stored as a plain String, with no check or expiry logic here.
         */
        private String authToken;

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public String getPreSecretFlag() {
            return preSecretFlag;
        }

        public void setPreSecretFlag(String preSecretFlag) {
            this.preSecretFlag = preSecretFlag;
        }

        public String getSufSecretFlag() {
            return sufSecretFlag;
        }

        public void setSufSecretFlag(String sufSecretFlag) {
            this.sufSecretFlag = sufSecretFlag;
        }

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }
    }
}
