/*
 * Describes one saved quote entry for a member. At the top level it holds ids, date strings, a
 * title, a total fee, the original floor and area, a lift value and the linked demand service id.
 * A nested view JSON part carries its own title and total fee, plus a core part holding the
 * Demand, the DemandService and a design-fee flag and amount. Two booleans, isEdit and isChecked,
 * are stored next to the data, and nothing here sets them from other fields. The nested classes
 * are inner (non-static), so each instance is tied to an enclosing object.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandService;

import java.io.Serializable;

/**
 * 个人中心用
 * 已报价列表
 */
public class BudgetSheetListBean implements Serializable {

    /**
     * _id is an object with a single $oid string, matching the shape {"_id": {"$oid": "..."}}. The
     * top-level oid string is a separate field, and nothing keeps the two equal.
     */
    private IdEntity _id;
    private ViewJsonEntity viewJson;

    private boolean isEdit;
    private boolean isChecked;

    /**
     * Dates are kept as Strings, so no parsing or time-zone handling happens here, and sorting on
     * them follows text order, not time order.
     */
    private String updDate;
    /**
     * Primitive numbers default to 0 and booleans to false when never set. A missing total fee,
     * floor, area, member id or demand service id therefore reads as 0 and cannot be told from a
     * real zero.
     */
    private float totalFee;
    /**
     * saveTitle and totalFee exist both here and inside ViewJsonEntity. The class copies neither
     * way between them, so the two copies can differ.
     */
    private String saveTitle;
    private int originFloor;
    private float originAcreage;
    private String oid;
    private long memberId;
    /**
     * hasLift is a String rather than a boolean, and the class puts no restriction on its values.
     */
    private String hasLift;
    private long demandServiceId;
    private String createDate;

    public IdEntity get_id() {
        return _id;
    }

    public void set_id(IdEntity _id) {
        this._id = _id;
    }

    public ViewJsonEntity getViewJson() {
        return viewJson;
    }

    public void setViewJson(ViewJsonEntity viewJson) {
        this.viewJson = viewJson;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getUpdDate() {
        return updDate;
    }

    public void setUpdDate(String updDate) {
        this.updDate = updDate;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public String getSaveTitle() {
        return saveTitle;
    }

    public void setSaveTitle(String saveTitle) {
        this.saveTitle = saveTitle;
    }

    public int getOriginFloor() {
        return originFloor;
    }

    public void setOriginFloor(int originFloor) {
        this.originFloor = originFloor;
    }

    public float getOriginAcreage() {
        return originAcreage;
    }

    public void setOriginAcreage(float originAcreage) {
        this.originAcreage = originAcreage;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getHasLift() {
        return hasLift;
    }

    public void setHasLift(String hasLift) {
        this.hasLift = hasLift;
    }

    public long getDemandServiceId() {
        return demandServiceId;
    }

    public void setDemandServiceId(long demandServiceId) {
        this.demandServiceId = demandServiceId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * As a non-static inner class, IdEntity can only be constructed through an enclosing instance
     * (outer.new IdEntity()), and Java serialization of it also writes that outer
     * BudgetSheetListBean.
     */
    public class IdEntity implements Serializable {

        private String $oid;

        public String get$oid() {
            return $oid;
        }

        public void set$oid(String $oid) {
            this.$oid = $oid;
        }
    }

    public class ViewJsonEntity implements Serializable {

        private CoreJsonEntity coreJson;
        private String saveTitle;
        private float totalFee;

        public String getSaveTitle() {
            return saveTitle;
        }

        public void setSaveTitle(String saveTitle) {
            this.saveTitle = saveTitle;
        }

        public float getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(float totalFee) {
            this.totalFee = totalFee;
        }

        public CoreJsonEntity getCoreJson() {
            return coreJson;
        }

        public void setCoreJson(CoreJsonEntity coreJson) {
            this.coreJson = coreJson;
        }

        /**
         * CoreJsonEntity sits two levels deep, so creating one needs a ViewJsonEntity instance,
         * which in turn needs a BudgetSheetListBean.
         */
        public class CoreJsonEntity implements Serializable {
            private Demand demand;

            private DemandService demandService;
            /**
             * designFeeFlag is a String kept apart from the float designFee; nothing here ties the
             * amount to the flag, and an unset designFee reads 0.
             */
            private String designFeeFlag;
            private float designFee;

            public String getDesignFeeFlag() {
                return designFeeFlag;
            }

            public void setDesignFeeFlag(String designFeeFlag) {
                this.designFeeFlag = designFeeFlag;
            }

            public float getDesignFee() {
                return designFee;
            }

            public void setDesignFee(float designFee) {
                this.designFee = designFee;
            }

            public Demand getDemand() {
                return demand;
            }

            public void setDemand(Demand demand) {
                this.demand = demand;
            }

            public DemandService getDemandService() {
                return demandService;
            }

            public void setDemandService(DemandService demandService) {
                this.demandService = demandService;
            }
        }
    }

}
