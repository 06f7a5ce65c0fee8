/*
 * Extends a Budget item with search and pricing state: attached materials, installation options,
 * unit name, total price, applicable work types and several primitive flags. DemandAreaSearchVO
 * lists it, and BudgetDemandServiceWorkerVO nests it. It only stores values; nothing here computes
 * a price or reacts to needReCalFlag.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Budget;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectWorkType;

import java.util.List;

public class BudgetSearchVO extends Budget {

	private static final long serialVersionUID = -3030107613536183947L;
	private String projectItemPic;
	private List<BudgetMaterialVO> budgetMaterials;
	//是否需要安装
	private Boolean includeInstall;
	//是否可以不雇佣安装人员
	private Boolean unEmploy;
	
	/**
	 * Every primitive boolean in this class, selfDeail included, starts as false. A fresh object
	 * therefore reads as not showing detail, not new, not priced per square and not needing
	 * recalculation until a setter changes it.
	 */
	private boolean selfDeail;
	/**
	 * Boxed, so null means no total has been stored, which differs from a stored 0; setting it
	 * does not touch any other field.
	 */
	private Float totalPrice;
	private String unitName;
	private List<ProjectWorkType> workerTypeCodeList;
	//是否显示定额详情
    private boolean showPorjectItemDetail;

	//是否是新增的定额
	private boolean newFlag;

	//是否是以平方为单位的价格 true 是，false 不是
	private boolean platePrice;

	//true:需要重新计算价格,false，不需要计算
	private boolean needReCalFlag;

	public Boolean getIncludeInstall() {
		return includeInstall;
	}

	public void setIncludeInstall(Boolean includeInstall) {
		this.includeInstall = includeInstall;
	}

	public Boolean getUnEmploy() {
		return unEmploy;
	}

	public void setUnEmploy(Boolean unEmploy) {
		this.unEmploy = unEmploy;
	}

	public boolean isSelfDeail() {
		return selfDeail;
	}

	public void setSelfDeail(boolean selfDeail) {
		this.selfDeail = selfDeail;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public List<BudgetMaterialVO> getBudgetMaterials() {
		return budgetMaterials;
	}

	public void setBudgetMaterials(List<BudgetMaterialVO> budgetMaterials) {
		this.budgetMaterials = budgetMaterials;
	}

	public String getProjectItemPic() {
		return projectItemPic;
	}

	public void setProjectItemPic(String projectItemPic) {
		this.projectItemPic = projectItemPic;
	}
	
	public Float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public List<ProjectWorkType> getWorkerTypeCodeList() {
		return workerTypeCodeList;
	}

	public void setWorkerTypeCodeList(List<ProjectWorkType> workerTypeCodeList) {
		this.workerTypeCodeList = workerTypeCodeList;
	}

	public boolean isShowPorjectItemDetail() {
		return showPorjectItemDetail;
	}

	public void setShowPorjectItemDetail(boolean showPorjectItemDetail) {
		this.showPorjectItemDetail = showPorjectItemDetail;
	}

	public boolean isNewFlag() {
		return newFlag;
	}

	public void setNewFlag(boolean newFlag) {
		this.newFlag = newFlag;
	}

	public boolean isPlatePrice() {
		return platePrice;
	}

	public void setPlatePrice(boolean platePrice) {
		this.platePrice = platePrice;
	}

	public boolean isNeedReCalFlag() {
		return needReCalFlag;
	}

	public void setNeedReCalFlag(boolean needReCalFlag) {
		this.needReCalFlag = needReCalFlag;
	}
}
