/*
 * Holds one material line of a project item as a flat set of wrapper-typed and string fields, each
 * with a getter and setter that store and return it unchanged. The fields cover identity, naming
 * and specs, quantity and pricing, units, carrying and packing, brand and model, shop data and
 * links. No method computes anything, so any total built from amount, price or attritionRate is
 * worked out by the caller.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import java.io.Serializable;

/** A material of a project item, as the project library lists it. */
public class ProjectMaterialVO implements Serializable {

    /**
     * Every numeric field is a wrapper (Long, Integer or Float), so an unset value reads null, and
     * unboxing one into a primitive before it is set throws NullPointerException.
     */
    private Long id;
    private Integer materialType;
    private Long categoryId;
    private Long materialId;
    private String materialName;
    /**
     * materialNorms and norms are separate strings; setting one leaves the other untouched.
     */
    private String materialNorms;
    private String projectName;
    private String norms;
    /**
     * amount, price and attritionRate are single-precision Float, holding about seven significant
     * digits, so sums over many lines can drift when a caller totals them.
     */
    private Float amount;
    /**
     * formula and conditions are plain text; nothing in this class parses or evaluates them.
     */
    private String formula;
    private String conditions;
    private Float price;
    private Float attritionRate;
    /**
     * unit and salesUnit each sit beside a matching name field; each pair is set separately, so
     * nothing here keeps a value and its name in step.
     */
    private String unit;
    private String unitName;
    private String salesUnit;
    private String salesUnitName;
    /**
     * carryType, hasCarryFee, shopStatus and isIncludeInstall are Integer rather than boolean, and
     * their values are stored as given with no range check.
     */
    private Integer carryType;
    private Integer hasCarryFee;
    /**
     * packingWeight and packingVolume are Float and read null when not set.
     */
    private Float packingWeight;
    private Float packingVolume;
    private String brand;
    private String modelNumber;
    /**
     * shopId, shopName and shopStatus are independent fields; setting shopId does not fill in the
     * name or status.
     */
    private Long shopId;
    private String shopName;
    private Integer shopStatus;
    private Integer isIncludeInstall;
    private String picUrl;
    /**
     * jd_url keeps its underscore, so its accessors are getJd_url and setJd_url.
     */
    private String jd_url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMaterialType() {
        return materialType;
    }

    public void setMaterialType(Integer materialType) {
        this.materialType = materialType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialNorms() {
        return materialNorms;
    }

    public void setMaterialNorms(String materialNorms) {
        this.materialNorms = materialNorms;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getAttritionRate() {
        return attritionRate;
    }

    public void setAttritionRate(Float attritionRate) {
        this.attritionRate = attritionRate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getSalesUnitName() {
        return salesUnitName;
    }

    public void setSalesUnitName(String salesUnitName) {
        this.salesUnitName = salesUnitName;
    }

    public Integer getCarryType() {
        return carryType;
    }

    public void setCarryType(Integer carryType) {
        this.carryType = carryType;
    }

    public Integer getHasCarryFee() {
        return hasCarryFee;
    }

    public void setHasCarryFee(Integer hasCarryFee) {
        this.hasCarryFee = hasCarryFee;
    }

    public Float getPackingWeight() {
        return packingWeight;
    }

    public void setPackingWeight(Float packingWeight) {
        this.packingWeight = packingWeight;
    }

    public Float getPackingVolume() {
        return packingVolume;
    }

    public void setPackingVolume(Float packingVolume) {
        this.packingVolume = packingVolume;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(Integer shopStatus) {
        this.shopStatus = shopStatus;
    }

    /**
     * Returns the Integer field directly, so a null result means the value was never set.
     */
    public Integer getIsIncludeInstall() {
        return isIncludeInstall;
    }

    public void setIsIncludeInstall(Integer isIncludeInstall) {
        this.isIncludeInstall = isIncludeInstall;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJd_url() {
        return jd_url;
    }

    public void setJd_url(String jd_url) {
        this.jd_url = jd_url;
    }
}
