/*
 * Holds a two-part result: a DataEntity carrying a Demand, a service id, a url and a list of
 * SubDemandEntity records, plus a StatusEntity with a numeric code and message. Every class is a
 * plain mutable holder. Setters store what they receive and getters return it, with nothing
 * validated, copied or derived. Any field left unset keeps its Java default: null for objects, 0
 * for numbers. All nested classes are static and Serializable, so each can be created and
 * serialized without an outer instance.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it and blocks reading objects serialized under the earlier
 * shape.
 */
public class QuaryCallBackBean implements Serializable{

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
         * Serializing a DataEntity succeeds only if the Demand held here is null or itself
         * serializable; otherwise Java serialization throws NotSerializableException.
         */
        private Demand demand;
        /**
         * Kept as a String here, unlike the Long used for the same name in
         * QuaryStatementCallBackBean.DataEntity, so values can't move between the two beans
         * without conversion.
         */
        private String demandServiceId;
        private String url;
        private List<SubDemandEntity> subDemand;

        public void setDemand(Demand demand) {
            this.demand = demand;
        }

        public String getDemandServiceId() {
            return demandServiceId;
        }

        public void setDemandServiceId(String demandServiceId) {
            this.demandServiceId = demandServiceId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Stores the caller's list itself, so later changes to that list, and changes made through
         * getSubDemand, are seen by both sides; passing null makes getSubDemand return null.
         */
        public void setSubDemand(List<SubDemandEntity> subDemand) {
            this.subDemand = subDemand;
        }

        public Demand getDemand() {
            return demand;
        }

        public String getUrl() {
            return url;
        }

        public List<SubDemandEntity> getSubDemand() {
            return subDemand;
        }

        /**
         * Holds room counts and floor with the same flag fields as SubDemandEntity, but no id,
         * creator or date; only acreage is a float.
         */
        public static class DemandEntity implements Serializable{


            private float acreage;
            private int balCony;
            private int bedRoom;
            private int floor;
            private int hasLift;
            private int isNewHouse;
            private int kitChen;
            private int livingRoom;
            private int toilet;

            /**
             * The int argument is widened into the float field, so a value set here is always
             * whole: setAcreage(85) makes getAcreage return 85.0f, and a fractional area can't
             * pass through this setter.
             */
            public void setAcreage(int acreage) {
                this.acreage = acreage;
            }

            public void setBalCony(int balCony) {
                this.balCony = balCony;
            }

            public void setBedRoom(int bedRoom) {
                this.bedRoom = bedRoom;
            }


            public void setFloor(int floor) {
                this.floor = floor;
            }

            /**
             * hasLift and isNewHouse are plain ints with no range check, so any value is stored
             * and returned unchanged.
             */
            public void setHasLift(int hasLift) {
                this.hasLift = hasLift;
            }


            public void setIsNewHouse(int isNewHouse) {
                this.isNewHouse = isNewHouse;
            }


            public void setKitChen(int kitChen) {
                this.kitChen = kitChen;
            }

            public void setLivingRoom(int livingRoom) {
                this.livingRoom = livingRoom;
            }

            public void setToilet(int toilet) {
                this.toilet = toilet;
            }

            public float getAcreage() {
                return acreage;
            }

            public int getBalCony() {
                return balCony;
            }

            public int getBedRoom() {
                return bedRoom;
            }



            public int getFloor() {
                return floor;
            }

            public int getHasLift() {
                return hasLift;
            }


            public int getIsNewHouse() {
                return isNewHouse;
            }

            public int getKitChen() {
                return kitChen;
            }

            public int getLivingRoom() {
                return livingRoom;
            }

            public int getToilet() {
                return toilet;
            }
        }

        /**
         * One record of the subDemand list. Unlike DemandEntity, it keeps acreage as an int and
         * adds an id, a creator id, a house type and a creation date.
         */
        public static class SubDemandEntity implements Serializable{


            private int acreage;
            private int balCony;
            private int bedRoom;
            /**
             * The date is kept as raw text with no parsing or format check, so its format is
             * whatever the setter received.
             */
            private String createDate;
            private long creatorId;
            private int floor;
            private int hasLift;
            private String houseType;
            /**
             * id and creatorId default to 0 when never set, so a 0 can't be told apart from a
             * missing value.
             */
            private long id;
            private int isNewHouse;
            private int kitChen;
            private int livingRoom;
            private int toilet;

            public void setAcreage(int acreage) {
                this.acreage = acreage;
            }

            public void setBalCony(int balCony) {
                this.balCony = balCony;
            }

            public void setBedRoom(int bedRoom) {
                this.bedRoom = bedRoom;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCreatorId(long creatorId) {
                this.creatorId = creatorId;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public void setHasLift(int hasLift) {
                this.hasLift = hasLift;
            }

            public void setHouseType(String houseType) {
                this.houseType = houseType;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIsNewHouse(int isNewHouse) {
                this.isNewHouse = isNewHouse;
            }



            public void setKitChen(int kitChen) {
                this.kitChen = kitChen;
            }

            public void setLivingRoom(int livingRoom) {
                this.livingRoom = livingRoom;
            }

            public void setToilet(int toilet) {
                this.toilet = toilet;
            }

            public int getAcreage() {
                return acreage;
            }

            public int getBalCony() {
                return balCony;
            }

            public int getBedRoom() {
                return bedRoom;
            }

            public String getCreateDate() {
                return createDate;
            }

            public long getCreatorId() {
                return creatorId;
            }

            public int getFloor() {
                return floor;
            }

            public int getHasLift() {
                return hasLift;
            }

            public String getHouseType() {
                return houseType;
            }

            public long getId() {
                return id;
            }

            public int getIsNewHouse() {
                return isNewHouse;
            }


            public int getKitChen() {
                return kitChen;
            }

            public int getLivingRoom() {
                return livingRoom;
            }

            public int getToilet() {
                return toilet;
            }
        }
    }

    public static class StatusEntity implements Serializable{

        /**
         * code is 0 and msg is null until the setters run; this class attaches no meaning to any
         * particular code.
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
