/*
 * Models a response with a status part (a numeric code and a message) and a data part. The data
 * part holds a provider, its application record, a certificate list, room and style skill lists,
 * and a dictionary bundle of style, room and worked-year lists. All three nested classes are
 * static, so each can be created and filled without an outer instance. No class here fills in,
 * validates or links any value; every member is a plain getter or setter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ApplysEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;

import java.io.Serializable;
import java.util.List;

public class AllSkillManagerCallBackBean {


    /**
     * data and status are set independently and either may be null; nothing here requires data to
     * be present for a given status code, so callers need to check both before reading further.
     */
    private DataEntity data;
    private StatusEntity status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public static class DataEntity implements Serializable {
        private ApplysEntity apply;
        private DictList dictList;
        /**
         * roomList and styleList share the element type ProviderDesignerSkill. Only the field a
         * list sits in tells room entries from style entries, so swapping the two setters would
         * compile without complaint.
         */
        private List<ProviderDesignerSkill> roomList;
        private List<ProviderDesignerSkill> styleList;
        private List<ProviderCertificate> certList;
        private Provider provider;

        public ApplysEntity getApply() {
            return apply;
        }

        public void setApply(ApplysEntity apply) {
            this.apply = apply;
        }

        public List<ProviderCertificate> getCertList() {
            return certList;
        }

        public void setCertList(List<ProviderCertificate> certList) {
            this.certList = certList;
        }

        public DictList getDictList() {
            return dictList;
        }

        public void setDictList(DictList dictList) {
            this.dictList = dictList;
        }

        public Provider getProvider() {
            return provider;
        }

        public void setProvider(Provider provider) {
            this.provider = provider;
        }

        public List<ProviderDesignerSkill> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<ProviderDesignerSkill> roomList) {
            this.roomList = roomList;
        }

        public List<ProviderDesignerSkill> getStyleList() {
            return styleList;
        }

        public void setStyleList(List<ProviderDesignerSkill> styleList) {
            this.styleList = styleList;
        }
    }


    /**
     * DictList holds three Dictionary lists side by side and does not implement Serializable,
     * unlike DataEntity and StatusEntity.
     */
    public static class DictList {
        private List<Dictionary> goodAtStyles;
        private List<Dictionary> goodAtRooms;
        private List<Dictionary> workedYears;

        public List<Dictionary> getGoodAtRooms() {
            return goodAtRooms;
        }

        public void setGoodAtRooms(List<Dictionary> goodAtRooms) {
            this.goodAtRooms = goodAtRooms;
        }

        public List<Dictionary> getGoodAtStyles() {
            return goodAtStyles;
        }

        public void setGoodAtStyles(List<Dictionary> goodAtStyles) {
            this.goodAtStyles = goodAtStyles;
        }

        public List<Dictionary> getWorkedYears() {
            return workedYears;
        }

        public void setWorkedYears(List<Dictionary> workedYears) {
            this.workedYears = workedYears;
        }
    }

    public static class StatusEntity implements Serializable{
        /**
         * code is a primitive int, so a status whose code was never set reports 0 rather than
         * null, and that cannot be told apart from an explicit 0.
         */
        private int code;
        private String msg;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
