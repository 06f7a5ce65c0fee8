/*
 * Holds a list of member entries plus a status with code and message. Each MemberListBean carries
 * an id, picture, name, work type and work type name, area, house type, two integer counts
 * (serviceFee and employeeNum) and a list of description lines. The list getters hand back the
 * stored list itself, so adding or removing items through them changes this holder's data.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control;

import java.util.ArrayList;
import java.util.List;

public class MembersRecommendedBean {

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
         * Declared as ArrayList, not List, so the setter must be given an ArrayList; it stays null
         * until set, so callers must check before iterating.
         */
        private ArrayList<MemberListBean> memberList;

        public ArrayList<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(ArrayList<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public static class MemberListBean {

            /**
             * A boxed Long, so it can be null when no id is set; unboxing it into a long would
             * then throw NullPointerException.
             */
            private Long userId;
            private String img;
            private String trueName;
            /**
             * workType and workTypeName are stored apart; nothing here keeps them in step when one
             * of them changes.
             */
            private String workType;
            private String workTypeName;
            private String areaName;
            private String houseType;
            /**
             * Primitive ints, so serviceFee and employeeNum read 0 when never set; a 0 does not
             * show whether a value was given.
             */
            private int serviceFee;
            private int employeeNum;
            /**
             * Declared as the List interface, unlike memberList above, so any List implementation
             * can be passed; the reference is kept as given.
             */
            private List<String> descList;

            public Long getUserId() {
                return userId;
            }

            public void setUserId(Long userId) {
                this.userId = userId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getWorkType() {
                return workType;
            }

            public void setWorkType(String workType) {
                this.workType = workType;
            }

            public String getWorkTypeName() {
                return workTypeName;
            }

            public void setWorkTypeName(String workTypeName) {
                this.workTypeName = workTypeName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getHouseType() {
                return houseType;
            }

            public void setHouseType(String houseType) {
                this.houseType = houseType;
            }

            public int getServiceFee() {
                return serviceFee;
            }

            public void setServiceFee(int serviceFee) {
                this.serviceFee = serviceFee;
            }

            public int getEmployeeNum() {
                return employeeNum;
            }

            public void setEmployeeNum(int employeeNum) {
                this.employeeNum = employeeNum;
            }

            public List<String> getDescList() {
                return descList;
            }

            public void setDescList(List<String> descList) {
                this.descList = descList;
            }
        }
    }
}
