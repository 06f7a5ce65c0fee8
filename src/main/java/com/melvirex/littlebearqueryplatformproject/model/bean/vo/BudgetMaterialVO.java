/*
 * Extends a BudgetMaterial with names resolved for display, a collection flag and the budget items
 * that include this material.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.BudgetMaterial;

import java.util.List;

public class BudgetMaterialVO extends BudgetMaterial{
	
	
	private static final long serialVersionUID = -1060836540440150303L;
	//是否已经收藏
	private boolean isCollection;
	//核对单位
	private String unitName;
	//销售单位
	private String salesUnitName;
	//材料分类名称
	private String materialTypeName;
	//被哪些定额项选入材料列表
	private List<BudgetVO> projectItemList;

	public boolean isCollection() {
		return isCollection;
	}

	/**
	 * The field is primitive, so it reads false until this setter is called.
	 */
	public void setIsCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}

	public List<BudgetVO> getProjectItemList() {
		return projectItemList;
	}

	public void setProjectItemList(List<BudgetVO> projectItemList) {
		this.projectItemList = projectItemList;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getSalesUnitName() {
		return salesUnitName;
	}

	public void setSalesUnitName(String salesUnitName) {
		this.salesUnitName = salesUnitName;
	}
	
	public String getMaterialTypeName() {
		return materialTypeName;
	}

	public void setMaterialTypeName(String materialTypeName) {
		this.materialTypeName = materialTypeName;
	}

}
