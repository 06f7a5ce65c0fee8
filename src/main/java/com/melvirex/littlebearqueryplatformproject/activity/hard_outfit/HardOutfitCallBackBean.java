/*
 * Holds a quote response as a status code plus a data block of area lists, costs, discount,
 * acreage and worker and material lists. The outer class pairs DataEntity with StatusEntity and
 * exposes both through plain getters and setters. No method computes anything; every value is only
 * what was assigned.
 */
package com.melvirex.littlebearqueryplatformproject.activity.hard_outfit;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DemandAreaSearchVO;

import java.util.List;

/**
 * 硬装报价方案
 */
public class HardOutfitCallBackBean {

    /**
     * Response shape with data and status, filled by deserialization through the setters.
     */
    private DataEntity data;
    /**
     * Null until setStatus is called, so code that reads getStatus().getCode() depends on the
     * status having been filled first.
     */
    private StatusEntity status;

    public DataEntity getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    /**
     * totalCost, workers, installWorkers and discount have getters only in this class; every other
     * field has both a getter and a setter.
     */
    public static class DataEntity {
        /**
         * 总清单
         */
        private List<DemandAreaSearchVO> areas;

        private DemandAreaSearchVO demandArea;
        /**
         * The boxed Float fields totalCost, extraCost and keepCleanFee stay null when unset, while
         * the primitive discount and acreage default to 0, so callers that unbox the Float values
         * must handle null.
         */
        private Float totalCost;
        private List<BudgetDemandServiceWorkerVO> installWorkers; // 安装人员信息
        private Float extraCost;
        private List<BudgetDemandServiceWorkerVO> workers;
        private float discount;
        private List<BudgetMaterialVO> materials;
        private List<BudgetDemandServiceWorkerVO> carryWorkers; // 搬运工
        private List<BudgetDemandServiceWorkerVO> keepCleanWorkers; // 保洁工
        private float acreage; // 面积
        private Float keepCleanFee; // 保洁费

        public List<DemandAreaSearchVO> getAreas() {
            return areas;
        }

        public float getDiscount() {
            return discount;
        }

        public Float getTotalCost() {
            return totalCost;
        }

        public List<BudgetMaterialVO> getMaterials() {
            return materials;
        }

        public List<BudgetDemandServiceWorkerVO> getWorkers() {
            return workers;
        }

        /**
         * 额外费用
         */
        public Float getExtraCost() {
            return extraCost;
        }

        public List<BudgetDemandServiceWorkerVO> getInstallWorkers() {
            return installWorkers;
        }

        public DemandAreaSearchVO getDemandArea() {
            return demandArea;
        }

        public List<BudgetDemandServiceWorkerVO> getCarryWorkers() {
            return carryWorkers;
        }

        public List<BudgetDemandServiceWorkerVO> getKeepCleanWorkers() {
            return keepCleanWorkers;
        }

        public float getAcreage() {
            return acreage;
        }

        public Float getKeepCleanFee() {
            return keepCleanFee;
        }

        public void setDemandArea(DemandAreaSearchVO demandArea) {
            this.demandArea = demandArea;
        }

        public void setAreas(List<DemandAreaSearchVO> areas) {
            this.areas = areas;
        }

        public void setMaterials(List<BudgetMaterialVO> materials) {
            this.materials = materials;
        }

        public void setExtraCost(Float extraCost) {
            this.extraCost = extraCost;
        }

        public void setCarryWorkers(List<BudgetDemandServiceWorkerVO> carryWorkers) {
            this.carryWorkers = carryWorkers;
        }

        public void setKeepCleanWorkers(List<BudgetDemandServiceWorkerVO> keepCleanWorkers) {
            this.keepCleanWorkers = keepCleanWorkers;
        }

        public void setAcreage(float acreage) {
            this.acreage = acreage;
        }

        public void setKeepCleanFee(Float keepCleanFee) {
            this.keepCleanFee = keepCleanFee;
        }

    }

    /**
     * code is a primitive int, so it reads 0 until setCode assigns another value.
     */
    public static class StatusEntity {
        /**
         * 状态码
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
