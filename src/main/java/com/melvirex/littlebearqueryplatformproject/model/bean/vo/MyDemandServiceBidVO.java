/*
 * Extends DemandService with a Float total, a nested Demand and several display-name strings, each
 * reached only through a plain getter and setter pair. Nothing here computes or checks a value. A
 * caller fills the fields through the setters, and readers get back exactly what was stored,
 * including null for anything never set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandService;

public class MyDemandServiceBidVO extends DemandService{
	
	private static final long serialVersionUID = 9057639341870054163L;
	
	/**
	 * This is a boxed Float, so it is null until set, and unboxing an unset value into a float
	 * throws NullPointerException.
	 */
	private Float totalPrice;
	
	/**
	 * The getter hands out the stored Demand reference itself, so changes made through it show up
	 * in this object.
	 */
	private Demand demand;
	
	private String areaName;
	
	private String businessAreaName;
	
	private String budgetName;
	
	private String demandServiceStatusName;
	
	private String demandStatusName;
	
	private String demandTypeName;
	
	/**
	 * The field name starts with a capital letter while its accessors are getProjStatusName and
	 * setProjStatusName. The setter assigns without this. because the parameter's lower-case first
	 * letter already tells the two apart.
	 */
	private String ProjStatusName;

	public Float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Demand getDemand() {
		return demand;
	}

	public void setDemand(Demand demand) {
		this.demand = demand;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getBusinessAreaName() {
		return businessAreaName;
	}

	public void setBusinessAreaName(String businessAreaName) {
		this.businessAreaName = businessAreaName;
	}

	public String getBudgetName() {
		return budgetName;
	}

	public void setBudgetName(String budgetName) {
		this.budgetName = budgetName;
	}

	public String getDemandServiceStatusName() {
		return demandServiceStatusName;
	}

	public void setDemandServiceStatusName(String demandServiceStatusName) {
		this.demandServiceStatusName = demandServiceStatusName;
	}

	public String getDemandStatusName() {
		return demandStatusName;
	}

	public void setDemandStatusName(String demandStatusName) {
		this.demandStatusName = demandStatusName;
	}

	public String getDemandTypeName() {
		return demandTypeName;
	}

	public void setDemandTypeName(String demandTypeName) {
		this.demandTypeName = demandTypeName;
	}

	public String getProjStatusName() {
		return ProjStatusName;
	}

	public void setProjStatusName(String projStatusName) {
		ProjStatusName = projStatusName;
	}

}
