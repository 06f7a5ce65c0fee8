/*
 * Models a reply with a status part and a data part that holds a list of FollowVO entries. All
 * members are plain getters and setters.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;

import java.util.List;

public class GetAllFollowList {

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

    /**
     * Wraps the list in its own object, so a caller reaches it through getData().getList() and has
     * to check both steps for null.
     */
    public static class DataEntity {

        /**
         * Stored as the exact list reference passed to setList.
         */
        private List<FollowVO> list;

        public List<FollowVO> getList() {
            return list;
        }

        public void setList(List<FollowVO> list) {
            this.list = list;
        }
    }
}
