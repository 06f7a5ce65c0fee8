/*
 * Holds one line of an itemized budget for a demand: the room and service it belongs to, the
 * project item, and its unit price, quantity and total. It also holds labour, carrying, clearing
 * and material figures, plus acceptance and increase codes. The getters and setters only store and
 * return values, and no method derives the total from price and quantity, so callers keep those
 * fields consistent. updObject and needReCalcFlag carry an extra JSON payload and a recalculation
 * marker alongside the stored columns.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Budget implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 645519021949051626L;

	/**
	 * 分项预算id
	 */
	private Long id;

	/**
	 * 需求id
	 */
	private Long demandId;
	
	/**
	 * 房间id
	 */
	private Long demandAreaId;

	/**
	 * 一级分部
	 */
	private Integer levelFirst;

	/**
	 * 二级分部
	 */
	private Integer levelSecond;

	/**
	 * 项目id
	 */
	private Long projectItemId;

	/**
	 * 项目名称
	 */
	private String projectName;

	/**
	 * 单位
	 */
	private String unitCode;

	/**
	 * 单价
	 */
	private Float price;

	/**
	 * 工程量
	 */
	private Float quantity;

	/**
	 * 合价
	 */
	private Float amount;

	/**
	 * 每段工时
	 */
	private Float averageHours;

	/**
	 * 每次搬运
	 */
	private Float carryPrice;

	/**
	 * 每次清理
	 */
	private Float clearPrice;

	/**
	 * 验收情形
	 */
	private String acceptanceStatus;

	/**
	 * 甲方增项，1，是甲方工程量 0，不是甲方工程量，乙方增项
	 */
	private Integer crease;

	/**
	 * 施工备注
	 */
	private String remark;

	/**
	 * 工程状态
	 */
	private String workStatus;

	/**
	 * 创建时间
	 */
	@JSONField(format = "yyyy-MM-dd")
	private long createDate;

	/**
	 * 创建人
	 */
	private Long createMemberId;

	/**
	 * 是否确认为甲方增项，1，甲方增项 0，非甲方增项
	 */
	private Integer isConfirmCrease;

	/**
	 * 对应选标服务的id
	 */
	private Long demandServiceId;

	/**
	 * 验收级别
	 */
	private Integer acceptanceLevel;

	/**
	 * 材料费单价
	 */
	private Float materialPrice;

	/**
	 * 完成工程量时间
	 */
	private Float workCostTime;

	/**
	 * 工程库id
	 */
	private Integer projectLibaryStatus;
	
	/**
	 * 每个单位的数量
	 */
	private Float numPerUnit;
	
	/**是否是垃圾费*/
	private Integer rubFlag;
	
	/**展示名称*/
	private String showName;
	/**
	 * 分项预算总计JSON对象
	 */
	private JSONObject updObject;
	
	/**是否需要重新计算*/
	private Boolean needReCalcFlag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDemandId() {
		return demandId;
	}

	public void setDemandId(Long demandId) {
		this.demandId = demandId;
	}

	public Long getDemandAreaId() {
		return demandAreaId;
	}

	public void setDemandAreaId(Long demandAreaId) {
		this.demandAreaId = demandAreaId;
	}

	public Integer getLevelFirst() {
		return levelFirst;
	}

	public void setLevelFirst(Integer levelFirst) {
		this.levelFirst = levelFirst;
	}

	public Integer getLevelSecond() {
		return levelSecond;
	}

	public void setLevelSecond(Integer levelSecond) {
		this.levelSecond = levelSecond;
	}

	public Long getProjectItemId() {
		return projectItemId;
	}

	public void setProjectItemId(Long projectItemId) {
		this.projectItemId = projectItemId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	/**
	 * price and quantity are nullable Float values, so arithmetic on them must check for null
	 * first; unboxing a null Float throws NullPointerException.
	 */
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getQuantity() {
		return quantity;
	}

	public void setQuantity(Float quantity) {
		this.quantity = quantity;
	}

	public Float getAmount() {
		return amount;
	}

	/**
	 * Float keeps about seven significant decimal digits, so a total such as 1234567.89 is held as
	 * about 1234567.875.
	 */
	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Float getAverageHours() {
		return averageHours;
	}

	public void setAverageHours(Float averageHours) {
		this.averageHours = averageHours;
	}

	public Float getCarryPrice() {
		return carryPrice;
	}

	public void setCarryPrice(Float carryPrice) {
		this.carryPrice = carryPrice;
	}

	public Float getClearPrice() {
		return clearPrice;
	}

	public void setClearPrice(Float clearPrice) {
		this.clearPrice = clearPrice;
	}

	public String getAcceptanceStatus() {
		return acceptanceStatus;
	}

	public void setAcceptanceStatus(String acceptanceStatus) {
		this.acceptanceStatus = acceptanceStatus;
	}

	/**
	 * Returns the raw code, or null when it was never set; the Integer is not limited to 1 and 0.
	 */
	public Integer getCrease() {
		return crease;
	}

	public void setCrease(Integer crease) {
		this.crease = crease;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}

	/**
	 * Primitive long, so an unset creation time reads as 0 rather than null, unlike the boxed
	 * fields around it.
	 */
	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public Long getCreateMemberId() {
		return createMemberId;
	}

	public void setCreateMemberId(Long createMemberId) {
		this.createMemberId = createMemberId;
	}

	/**
	 * Kept apart from crease, and no setter keeps the two in step, so the two codes can differ.
	 */
	public Integer getIsConfirmCrease() {
		return isConfirmCrease;
	}

	public void setIsConfirmCrease(Integer isConfirmCrease) {
		this.isConfirmCrease = isConfirmCrease;
	}

	public Long getDemandServiceId() {
		return demandServiceId;
	}

	public void setDemandServiceId(Long demandServiceId) {
		this.demandServiceId = demandServiceId;
	}

	public Integer getAcceptanceLevel() {
		return acceptanceLevel;
	}

	public void setAcceptanceLevel(Integer acceptanceLevel) {
		this.acceptanceLevel = acceptanceLevel;
	}

	public Float getMaterialPrice() {
		return materialPrice;
	}

	public void setMaterialPrice(Float materialPrice) {
		this.materialPrice = materialPrice;
	}

	public Float getWorkCostTime() {
		return workCostTime;
	}

	public void setWorkCostTime(Float workCostTime) {
		this.workCostTime = workCostTime;
	}

	public Integer getProjectLibaryStatus() {
		return projectLibaryStatus;
	}

	public void setProjectLibaryStatus(Integer projectLibaryStatus) {
		this.projectLibaryStatus = projectLibaryStatus;
	}

	public Float getNumPerUnit() {
		return numPerUnit;
	}

	public void setNumPerUnit(Float numPerUnit) {
		this.numPerUnit = numPerUnit;
	}

	public Integer getRubFlag() {
		return rubFlag;
	}

	public void setRubFlag(Integer rubFlag) {
		this.rubFlag = rubFlag;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	/**
	 * Returns the stored fastjson JSONObject itself, not a copy, so changes the caller makes to it
	 * alter the state this budget holds.
	 */
	public JSONObject getUpdObject() {
		return updObject;
	}

	public void setUpdObject(JSONObject updObject) {
		this.updObject = updObject;
	}

	/**
	 * A boxed Boolean has three states: true, false, and null when it was never set. Using it
	 * directly in an if statement unboxes it and throws NullPointerException on null.
	 */
	public Boolean getNeedReCalcFlag() {
		return needReCalcFlag;
	}

	public void setNeedReCalcFlag(Boolean needReCalcFlag) {
		this.needReCalcFlag = needReCalcFlag;
	}
	
}
