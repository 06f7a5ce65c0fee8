/*
 * Models a two-part envelope for a worker's skill data: a status with an int code and a message,
 * and a data part combining one ApplysEntity with three lists, of ProviderCertificate, Dictionary
 * and Provider. The lists are independent, and nothing here links a certificate to a provider or
 * checks that any list is non-empty. Callers reach each through getData() and must handle a null
 * data part or null lists when the fields were never set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ApplysEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;

import java.util.List;

public class AllWorkerSkillManagerCallBackBean {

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

        private ApplysEntity typeApply;
        private List<ProviderCertificate> certList;
        /**
         * workedYears is a list of Dictionary objects rather than a count, so no arithmetic on it
         * happens here.
         */
        private List<Dictionary> workedYears;
        /**
         * provider is a list despite its singular name, so a caller wanting one Provider must
         * index into it and guard against an empty list.
         */
        private List<Provider> provider;

        public ApplysEntity getTypeApply() {
            return typeApply;
        }

        public void setTypeApply(ApplysEntity typeApply) {
            this.typeApply = typeApply;
        }

        public List<ProviderCertificate> getCertList() {
            return certList;
        }

        public void setCertList(List<ProviderCertificate> certList) {
            this.certList = certList;
        }

        public List<Dictionary> getWorkedYears() {
            return workedYears;
        }

        public void setWorkedYears(List<Dictionary> workedYears) {
            this.workedYears = workedYears;
        }

        public List<Provider> getProvider() {
            return provider;
        }

        public void setProvider(List<Provider> provider) {
            this.provider = provider;
        }
    }
}
