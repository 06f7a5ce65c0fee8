/*
 * Serializable set of carrying-price parameters for one projectItemId under one
 * providerTypeApplyId. It holds a flat price, a starting distance and price, a per-stage distance
 * and price, elevator and stairs counts with base and increment prices, and the unit the quantity
 * is measured in. The class only stores these values and derives no price from them. Every field
 * is boxed and null until set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * 搬运的报价
 */

public class ProviderCarryQuote implements Serializable {

    private static final long serialVersionUID = -894158947400438353L;

    private Long id;
    /**
     * Only the id is kept here, not a ProviderTypeApply object.
     */
    private Long providerTypeApplyId;
    private Long projectItemId;
    private Float price;
    /**
     * Distances come paired with prices: startDistance goes with startPrice and stageDistance with
     * stagePrice. None of these values is checked for sign or zero, so a stageDistance of 0 is
     * stored like any other value.
     */
    private Float startDistance;
    private Float startPrice;
    private Float stageDistance;
    private Float stagePrice;
    /**
     * Elevator and stairs data each use four values: a count with its price, and an increment
     * count with its increment price. The two groups are independent and may be only partly set,
     * with the remaining fields left null.
     */
    private Integer elevatorCount;
    private Float elevatorPrice;
    private Float elevatorIncrPrice;
    private Integer elevatorIncrCount;
    private Integer stairsCount;
    private Float stairsPrice;
    private Float stairsIncrPrice;
    private Integer stairsIncrCount;
    /**
     * Held as a bare Integer with no range check, so null or a value outside 0 to 3 passes through
     * unchanged.
     */
    private Integer carryCalUnit;//搬运计算单位 0-米,1-平方米,2-方数,3-项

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

    public Integer getCarryCalUnit() {
        return carryCalUnit;
    }

    public void setCarryCalUnit(Integer carryCalUnit) {
        this.carryCalUnit = carryCalUnit;
    }

    public Long getProjectItemId() {
        return projectItemId;
    }

    public void setProjectItemId(Long projectItemId) {
        this.projectItemId = projectItemId;
    }
}
