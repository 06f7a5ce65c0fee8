/*
 * Holds the status section of a server reply as an integer code and a text message, each reachable
 * through a getter and setter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean;

/** Common answer: only the status part is read. */
public class ResponseBean {

    private StatusEntity status;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public static class StatusEntity {

        /**
         * Defaults to 0, and msg to null, until their setters run.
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
}
