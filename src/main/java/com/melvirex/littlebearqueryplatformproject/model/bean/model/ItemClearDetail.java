/*
 * Serializable record of one settlement line that ties together the ids of an order, a demand, a
 * demand service and its stage, work type and worker, and carries the money breakdown for that
 * line: total, assign percent and money, commission percent and money, should, discount and real
 * amounts. It also records the paying and receiving users by id and name, several date ranges, a
 * type and a status string. The class only stores values; no money field is computed from another
 * here, so callers must keep them consistent.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.Date;

public class ItemClearDetail implements Serializable{

	private static final long serialVersionUID = -7529246253353044856L;

	private Long id;
	
	private Long orderId;
	
	private Long demandId;
	
	private Long demandServiceId;
	
	private Long demandServiceStageId;
	
	private Long demandServiceWorkTypeId;
	
	private Long demandServiceWorkerId;
	
	private String itemStage;
	
	private String serviceContent;
	
	/**
	 * Every money field is a boxed Float: null until set and limited to about seven significant
	 * digits, so sums over many lines build up rounding error.
	 */
	private Float totalMoney;
	
	/**
	 * Stored as given; the class does not fix whether 20 percent is held as 20 or 0.2, and 1000 ×
	 * 0.2 gives 200 only on the fraction scale, so check the scale before multiplying by
	 * totalMoney.
	 */
	private Float assignPercent;
	
	private Float assignMoney;
	
	private Float commissionPercent;
	
	private Float commissionMoney;
	
	private Float shouldMoney;
	
	/**
	 * Plain string with no fixed set of values enforced here.
	 */
	private String type;
	
	private Long payUserId;
	
	/**
	 * Names are stored next to the ids rather than looked up from them, so they keep whatever text
	 * was set and can differ from the user's current name.
	 */
	private String payUserName;
	
	private Long receiveUserId;
	
	private String receiveUserName;
	
	/**
	 * The class does not check that beginTime precedes endTime, or afStartDate precedes afEndDate;
	 * either may also be null.
	 */
	private Date beginTime;
	
	private Date endTime;
	
	private Date afStartDate;
	
	private Date afEndDate;
	
	/**
	 * A Date here, while Follow stores its creation time as a primitive long.
	 */
	private Date createTime;
	
	private Long createUserId;
	
	/**
	 * Status string; the accessors keep this spelling as getStaus and setStaus, so mapping by
	 * property name must use it.
	 */
	private String staus;
	
	/**
	 * discountMoney and realMoney are independent of shouldMoney; nothing here subtracts one from
	 * another, so realMoney holds only what a caller sets.
	 */
	private Float discountMoney;
	
	private Float realMoney;
	
	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getDemandId() {
		return demandId;
	}

	public void setDemandId(Long demandId) {
		this.demandId = demandId;
	}

	public Long getDemandServiceId() {
		return demandServiceId;
	}

	public void setDemandServiceId(Long demandServiceId) {
		this.demandServiceId = demandServiceId;
	}

	public Long getDemandServiceStageId() {
		return demandServiceStageId;
	}

	public void setDemandServiceStageId(Long demandServiceStageId) {
		this.demandServiceStageId = demandServiceStageId;
	}

	public Long getDemandServiceWorkTypeId() {
		return demandServiceWorkTypeId;
	}

	public void setDemandServiceWorkTypeId(Long demandServiceWorkTypeId) {
		this.demandServiceWorkTypeId = demandServiceWorkTypeId;
	}

	public Long getDemandServiceWorkerId() {
		return demandServiceWorkerId;
	}

	public void setDemandServiceWorkerId(Long demandServiceWorkerId) {
		this.demandServiceWorkerId = demandServiceWorkerId;
	}

	public String getItemStage() {
		return itemStage;
	}

	public void setItemStage(String itemStage) {
		this.itemStage = itemStage;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public Float getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Float totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Float getAssignPercent() {
		return assignPercent;
	}

	public void setAssignPercent(Float assignPercent) {
		this.assignPercent = assignPercent;
	}

	public Float getAssignMoney() {
		return assignMoney;
	}

	public void setAssignMoney(Float assignMoney) {
		this.assignMoney = assignMoney;
	}

	public Float getCommissionPercent() {
		return commissionPercent;
	}

	public void setCommissionPercent(Float commissionPercent) {
		this.commissionPercent = commissionPercent;
	}

	public Float getCommissionMoney() {
		return commissionMoney;
	}

	public void setCommissionMoney(Float commissionMoney) {
		this.commissionMoney = commissionMoney;
	}

	public Long getPayUserId() {
		return payUserId;
	}

	public void setPayUserId(Long payUserId) {
		this.payUserId = payUserId;
	}

	public String getPayUserName() {
		return payUserName;
	}

	public void setPayUserName(String payUserName) {
		this.payUserName = payUserName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getReceiveUserId() {
		return receiveUserId;
	}

	public void setReceiveUserId(Long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public String getReceiveUserName() {
		return receiveUserName;
	}

	public void setReceiveUserName(String receiveUserName) {
		this.receiveUserName = receiveUserName;
	}

	public Float getShouldMoney() {
		return shouldMoney;
	}

	public void setShouldMoney(Float shouldMoney) {
		this.shouldMoney = shouldMoney;
	}

	public Float getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(Float discountMoney) {
		this.discountMoney = discountMoney;
	}

	public Float getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(Float realMoney) {
		this.realMoney = realMoney;
	}

	public Date getAfStartDate() {
		return afStartDate;
	}

	public void setAfStartDate(Date afStartDate) {
		this.afStartDate = afStartDate;
	}

	public Date getAfEndDate() {
		return afEndDate;
	}

	public void setAfEndDate(Date afEndDate) {
		this.afEndDate = afEndDate;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public String getStaus() {
		return staus;
	}

	public void setStaus(String staus) {
		this.staus = staus;
	}
}
