/*
 * Holds one material's carrying-charge parameters, keyed by material id. They fall into three
 * groups: a distance tier with a start distance, a start price, a stage distance and a stage
 * price; an elevator and a stairs floor limit, each with its price; and an elevator and a stairs
 * increment count, each with its increment price. The class only stores and returns these values.
 * It derives no field from another and checks no ranges, so any charge calculation happens outside
 * it.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class ShopMaterialCarryBaseData implements Serializable {
	/**
	 * The fixed serialVersionUID keeps stored serialized copies readable after compatible edits
	 * such as adding a field; renaming a field or changing its type still breaks reading copies
	 * already written.
	 */
	private static final long serialVersionUID = -6692054817119225688L;
	/**
	 * Every instance field is a boxed type, so an unset value reads as null rather than zero, and
	 * arithmetic on it throws NullPointerException on unboxing unless the caller checks for null
	 * first.
	 */
	private Long id;
	private Long materialId;
	private Float startDistance; //起步距离
	private Float startPrice;// 起步价格
	private Float stageDistance; //加价起步阶段
	private Float stagePrice;// 加价阶段价格

	/**
	 * Floor limits and increment counts are Integer while prices are Float, and nothing here
	 * requires counts or prices to be non-negative.
	 */
	private Integer elevatorCount; //电梯楼梯楼层界限
	private Float elevatorPrice; //电梯楼梯阶段价格
	private Integer stairsCount;
	private Float stairsPrice;

	/**
	 * Each Incr price sits beside an Incr count for the same kind of access (elevator or stairs),
	 * giving a second price/count pair on top of the base pair above.
	 */
	private Float elevatorIncrPrice; //电梯楼梯加价阶段价格
	private Integer elevatorIncrCount;
	private Float stairsIncrPrice;
	private Integer stairsIncrCount;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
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
}
