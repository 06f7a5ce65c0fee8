/*
 * Holds a two-part result: a DataEntity with a Demand, identifiers, original house facts, several
 * fee and cost totals, a list of ListEntity area rows and a list of MaterialTypesEntity rows, plus
 * a StatusEntity with a code and message. All classes are plain mutable holders. Setters store
 * what they receive and getters return it, with no checks, copies or arithmetic. No total is
 * computed from the rows or from other fees, so any agreement between them rests on whoever fills
 * the bean. Unset fields keep Java defaults: null, 0, 0.0f or false.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the one Java serialization derives changes whenever fields
 * are added, removed or retyped.
 */
public class QuaryStatementCallBackBean implements Serializable {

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

    public static class DataEntity implements Serializable{
        /**
         * Read through isDesignFeeFlag, following the boolean accessor convention. It stays false
         * until set, and nothing here links it to the designFee amount.
         */
        private boolean designFeeFlag;
        private Demand demand;
        /**
         * A boxed Long, so it is null until set. Unboxing it in that state, as in long id =
         * getDemandServiceId(), throws NullPointerException.
         */
        private Long demandServiceId;
        private String oid;
        /**
         * The origin fields sit beside the Demand but are never synced with it, so changing one
         * leaves the other as it was.
         */
        private float originAcreage;
        private int originFloor;
        private int originHasLift;
        private String saveTitle;
        private int budgetMaterialNum;
        private float allWorkerFee;
        private int workerNum;
        private float basicFee;
        private float designFee;
        private float totalCostFee;
        private float allAmount;
        private float allMaterialCost;
        /**
         * Held as plain strings beside the matching fees; nothing ties allWorkerFeeUrl to
         * allWorkerFee or basicFeeUrl to basicFee.
         */
        private String allWorkerFeeUrl;
        private String basicFeeUrl;
        private List<ListEntity> list;
        private List<MaterialTypesEntity> materialTypes;

        public Demand getDemand() {
            return demand;
        }

        public void setDemand(Demand demand) {
            this.demand = demand;
        }

        public Long getDemandServiceId() {
            return demandServiceId;
        }

        public void setDemandServiceId(Long demandServiceId) {
            this.demandServiceId = demandServiceId;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public float getOriginAcreage() {
            return originAcreage;
        }

        public void setOriginAcreage(float originAcreage) {
            this.originAcreage = originAcreage;
        }

        public int getOriginFloor() {
            return originFloor;
        }

        public void setOriginFloor(int originFloor) {
            this.originFloor = originFloor;
        }

        public int getOriginHasLift() {
            return originHasLift;
        }

        public void setOriginHasLift(int originHasLift) {
            this.originHasLift = originHasLift;
        }

        public String getSaveTitle() {
            return saveTitle;
        }

        public void setSaveTitle(String saveTitle) {
            this.saveTitle = saveTitle;
        }

        public void setAllAmount(float allAmount) {
            this.allAmount = allAmount;
        }

        public void setAllMaterialCost(float allMaterialCost) {
            this.allMaterialCost = allMaterialCost;
        }

        public void setBasicFee(float basicFee) {
            this.basicFee = basicFee;
        }

        public void setBudgetMaterialNum(int budgetMaterialNum) {
            this.budgetMaterialNum = budgetMaterialNum;
        }

        public float getAllWorkerFee() {
            return allWorkerFee;
        }

        public void setAllWorkerFee(float allWorkerFee) {
            this.allWorkerFee = allWorkerFee;
        }

        public String getAllWorkerFeeUrl() {
            return allWorkerFeeUrl;
        }

        public void setAllWorkerFeeUrl(String allWorkerFeeUrl) {
            this.allWorkerFeeUrl = allWorkerFeeUrl;
        }

        public String getBasicFeeUrl() {
            return basicFeeUrl;
        }

        public void setBasicFeeUrl(String basicFeeUrl) {
            this.basicFeeUrl = basicFeeUrl;
        }
        public void setDesignFee(float designFee) {
            this.designFee = designFee;
        }

        /**
         * Overload of the float setter that writes the same field. An int argument such as
         * setDesignFee(300) picks this exact match and is widened to 300.0f, while
         * setDesignFee(300.5f) uses the float version.
         */
        public void setDesignFee(int designFee) {
            this.designFee = designFee;
        }

        public void setDesignFeeFlag(boolean designFeeFlag) {
            this.designFeeFlag = designFeeFlag;
        }

        public void setTotalCostFee(float totalCostFee) {
            this.totalCostFee = totalCostFee;
        }

        public void setWorkerNum(int workerNum) {
            this.workerNum = workerNum;
        }

        /**
         * Both list setters keep the caller's list by reference, so later edits to it, or edits
         * made through getList and getMaterialTypes, show up on both sides; null stays null.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setMaterialTypes(List<MaterialTypesEntity> materialTypes) {
            this.materialTypes = materialTypes;
        }

        public float getAllAmount() {
            return allAmount;
        }

        public float getAllMaterialCost() {
            return allMaterialCost;
        }

        public float getBasicFee() {
            return basicFee;
        }

        public int getBudgetMaterialNum() {
            return budgetMaterialNum;
        }

        public float getDesignFee() {
            return designFee;
        }

        public boolean isDesignFeeFlag() {
            return designFeeFlag;
        }

        public float getTotalCostFee() {
            return totalCostFee;
        }

        public int getWorkerNum() {
            return workerNum;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public List<MaterialTypesEntity> getMaterialTypes() {
            return materialTypes;
        }

        /**
         * One area row; areaCode and areaCodeDesc are separate strings, and nothing here checks
         * that they match.
         */
        public static class ListEntity implements Serializable{

            private long id;
            private String areaCode;
            private String areaCodeDesc;
            private String picUrl;
            private float areaCost;
            private String areaName;
            private float areaNum;
            /**
             * calFlag defaults to false, and this class never reads it, so its effect is decided
             * by the code that calls isCalFlag.
             */
            private boolean calFlag;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setAreaCodeDesc(String areaCodeDesc) {
                this.areaCodeDesc = areaCodeDesc;
            }

            public void setAreaCost(float areaCost) {
                this.areaCost = areaCost;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            /**
             * areaNum is a float field, but its only setter takes an int, so values set through it
             * are whole: setAreaNum(3) reads back as 3.0f.
             */
            public void setAreaNum(int areaNum) {
                this.areaNum = areaNum;
            }

            public void setCalFlag(boolean calFlag) {
                this.calFlag = calFlag;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getAreaCodeDesc() {
                return areaCodeDesc;
            }

            public float getAreaCost() {
                return areaCost;
            }

            public String getAreaName() {
                return areaName;
            }

            public float getAreaNum() {
                return areaNum;
            }

            public boolean isCalFlag() {
                return calFlag;
            }

            public long getId() {
                return id;
            }
        }

        /**
         * One material row with two separate float prices, price and materialPrice; neither is
         * derived from the other here.
         */
        public static class MaterialTypesEntity implements Serializable{

            private long id;
            private String name;
            private String picUrl;
            private float price;
            private float materialPrice;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public float getMaterialPrice() {
                return materialPrice;
            }

            public void setMaterialPrice(float materialPrice) {
                this.materialPrice = materialPrice;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public float getPrice() {
                return price;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

    }

    /**
     * A separate type from QuaryCallBackBean.StatusEntity despite identical fields, so an instance
     * of one can't be assigned to a variable of the other.
     */
    public static class StatusEntity implements Serializable{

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
