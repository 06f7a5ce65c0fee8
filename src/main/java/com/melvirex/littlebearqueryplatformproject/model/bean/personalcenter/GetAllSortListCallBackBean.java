/*
 * Models a two-part envelope whose status carries an int code and a message and whose data is a
 * list of SortBean placed directly on the envelope, with no nested data object in between.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import java.util.List;

public class GetAllSortListCallBackBean {

    private StatusEntity status;
    /**
     * getData() returns this list itself, so a caller iterates it directly after a null check.
     */
    private List<SortBean> data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public List<SortBean> getData() {
        return data;
    }

    public void setData(List<SortBean> data) {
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
}
