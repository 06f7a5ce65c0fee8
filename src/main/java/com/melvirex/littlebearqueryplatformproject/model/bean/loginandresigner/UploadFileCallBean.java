/*
 * Holds the result of a file upload: a status with code and message, and a data part with two url
 * strings, backUrl and url, and a fileName. All three data strings are stored and returned as
 * given, with no check that they are well formed or related.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

public class UploadFileCallBean {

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
         * Separate from url below; nothing here derives one from the other, so each must be set on
         * its own.
         */
        private String backUrl;
        private String url;
        private String fileName;

        public String getBackUrl() {
            return backUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
