/*
 * Serializable holder describing one material by id, with a quantity, a carry calculation unit
 * code, a carry type, a car count and packing volume and weight. hasCarryFee and carryType are
 * primitive ints that start at 0, while the other fields are boxed and start as null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class Materials implements Serializable{
	private Long materialId;
	private Integer carryCalUnit;
	private Float quantity;	
	/**
	 * An int flag rather than a boolean, so any integer can be stored; the class does not limit it
	 * to 0 and 1.
	 */
	private int hasCarryFee;
	private int carryType;
	/**
	 * Float, not an integer, so fractional values such as 1.5 can be stored; null until set.
	 */
	private Float carNum;
	private Float packingVolume;
	private Float packingWeight;
	
	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	public Integer getCarryCalUnit() {
		return carryCalUnit;
	}

	public void setCarryCalUnit(Integer carryCalUnit) {
		this.carryCalUnit = carryCalUnit;
	}

	public Float getQuantity() {
		return quantity;
	}

	public void setQuantity(Float quantity) {
		this.quantity = quantity;
	}

	public int getHasCarryFee() {
		return hasCarryFee;
	}

	public void setHasCarryFee(int hasCarryFee) {
		this.hasCarryFee = hasCarryFee;
	}

	public int getCarryType() {
		return carryType;
	}

	public void setCarryType(int carryType) {
		this.carryType = carryType;
	}

	public Float getCarNum() {
		return carNum;
	}

	public void setCarNum(Float carNum) {
		this.carNum = carNum;
	}

	public Float getPackingVolume() {
		return packingVolume;
	}

	public void setPackingVolume(Float packingVolume) {
		this.packingVolume = packingVolume;
	}

	public Float getPackingWeight() {
		return packingWeight;
	}

	public void setPackingWeight(Float packingWeight) {
		this.packingWeight = packingWeight;
	}
}
