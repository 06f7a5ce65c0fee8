/*
 * Extends a DemandArea with its area description, the BudgetSearchVO items placed in it, and a
 * flag for price calculation. It serves the search side in the same way that DemandAreaVO serves
 * the BudgetVO side.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;

import java.util.List;

public class DemandAreaSearchVO extends DemandArea {

	private static final long serialVersionUID = 7858251055092964283L;
	
	
	//小区域名称
	private String areaCodeDesc;
	//区域下的项目集合
	private List<BudgetSearchVO> budgetSearchVOs;
	
	//true：需要计算价格
	private boolean CalFlag;

	public boolean isCalFlag() {
		return CalFlag;
	}

	/**
	 * The parameter is lowercase calFlag, so it does not shadow the capitalized field, and the
	 * assignment needs no this.
	 */
	public void setCalFlag(boolean calFlag) {
		CalFlag = calFlag;
	}

	public String getAreaCodeDesc() {
		return areaCodeDesc;
	}

	public void setAreaCodeDesc(String areaCodeDesc) {
		this.areaCodeDesc = areaCodeDesc;
	}

	public List<BudgetSearchVO> getBudgetSearchVOs() {
		return budgetSearchVOs;
	}

	public void setBudgetSearchVOs(List<BudgetSearchVO> budgetSearchVOs) {
		this.budgetSearchVOs = budgetSearchVOs;
	}
	
	
}
