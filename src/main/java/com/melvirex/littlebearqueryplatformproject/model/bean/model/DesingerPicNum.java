/*
 * Serializable record of per-space counts keyed by a provider type apply id and a house type
 * string, with the same room and document count fields as DesingerApplyPicNum plus a service fee
 * and an extra service fee. Counts are boxed Integers and fees are boxed Floats, so each reads
 * null until set. The class stores values only and never derives the fees from the counts.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class DesingerPicNum implements Serializable{
	private static final long serialVersionUID = -6289794980612174105L;
	private Long id;
	private Long providerTypeApplyId;
	/**
	 * Free-form string; this class does not check its format or tie it to the count fields.
	 */
	private String houseType;
	/**
	 * The field spelling is kept as it stands, and the getBeedroom and setBeedroom accessors
	 * follow it.
	 */
	private Integer beedroom	;//卧室
	private Integer parlour	;//客厅
	private Integer kitchen	;//厨房
	private Integer washroom	;//卫生间
	private Integer balcony	;//阳台
	private Integer others	;//其它空间
	private Integer meterHouse	;//表格间
	private Integer materialList	;//主材表
	private Integer homeProjList	;//家庭性项目清单
	private Integer costFeeList	;//费用清单
	/**
	 * Float fees are binary approximations: 0.1f widened to double becomes 0.10000000149011612, so
	 * totals built from these values can show small rounding tails.
	 */
	private Float serviceFee;
	/**
	 * Kept separate from serviceFee; the class never adds the two, so any combined fee must be
	 * computed by the caller.
	 */
	private Float extraServiceFee;
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getProviderTypeApplyId() {
		return providerTypeApplyId;
	}
	public void setProviderTypeApplyId(Long providerTypeApplyId) {
		this.providerTypeApplyId = providerTypeApplyId;
	}
	public Integer getBeedroom() {
		return beedroom;
	}
	public void setBeedroom(Integer beedroom) {
		this.beedroom = beedroom;
	}
	public Integer getParlour() {
		return parlour;
	}
	public void setParlour(Integer parlour) {
		this.parlour = parlour;
	}
	public Integer getKitchen() {
		return kitchen;
	}
	public void setKitchen(Integer kitchen) {
		this.kitchen = kitchen;
	}
	public Integer getWashroom() {
		return washroom;
	}
	public void setWashroom(Integer washroom) {
		this.washroom = washroom;
	}
	public Integer getBalcony() {
		return balcony;
	}
	public void setBalcony(Integer balcony) {
		this.balcony = balcony;
	}
	public Integer getOthers() {
		return others;
	}
	public void setOthers(Integer others) {
		this.others = others;
	}
	public Integer getMeterHouse() {
		return meterHouse;
	}
	public void setMeterHouse(Integer meterHouse) {
		this.meterHouse = meterHouse;
	}
	public Integer getMaterialList() {
		return materialList;
	}
	public void setMaterialList(Integer materialList) {
		this.materialList = materialList;
	}
	public Integer getHomeProjList() {
		return homeProjList;
	}
	public void setHomeProjList(Integer homeProjList) {
		this.homeProjList = homeProjList;
	}
	public Integer getCostFeeList() {
		return costFeeList;
	}
	public void setCostFeeList(Integer costFeeList) {
		this.costFeeList = costFeeList;
	}
	public String getHouseType() {
		return houseType;
	}
	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}
	public Float getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(Float serviceFee) {
		this.serviceFee = serviceFee;
	}
	public Float getExtraServiceFee() {
		return extraServiceFee;
	}
	public void setExtraServiceFee(Float extraServiceFee) {
		this.extraServiceFee = extraServiceFee;
	}
}
