/*
 * Models a two-part envelope with a status, holding an int code and a message, and a data part
 * carrying price, minPrice and applyId, all as strings.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

public class GetDesignerQuoteManageCallBackBean {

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
         * price and minPrice are strings, so any arithmetic or comparison between them needs
         * parsing by the caller, and a non-numeric or null value fails there, not here.
         */
        private String price;
        private String minPrice;
        /**
         * applyId is also a string, so it is passed on as text and never converted to a number in
         * this class.
         */
        private String applyId;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }
    }
}
