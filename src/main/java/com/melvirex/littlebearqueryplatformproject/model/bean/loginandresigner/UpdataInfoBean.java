/*
 * Holds fields for an app update: a status with code and message, and a data part with a
 * needUpdate flag, an integer updateByNetwork, and version, remark and url strings. Every value is
 * stored as given; nothing here compares versions or validates the url, so callers decide what to
 * do with needUpdate and the rest.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

public class UpdataInfoBean {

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

        /**
         * Primitive boolean, so it reads false when never set; a caller cannot tell a missing
         * value from an explicit false.
         */
        private boolean needUpdate;
        /**
         * An int rather than a boolean; nothing here gives its values a meaning, and it is 0
         * unless set.
         */
        private int updateByNetwork;
        private String version;
        private String remark;
        private String url;

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public int getUpdateByNetwork() {
            return updateByNetwork;
        }

        public void setUpdateByNetwork(int updateByNetwork) {
            this.updateByNetwork = updateByNetwork;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
