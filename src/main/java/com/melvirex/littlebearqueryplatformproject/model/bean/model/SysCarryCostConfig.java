/*
 * Holds one system-wide carrying-cost configuration keyed by a work type code. It carries the same
 * twelve distance, elevator and stairs tier fields as ShopMaterialCarryBaseData, plus a flat
 * price, the project item it belongs to (id and name), a String unit code and an Integer carry
 * calculation unit. Values are only stored and returned. Nothing in the class derives one field
 * from another or checks that the tiers agree with each other or with the flat price.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class SysCarryCostConfig implements Serializable {
	/**
	 * The explicit serialVersionUID keeps stored serialized forms readable across compatible
	 * changes, such as an added field; removing or retyping a field here would make existing
	 * copies unreadable.
	 */
	private static final long serialVersionUID = -5678339180799437053L;
	private Long id;
	private String workTypeCode; //工种编码

	/**
	 * Both price and the tier fields below can be set on the same object; nothing here makes them
	 * exclusive or picks one over the other.
	 */
	private Float price; // 直接配置加价阶段价格
	private Float startDistance; //起步距离
	private Float startPrice;// 起步价格
	private Float stageDistance; //加价起步阶段
	private Float stagePrice;// 加价阶段价格

	/**
	 * Floor limits and increment counts are Integer, prices Float, and all are boxed, so any of
	 * them may be null when a record leaves it unset.
	 */
	private Integer elevatorCount; //电梯楼梯楼层界限
	private Float elevatorPrice; //电梯楼梯阶段价格
	private Integer stairsCount;
	private Float stairsPrice;

	private Float elevatorIncrPrice; //电梯楼梯加价阶段价格
	private Integer elevatorIncrCount;
	private Float stairsIncrPrice;
	private Integer stairsIncrCount;

	/**
	 * projectItemName is stored next to projectItemId rather than looked up from it, so the two
	 * can diverge if only one setter is called.
	 */
	private Long projectItemId;
	private String projectItemName;
	private String unitCode;    //计量单位
	/**
	 * carryCalUnit is an Integer code kept apart from the String unitCode; this class gives
	 * neither value any meaning or range.
	 */
	private Integer carryCalUnit;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Float getStartDistance() {
		return startDistance;
	}

	public void setStartDistance(Float startDistance) {
		this.startDistance = startDistance;
	}

	public Float getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(Float startPrice) {
		this.startPrice = startPrice;
	}

	public Float getStageDistance() {
		return stageDistance;
	}

	public void setStageDistance(Float stageDistance) {
		this.stageDistance = stageDistance;
	}

	public Float getStagePrice() {
		return stagePrice;
	}

	public void setStagePrice(Float stagePrice) {
		this.stagePrice = stagePrice;
	}

	public Integer getElevatorCount() {
		return elevatorCount;
	}

	public void setElevatorCount(Integer elevatorCount) {
		this.elevatorCount = elevatorCount;
	}

	public Float getElevatorPrice() {
		return elevatorPrice;
	}

	public void setElevatorPrice(Float elevatorPrice) {
		this.elevatorPrice = elevatorPrice;
	}

	public Integer getStairsCount() {
		return stairsCount;
	}

	public void setStairsCount(Integer stairsCount) {
		this.stairsCount = stairsCount;
	}

	public Float getStairsPrice() {
		return stairsPrice;
	}

	public void setStairsPrice(Float stairsPrice) {
		this.stairsPrice = stairsPrice;
	}

	public Float getElevatorIncrPrice() {
		return elevatorIncrPrice;
	}

	public void setElevatorIncrPrice(Float elevatorIncrPrice) {
		this.elevatorIncrPrice = elevatorIncrPrice;
	}

	public Integer getElevatorIncrCount() {
		return elevatorIncrCount;
	}

	public void setElevatorIncrCount(Integer elevatorIncrCount) {
		this.elevatorIncrCount = elevatorIncrCount;
	}

	public Float getStairsIncrPrice() {
		return stairsIncrPrice;
	}

	public void setStairsIncrPrice(Float stairsIncrPrice) {
		this.stairsIncrPrice = stairsIncrPrice;
	}

	public Integer getStairsIncrCount() {
		return stairsIncrCount;
	}

	public void setStairsIncrCount(Integer stairsIncrCount) {
		this.stairsIncrCount = stairsIncrCount;
	}

	public Long getProjectItemId() {
		return projectItemId;
	}

	public void setProjectItemId(Long projectItemId) {
		this.projectItemId = projectItemId;
	}

	public String getProjectItemName() {
		return projectItemName;
	}

	public void setProjectItemName(String projectItemName) {
		this.projectItemName = projectItemName;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public Integer getCarryCalUnit() {
		return carryCalUnit;
	}

	public void setCarryCalUnit(Integer carryCalUnit) {
		this.carryCalUnit = carryCalUnit;
	}
}
