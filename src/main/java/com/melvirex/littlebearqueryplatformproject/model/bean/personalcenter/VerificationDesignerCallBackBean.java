/*
 * Models a two-part envelope with a status, holding an int code and a message, and a data part of
 * four boolean flags: desinger, quote, workerFlag and needSmsCodeFlag.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

public class VerificationDesignerCallBackBean {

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
         * All four flags are primitive booleans, so any flag never set reads false, and a caller
         * cannot tell an unset flag from an explicit false.
         */
        private boolean desinger;
        private boolean quote;
        private boolean workerFlag;
        /**
         * Each flag is independent; nothing here makes one depend on another.
         */
        private boolean needSmsCodeFlag;

        /**
         * The getters use the is prefix that JavaBeans uses for boolean properties, so the
         * property names are desinger, quote, workerFlag and needSmsCodeFlag.
         */
        public boolean isDesinger() {
            return desinger;
        }

        public void setDesinger(boolean desinger) {
            this.desinger = desinger;
        }

        public boolean isQuote() {
            return quote;
        }

        public void setQuote(boolean quote) {
            this.quote = quote;
        }

        public boolean isWorkerFlag() {
            return workerFlag;
        }

        public void setWorkerFlag(boolean workerFlag) {
            this.workerFlag = workerFlag;
        }

        public boolean isNeedSmsCodeFlag() {
            return needSmsCodeFlag;
        }

        public void setNeedSmsCodeFlag(boolean needSmsCodeFlag) {
            this.needSmsCodeFlag = needSmsCodeFlag;
        }
    }
}
