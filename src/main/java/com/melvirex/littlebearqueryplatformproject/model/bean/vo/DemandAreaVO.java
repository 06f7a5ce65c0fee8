/*
 * Extends a DemandArea with its area description and the BudgetVO items under it, so one area and
 * its priced items can be passed together.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;

import java.util.List;

public class DemandAreaVO extends DemandArea{

	private static final long serialVersionUID = 1309764128907787338L;
	//小区域名称
	private String areaCodeDesc;
	//区域下的项目集合
	private List<BudgetVO> budgets;
	
	public String getAreaCodeDesc() {
		return areaCodeDesc;
	}
	public void setAreaCodeDesc(String areaCodeDesc) {
		this.areaCodeDesc = areaCodeDesc;
	}
	public List<BudgetVO> getBudgets() {
		return budgets;
	}
	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setBudgets(List<BudgetVO> budgets) {
		this.budgets = budgets;
	}

}
