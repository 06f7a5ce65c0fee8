/*
 * Serializable record for one work type within a demand service stage: it refers to the stage by
 * id, names the work type by a string code, and holds a price, a discount and an assign flag. The
 * class only stores values and computes nothing from price and discount.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class DemandServiceWorkType implements Serializable{
	private static final long serialVersionUID = -7348597862188236025L;
	private Long id;
	private Long demandServiceStageId;
	private String workTypeCode;
	private Float price;
	private Float discount;
	/**
	 * An Integer rather than a boolean, so it can be null when unset as well as hold any integer a
	 * caller stores.
	 */
	private Integer isAssign;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDemandServiceStageId() {
		return demandServiceStageId;
	}
	public void setDemandServiceStageId(Long demandServiceStageId) {
		this.demandServiceStageId = demandServiceStageId;
	}
	public String getWorkTypeCode() {
		return workTypeCode;
	}
	public void setWorkTypeCode(String workTypeCode) {
		this.workTypeCode = workTypeCode;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Float getDiscount() {
		return discount;
	}
	public void setDiscount(Float discount) {
		this.discount = discount;
	}
	public Integer getIsAssign() {
		return isAssign;
	}
	public void setIsAssign(Integer isAssign) {
		this.isAssign = isAssign;
	}
}
