/*
 * Holds one decoration demand record as plain fields, each with a getter and a setter. Three
 * static nested Serializable classes cover house pictures, house-type pictures and favourite
 * styles, and the record keeps them in typed lists. Many values come in pairs of a raw value and a
 * readable text, such as hasLift and hasLiftDesc. The class never derives one from the other, so
 * whoever fills it must set both. It has no logic besides storing and returning values, and it
 * implements Serializable so an instance can be passed whole wherever Java serialization is used.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 该类的实例对象是用来描述装修讯息的一些信息的
 */

public class DecorateDetailBean  implements Serializable{

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field makes previously serialized instances fail to load.
     */
    private String address;//地址
    private String area;//所在市
    private long creatorId;
    /**
     * Room counts, acreage, floor and the flag values are primitive ints, so an unset value reads
     * as 0 and never as null, and callers cannot tell 0 from missing.
     */
    private int balCony;
    private int bedRoom;
    private int acreage;
    /**
     * Raw counterpart of isNewHouseDesc; the two are stored independently and nothing keeps them
     * in agreement.
     */
    private int isNewHouse;
    private int kitChen;
    private String demandTypeDesc;//需求类型
    /**
     * Dates are kept as raw strings with no parsing or format check, so any text set here is
     * returned unchanged.
     */
    private String createDate;
    private String proprietorName;//业主姓名
    private String remark;//需求描述
    private String hasLiftDesc;//是否有电梯
    private String budget;
    private String businessArea;
    private int delFlag;
    private String contact;//联系人
    private String spaceType;
    private String communityName;//小区
    private String tel;
    private String sexDesc;//联系人性别
    private String status;
    /**
     * demandType and demandTypeDesc are both Strings set separately, like spaceType, houseType,
     * budget and sex with their Desc fields.
     */
    private String demandType;
    /**
     * id and creatorId are long, while the nested entities link back through a demandId whose
     * setter takes an int in two of the three classes.
     */
    private long id;
    private String houseType;
    private String startDate;
    private int floor;
    private String areaDesc;//市名字
    private String isNewHouseDesc;//是否新房 新旧
    private int toilet;
    private String houseTypeDesc;//房屋类型
    private int livingRoom;
    private int hasLift;
    private String bussinessAreaDesc;
    private String spaceTypeDesc;

    private String endDate;
    /**
     * projectStatus is an int kept beside the String status and the readable projStatusName, and
     * none of them is computed from another here.
     */
    private int projectStatus;
    private String sex;
    private String projStatusName;
    private String budgetDesc;
    /**
     * The element type is left open, so readers must cast each element, and Java serialization of
     * this field succeeds only if the list and its elements are Serializable at run time.
     */
    private List<?> demandAboutPics;
    /**
     * Null until set, and the setters keep the caller's list reference rather than a copy.
     */
    private List<DemandHousePictureEntity> demandHousePicture;//效果图列表
    private List<DemandHouseTypePictureEntity> demandHouseTypePicture;//户型图列表
    private List<DemandFavoriteStyleEntity> demandFavoriteStyle;//风格列表

    /**
     * Each setter just assigns, with no null check or validation, so null or empty strings pass
     * straight through to the getters.
     */
    public void setBussinessAreaDesc(String bussinessAreaDesc) {
        this.bussinessAreaDesc = bussinessAreaDesc;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up in this
     * bean.
     */
    public void setDemandFavoriteStyle(List<DemandFavoriteStyleEntity> demandFavoriteStyle) {
        this.demandFavoriteStyle = demandFavoriteStyle;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public void setProjStatusName(String projStatusName) {
        this.projStatusName = projStatusName;
    }

    public void setBedRoom(int bedRoom) {
        this.bedRoom = bedRoom;
    }

    /**
     * Does not touch isNewHouseDesc, which must be set on its own to keep the pair consistent.
     */
    public void setIsNewHouse(int isNewHouse) {
        this.isNewHouse = isNewHouse;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setAcreage(int acreage) {
        this.acreage = acreage;
    }

    public void setKitChen(int kitChen) {
        this.kitChen = kitChen;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setProprietorName(String proprietorName) {
        this.proprietorName = proprietorName;
    }

    /**
     * Any long is accepted, including 0, which is also the value of an id that was never set.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setLivingRoom(int livingRoom) {
        this.livingRoom = livingRoom;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setDemandHousePicture(List<DemandHousePictureEntity> demandHousePicture) {
        this.demandHousePicture = demandHousePicture;
    }

    public void setSexDesc(String sexDesc) {
        this.sexDesc = sexDesc;
    }

    public void setHasLift(int hasLift) {
        this.hasLift = hasLift;
    }

    public void setHouseTypeDesc(String houseTypeDesc) {
        this.houseTypeDesc = houseTypeDesc;
    }

    public void setHasLiftDesc(String hasLiftDesc) {
        this.hasLiftDesc = hasLiftDesc;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDemandTypeDesc(String demandTypeDesc) {
        this.demandTypeDesc = demandTypeDesc;
    }

    public void setBalCony(int balCony) {
        this.balCony = balCony;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setDemandHouseTypePicture(List<DemandHouseTypePictureEntity> demandHouseTypePicture) {
        this.demandHouseTypePicture = demandHouseTypePicture;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public void setBudgetDesc(String budgetDesc) {
        this.budgetDesc = budgetDesc;
    }

    public void setIsNewHouseDesc(String isNewHouseDesc) {
        this.isNewHouseDesc = isNewHouseDesc;
    }

    /**
     * Accepts a list of any element type, and nothing checks what it contains.
     */
    public void setDemandAboutPics(List<?> demandAboutPics) {
        this.demandAboutPics = demandAboutPics;
    }

    public void setSpaceTypeDesc(String spaceTypeDesc) {
        this.spaceTypeDesc = spaceTypeDesc;
    }

    /**
     * Stores any int; this class attaches no meaning to particular values.
     */
    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Getters return fields as stored, with no defaults, so a String that was never set comes back
     * null.
     */
    public String getBussinessAreaDesc() {
        return bussinessAreaDesc;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getBudget() {
        return budget;
    }

    /**
     * Returns the live list held by the bean, so adding or removing items through it changes this
     * record.
     */
    public List<DemandFavoriteStyleEntity> getDemandFavoriteStyle() {
        return demandFavoriteStyle;
    }

    public String getSex() {
        return sex;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public String getProjStatusName() {
        return projStatusName;
    }

    /**
     * Returns 0 when no count was set, the same as the other int getters.
     */
    public int getBedRoom() {
        return bedRoom;
    }

    public int getIsNewHouse() {
        return isNewHouse;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getAcreage() {
        return acreage;
    }

    public int getKitChen() {
        return kitChen;
    }

    public String getContact() {
        return contact;
    }

    public String getProprietorName() {
        return proprietorName;
    }

    public long getId() {
        return id;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public int getLivingRoom() {
        return livingRoom;
    }

    public String getArea() {
        return area;
    }

    public int getToilet() {
        return toilet;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public List<DemandHousePictureEntity> getDemandHousePicture() {
        return demandHousePicture;
    }

    public String getSexDesc() {
        return sexDesc;
    }

    public int getHasLift() {
        return hasLift;
    }

    public String getHouseTypeDesc() {
        return houseTypeDesc;
    }

    public String getHasLiftDesc() {
        return hasLiftDesc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getDemandTypeDesc() {
        return demandTypeDesc;
    }

    public int getBalCony() {
        return balCony;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public List<DemandHouseTypePictureEntity> getDemandHouseTypePicture() {
        return demandHouseTypePicture;
    }

    public int getFloor() {
        return floor;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDemandType() {
        return demandType;
    }

    public String getBudgetDesc() {
        return budgetDesc;
    }

    public String getIsNewHouseDesc() {
        return isNewHouseDesc;
    }

    /**
     * The element type is unknown here, so each item needs a cast or an instanceof check before
     * use.
     */
    public List<?> getDemandAboutPics() {
        return demandAboutPics;
    }

    public String getSpaceTypeDesc() {
        return spaceTypeDesc;
    }

    public int getDelFlag() {
        return delFlag;
    }

    /**
     * Static, so an entity holds no reference to an outer DecorateDetailBean and can be created
     * and serialized on its own.
     */
    public static class DemandHouseTypePictureEntity implements Serializable {

        private long demandId;
        private String picName;
        private long id;
        private String url;

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Takes an int that widens into the long field, so only ids within int range can be set
         * this way, while the getter returns a long.
         */
        public void setDemandId(int demandId) {
            this.demandId = demandId;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getId() {
            return id;
        }

        public long getDemandId() {
            return demandId;
        }

        public String getPicName() {
            return picName;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Same shape as DemandHouseTypePictureEntity but a separate type, so house pictures and
     * house-type pictures can't be mixed in each other's typed lists.
     */
    public static class DemandHousePictureEntity implements Serializable {

        private long demandId;
        private String picName;
        private long id;
        private String url;

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Also takes an int, widened to long as in the house-type picture setter.
         */
        public void setDemandId(int demandId) {
            this.demandId = demandId;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getId() {
            return id;
        }

        public long getDemandId() {
            return demandId;
        }

        public String getPicName() {
            return picName;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Unlike the two picture entities, it holds a style code and its text instead of a picture
     * name and url.
     */
    public static class DemandFavoriteStyleEntity implements Serializable {

        private long id;
        private long demandId;
        private String decorationStyleCode;
        private String styleDesc;

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Takes a long directly, so the full long range of demand ids can be stored here.
         */
        public void setDemandId(long demandId) {
            this.demandId = demandId;
        }

        public void setDecorationStyleCode(String decorationStyleCode) {
            this.decorationStyleCode = decorationStyleCode;
        }

        public void setStyleDesc(String styleDesc) {
            this.styleDesc = styleDesc;
        }

        /**
         * Returns 0 for an entity whose id was never set.
         */
        public long getId() {
            return id;
        }

        public long getDemandId() {
            return demandId;
        }

        public String getDecorationStyleCode() {
            return decorationStyleCode;
        }

        public String getStyleDesc() {
            return styleDesc;
        }
    }
}
