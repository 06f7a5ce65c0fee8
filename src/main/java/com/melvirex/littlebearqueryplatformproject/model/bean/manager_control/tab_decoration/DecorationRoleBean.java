/*
 * Holds a code at the top level, a status with its own code and message, and a data part with a
 * role map, a list of MySkillVO skills, four boolean flags, two integer counts and two strings.
 * The outer code and status.code are separate fields that nothing here keeps in step, so a reader
 * must pick which one to check. All values are kept as set, with no checks or defaults beyond
 * Java's 0, false and null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_decoration;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;

import java.util.HashMap;
import java.util.List;

/** Roles and skills of the logged-in user. */
public class DecorationRoleBean {

    /**
     * Distinct from MyStatus.code; both start at 0 when not set.
     */
    private int code;
    private MyStatus status;
    private MyData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MyStatus getStatus() {
        return status;
    }

    public void setStatus(MyStatus status) {
        this.status = status;
    }

    public MyData getData() {
        return data;
    }

    public void setData(MyData data) {
        this.data = data;
    }

    public static class MyStatus {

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

    public static class MyData {

        /**
         * Declared as HashMap, so the setter must be given a HashMap; keys and values are strings
         * and the map is returned as stored, so edits reach this holder.
         */
        private HashMap<String, String> roleMap;
        /**
         * MySkillVO items are kept by reference; the list is null until set.
         */
        private List<MySkillVO> mySkills;
        /**
         * Four primitive booleans: each reads false when never set, so absence and an explicit
         * false look the same.
         */
        private boolean viewMyGroup;
        private boolean payRetention;
        private boolean certifyStatus;
        private boolean realNameAuthentication;
        /**
         * caseNum and decoNum are ints that read 0 when never set.
         */
        private int caseNum;
        private int decoNum;
        /**
         * Plain strings; nothing here interprets or checks them.
         */
        private String copartner;
        private String introductionCode;

        public HashMap<String, String> getRoleMap() {
            return roleMap;
        }

        public void setRoleMap(HashMap<String, String> roleMap) {
            this.roleMap = roleMap;
        }

        public List<MySkillVO> getMySkills() {
            return mySkills;
        }

        public void setMySkills(List<MySkillVO> mySkills) {
            this.mySkills = mySkills;
        }

        public boolean isViewMyGroup() {
            return viewMyGroup;
        }

        public void setViewMyGroup(boolean viewMyGroup) {
            this.viewMyGroup = viewMyGroup;
        }

        public boolean isPayRetention() {
            return payRetention;
        }

        public void setPayRetention(boolean payRetention) {
            this.payRetention = payRetention;
        }

        public boolean isCertifyStatus() {
            return certifyStatus;
        }

        public void setCertifyStatus(boolean certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public boolean isRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(boolean realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        public int getCaseNum() {
            return caseNum;
        }

        public void setCaseNum(int caseNum) {
            this.caseNum = caseNum;
        }

        public int getDecoNum() {
            return decoNum;
        }

        public void setDecoNum(int decoNum) {
            this.decoNum = decoNum;
        }

        public String getCopartner() {
            return copartner;
        }

        public void setCopartner(String copartner) {
            this.copartner = copartner;
        }

        public String getIntroductionCode() {
            return introductionCode;
        }

        public void setIntroductionCode(String introductionCode) {
            this.introductionCode = introductionCode;
        }
    }
}
