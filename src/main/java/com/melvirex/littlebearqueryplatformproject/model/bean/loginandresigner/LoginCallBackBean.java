/*
 * Holds a sign-in result: a status with a numeric code and a message, and a data part with a
 * WebUser plus an ErrorMsgEntity holding username and password strings. Nesting runs
 * LoginCallBackBean to DataEntity to ErrorMsgEntity, and each level is null until set, so a reader
 * must check every step before going deeper.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;

public class LoginCallBackBean {

    private StatusEntity status;
    private DataEntity data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class StatusEntity {

        /**
         * Stays 0 unless set; nothing here gives any value a meaning.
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

    public static class DataEntity {

        /**
         * Stored and returned as the same reference, so changes made through getWebUser reach this
         * holder too.
         */
        private WebUser webUser;
        private ErrorMsgEntity errorMsgs;

        public WebUser getWebUser() {
            return webUser;
        }

        public void setWebUser(WebUser webUser) {
            this.webUser = webUser;
        }

        public ErrorMsgEntity getErrorMsgs() {
            return errorMsgs;
        }

        public void setErrorMsgs(ErrorMsgEntity errorMsgs) {
            this.errorMsgs = errorMsgs;
        }

        /**
         * Reached as getData().getErrorMsgs(); both fields are plain strings with no checks on
         * content.
         */
        public static class ErrorMsgEntity {

            private String username;
            private String password;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }
    }
}
