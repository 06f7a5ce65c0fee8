/*
 * Serializable bean describing one design solution attached to a demand service: descriptive
 * strings such as name, house type, concept, style, color, idea and areas, sale data such as
 * price, sale price and sale and mould flags, counters, dates and a list of DemandArea objects. It
 * mixes boxed and primitive fields: the boxed ones (ids, area, isConfirm, delFlag) start as null,
 * while the int and float ones start at 0, so a fresh instance reads as unpublished and not on
 * sale, with zero counts. Setters store the given Date and List references directly.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DesignSolution implements Serializable {
	private static final long serialVersionUID = -8343087456034900158L;
	private Long id;
	private Long demandServiceId;
	private String name;
	private String houseType;
	private String conceptName;
	/**
	 * Whole-number Integer, kept apart from the free-text areas string and from demandAreaList;
	 * nothing in this class keeps the three consistent.
	 */
	private Integer area;
	private String style;
	private String color;
    private Integer isConfirm;
	private Long webUserId;
	private Date createDate;
	private Integer delFlag;
	private String designIdea;
	/**
	 * Primitive int flags cannot hold null, so an unset value cannot be told apart from an
	 * explicit 0.
	 */
	private int isPublished;
	private int picCount;
	private String titlePageUrl;
	/**
	 * price and salePrice are independent floats; setting one never changes the other, so code
	 * that needs the actual selling price must set salePrice itself.
	 */
	private float price;
	private int isOfferMould;
	private int isSale;
	private Date confirmDate;
	private String areas;
	/**
	 * Null until set; the setter stores the caller's list, so later changes made through that list
	 * show up here.
	 */
	private List<DemandArea> demandAreaList;
	private float salePrice;//设置真实销售的价格使用
	/**
	 * Plain int counters: an increment past Integer.MAX_VALUE wraps to a negative number.
	 */
	private int collectCount;
	private int browserCount;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDemandServiceId() {
		return demandServiceId;
	}
	public void setDemandServiceId(Long demandServiceId) {
		this.demandServiceId = demandServiceId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getHouseType() {
		return houseType;
	}
	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}
	public String getConceptName() {
		return conceptName;
	}
	public void setConceptName(String conceptName) {
		this.conceptName = conceptName;
	}
	public Integer getArea() {
		return area;
	}
	public void setArea(Integer area) {
		this.area = area;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public Integer getIsConfirm() {
		return isConfirm;
	}
	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}
	public Long getWebUserId() {
		return webUserId;
	}
	public void setWebUserId(Long webUserId) {
		this.webUserId = webUserId;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Integer getDelFlag() {
		return delFlag;
	}
	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}
	public String getDesignIdea() {
		return designIdea;
	}
	public void setDesignIdea(String designIdea) {
		this.designIdea = designIdea;
	}
	public int getIsPublished() {
		return isPublished;
	}
	public void setIsPublished(int isPublished) {
		this.isPublished = isPublished;
	}
	public int getPicCount() {
		return picCount;
	}
	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

    public String getTitlePageUrl() {
		return titlePageUrl;
	}
	public void setTitlePageUrl(String titlePageUrl) {
		this.titlePageUrl = titlePageUrl;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public int getIsOfferMould() {
		return isOfferMould;
	}
	public void setIsOfferMould(int isOfferMould) {
		this.isOfferMould = isOfferMould;
	}
	public int getIsSale() {
		return isSale;
	}
	public void setIsSale(int isSale) {
		this.isSale = isSale;
	}
	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this bean's value.
	 */
	public Date getConfirmDate() {
		return confirmDate;
	}
	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}
	public List<DemandArea> getDemandAreaList() {
		return demandAreaList;
	}
	public void setDemandAreaList(List<DemandArea> demandAreaList) {
		this.demandAreaList = demandAreaList;
	}
	public float getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}
	public int getCollectCount() {
		return collectCount;
	}
	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
	public int getBrowserCount() {
		return browserCount;
	}
	public void setBrowserCount(int browserCount) {
		this.browserCount = browserCount;
	}
	public String getAreas() {
		return areas;
	}
	public void setAreas(String areas) {
		this.areas = areas;
	}
	
}
