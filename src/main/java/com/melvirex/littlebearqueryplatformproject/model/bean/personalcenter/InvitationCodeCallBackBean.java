/*
 * Models a two-part envelope with a StatusBean, holding an int code and a message, and a DataBean
 * holding one string, defaultInvitationCode.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

public class InvitationCodeCallBackBean {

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

    /**
     * The nested types are named StatusBean and DataBean rather than the StatusEntity and
     * DataEntity used by the other envelopes here, so code written against one envelope's names
     * does not carry over.
     */
    public static class StatusBean {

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

        private String defaultInvitationCode;

        public String getDefaultInvitationCode() {
            return defaultInvitationCode;
        }

        public void setDefaultInvitationCode(String defaultInvitationCode) {
            this.defaultInvitationCode = defaultInvitationCode;
        }
    }
}
