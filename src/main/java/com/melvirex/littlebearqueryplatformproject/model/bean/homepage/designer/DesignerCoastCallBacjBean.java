/*
 * Models a reply with a status part and a data part that combines a MySkillVO, a DemandService and
 * two float amounts, designFee and minPrice. The types only store and return values; nothing here
 * relates the two amounts to each other or to the other objects.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandService;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;

public class DesignerCoastCallBacjBean {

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
     * Its two object fields are null until set.
     */
    public static class DataEntity {

        /**
         * The accessors are getMySkillVOD and setMySkillVOD, matching the field name as written.
         */
        private MySkillVO mySkillVOD;
        private DemandService demandService;
        /**
         * designFee and minPrice are primitive floats, so both read 0.0 until set, and a zero
         * cannot be told apart from an absent value.
         */
        private float designFee;
        private float minPrice;

        public MySkillVO getMySkillVOD() {
            return mySkillVOD;
        }

        public void setMySkillVOD(MySkillVO mySkillVOD) {
            this.mySkillVOD = mySkillVOD;
        }

        public DemandService getDemandService() {
            return demandService;
        }

        public void setDemandService(DemandService demandService) {
            this.demandService = demandService;
        }

        public float getDesignFee() {
            return designFee;
        }

        public void setDesignFee(float designFee) {
            this.designFee = designFee;
        }

        public float getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(float minPrice) {
            this.minPrice = minPrice;
        }
    }
}
