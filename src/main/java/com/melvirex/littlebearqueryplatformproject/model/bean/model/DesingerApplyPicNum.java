/*
 * Serializable record of per-space counts tied to a demand service by id, with one Integer for
 * each room kind and each document kind noted in the field comments. Every count is boxed, so null
 * means not given while 0 is an explicit zero. Code that adds the counts must handle null first.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class DesingerApplyPicNum implements Serializable{
	private static final long serialVersionUID = 1174001434735258879L;
	private Long id;
	private Long demandServiceId;
	/**
	 * The field spelling is used as it stands; the accessors follow it as getBeedroom and
	 * setBeedroom, so any mapping by property name must use that spelling too.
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
	/**
	 * Summing the counts unboxes each one: with beedroom 3, parlour 1 and kitchen null, 3 + 1 +
	 * kitchen throws NullPointerException rather than giving 4, so default nulls to 0 before
	 * adding.
	 */
	private Integer costFeeList	;//费用清单
	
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
	
	
}
