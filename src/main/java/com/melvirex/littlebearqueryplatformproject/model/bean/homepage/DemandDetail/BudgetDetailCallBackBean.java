/*
 * Models the budget-detail reply as a status part plus a data part. The data part groups one
 * BudgetSearchVO, a list of BudgetDemandServiceWorkerVO entries, a list of BudgetMaterialVO
 * entries and a float allCarryFee. No method computes or validates anything; each getter returns
 * the field exactly as last set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;

import java.util.List;

public class BudgetDetailCallBackBean {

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
     * A status holder private to this reply type: code is an int and reads 0 until set, and msg is
     * null until set.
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

    /**
     * The payload of the reply; both lists stay null, not empty, until their setters run.
     */
    public static class DataEntity {

        private BudgetSearchVO budgetSearchVo;
        private List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs;
        private List<BudgetMaterialVO> budgetMaterials;
        /**
         * A primitive float, so it reads 0.0 when never set and cannot tell a missing value from a
         * zero value.
         */
        private float allCarryFee;

        public BudgetSearchVO getBudgetSearchVo() {
            return budgetSearchVo;
        }

        public void setBudgetSearchVo(BudgetSearchVO budgetSearchVo) {
            this.budgetSearchVo = budgetSearchVo;
        }

        public List<BudgetDemandServiceWorkerVO> getBudgetDemandServiceWorkerVOs() {
            return budgetDemandServiceWorkerVOs;
        }

        public void setBudgetDemandServiceWorkerVOs(List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs) {
            this.budgetDemandServiceWorkerVOs = budgetDemandServiceWorkerVOs;
        }

        public List<BudgetMaterialVO> getBudgetMaterials() {
            return budgetMaterials;
        }

        public void setBudgetMaterials(List<BudgetMaterialVO> budgetMaterials) {
            this.budgetMaterials = budgetMaterials;
        }

        public float getAllCarryFee() {
            return allCarryFee;
        }

        public void setAllCarryFee(float allCarryFee) {
            this.allCarryFee = allCarryFee;
        }
    }
}
