/*
 * Models a reply with a status part and a data part holding a list of BudgetDemandServiceWorkerVO
 * entries plus two floats, originAcreage and cleanFee. No method derives one value from another;
 * each getter returns what its setter stored.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;

import java.util.List;

public class KaiHuangBaoJieFeeCallBackBean {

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

    /**
     * A separate StatusEntity type for this reply, with an int code that reads 0 until set.
     */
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
         * Has the same element type as the list in ConstructionFeeListCallBackBean, so code that
         * handles one list can take the other.
         */
        private List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs;
        /**
         * Primitive floats: originAcreage and cleanFee both read 0.0 when never set and have no
         * null state.
         */
        private float originAcreage;
        private float cleanFee;

        public List<BudgetDemandServiceWorkerVO> getBudgetDemandServiceWorkerVOs() {
            return budgetDemandServiceWorkerVOs;
        }

        public void setBudgetDemandServiceWorkerVOs(List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs) {
            this.budgetDemandServiceWorkerVOs = budgetDemandServiceWorkerVOs;
        }

        public float getOriginAcreage() {
            return originAcreage;
        }

        public void setOriginAcreage(float originAcreage) {
            this.originAcreage = originAcreage;
        }

        public float getCleanFee() {
            return cleanFee;
        }

        public void setCleanFee(float cleanFee) {
            this.cleanFee = cleanFee;
        }
    }
}
