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
     * Response shape with data and status. The class exposes getters only, so values arrive by
     * deserialization.
     */
    private DataEntity data;
    private StatusEntity status;

    public DataEntity getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public static class DataEntity {
        /**
         * 总清单
         */
        private List<DemandAreaSearchVO> areas;

        private DemandAreaSearchVO demandArea;
        /**
         * totalCost and extraCost are boxed Float and can be null when absent. discount is a
         * primitive and reads 0 instead.
         */
        private Float totalCost;
        private List<BudgetDemandServiceWorkerVO> installWorkers; // 安装人员信息
        private Float extraCost;
        private List<BudgetDemandServiceWorkerVO> workers;
        private float discount;
        private List<BudgetMaterialVO> materials;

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

    }

    public static class StatusEntity {
        /**
         * 状态码
         */
        private int code;

        public int getCode() {
            return code;
        }
    }
}
