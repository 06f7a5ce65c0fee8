/*
 * Serializable record that assigns a member, by id, to a demand service work type, together with
 * the money allotted to that member and a confirmation flag.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class DemandServiceWorker implements Serializable{
	private static final long serialVersionUID = -4146890133934872451L;
	private Long id;
	private Long demandServiceWorkTypeId;
	private Long memberId;
	/**
	 * Double here, while DemandServiceWorkType keeps its price as Float, so arithmetic mixing the
	 * two widens the Float to double.
	 */
	private Double allotMoney;
	/**
	 * Boxed Integer flag: it is null until set, so unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer isConfirm;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDemandServiceWorkTypeId() {
		return demandServiceWorkTypeId;
	}
	public void setDemandServiceWorkTypeId(Long demandServiceWorkTypeId) {
		this.demandServiceWorkTypeId = demandServiceWorkTypeId;
	}
	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public Double getAllotMoney() {
		return allotMoney;
	}
	public void setAllotMoney(Double allotMoney) {
		this.allotMoney = allotMoney;
	}
	public Integer getIsConfirm() {
		return isConfirm;
	}
	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}
	
}
