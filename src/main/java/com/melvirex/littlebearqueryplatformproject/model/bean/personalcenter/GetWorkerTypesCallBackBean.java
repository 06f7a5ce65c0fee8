/*
 * Models a two-part envelope with a status, holding an int code and a message, and a data part
 * holding a list of WorkerTypeSkillBean under workerTypes.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.WorkerTypeSkillBean;

import java.util.List;

public class GetWorkerTypesCallBackBean {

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
         * The getter hands back the stored list reference, so changes made through it show up in
         * the bean; with data or this list unset, callers get null and must check before
         * iterating.
         */
        private List<WorkerTypeSkillBean> workerTypes;

        public List<WorkerTypeSkillBean> getWorkerTypes() {
            return workerTypes;
        }

        public void setWorkerTypes(List<WorkerTypeSkillBean> workerTypes) {
            this.workerTypes = workerTypes;
        }
    }
}
