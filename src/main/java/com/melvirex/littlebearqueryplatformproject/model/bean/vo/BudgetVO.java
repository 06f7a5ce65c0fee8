/*
 * Extends a Budget item with what a budget view shows: attached materials, selection state,
 * resolved names for unit, statuses and areas, picture path, total price, workers and linked
 * areas. Workers appear as one mainWorker, as mainWorkerList, and as budgetWorkers for the rest.
 * The class keeps these as independent fields and does not keep them in step. Lists are stored as
 * given, without copies.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Budget;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectWorkType;

import java.util.List;

public class BudgetVO extends Budget{
	
	private static final long serialVersionUID = -7554068531734426952L;
	/**
	 * Each BudgetMaterialVO can in turn list BudgetVO objects in its projectItemList, so a budget
	 * and its materials may reference each other.
	 */
	private List<BudgetMaterialVO> budgetMaterials;
	//是否已经选中
	private boolean selected;
	//计量单位
	private String unitName;
	//隐蔽验收状态名称
	private String acceptanceStatusName;
	//开工状态名称
	private String workStatusName;
	//区域名称
	private String demandAreaName;
	//一级大区名称
	private String levelFirstName;
	//项目项定额图片路径
	private String projectItemPic;
	//总价格
	private Float totalPrice;
	//主要工人
	private BudgetWorkerVO mainWorker;
	//辅助工人
	private List<BudgetWorkerVO> budgetWorkers;
	/**
	 * 定额项适用的工种集合
	 */
	private List<ProjectWorkType> workerTypeCodeList;
	/**
	 * 主要工人集合
	 */
	private List<BudgetWorkerVO> mainWorkerList;
	/**
	 * 存在关联关系的定额项名称
	 */
	private String anotherProjectName;
	
	/**
	 * DemandArea records linked to this item. The list is null until set, so callers must test it
	 * before iterating.
	 */
	private List<DemandArea> areaList;

	public List<DemandArea> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<DemandArea> areaList) {
		this.areaList = areaList;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	
	public String getAcceptanceStatusName() {
		return acceptanceStatusName;
	}

	public void setAcceptanceStatusName(String acceptanceStatusName) {
		this.acceptanceStatusName = acceptanceStatusName;
	}

	public String getWorkStatusName() {
		return workStatusName;
	}

	public void setWorkStatusName(String workStatusName) {
		this.workStatusName = workStatusName;
	}

	public String getLevelFirstName() {
		return levelFirstName;
	}

	public void setLevelFirstName(String levelFirstName) {
		this.levelFirstName = levelFirstName;
	}

	public String getDemandAreaName() {
		return demandAreaName;
	}

	public void setDemandAreaName(String demandAreaName) {
		this.demandAreaName = demandAreaName;
	}

	public List<BudgetMaterialVO> getBudgetMaterials() {
		return budgetMaterials;
	}

	public void setBudgetMaterials(List<BudgetMaterialVO> budgetMaterials) {
		this.budgetMaterials = budgetMaterials;
	}

	public List<BudgetWorkerVO> getBudgetWorkers() {
		return budgetWorkers;
	}

	public void setBudgetWorkers(List<BudgetWorkerVO> budgetWorkers) {
		this.budgetWorkers = budgetWorkers;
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

	public BudgetWorkerVO getMainWorker() {
		return mainWorker;
	}

	/**
	 * Stores the reference as given. The same worker object appears in mainWorkerList or
	 * budgetWorkers only if a caller puts it there.
	 */
	public void setMainWorker(BudgetWorkerVO mainWorker) {
		this.mainWorker = mainWorker;
	}

	public List<ProjectWorkType> getWorkerTypeCodeList() {
		return workerTypeCodeList;
	}

	public void setWorkerTypeCodeList(List<ProjectWorkType> workerTypeCodeList) {
		this.workerTypeCodeList = workerTypeCodeList;
	}

	public List<BudgetWorkerVO> getMainWorkerList() {
		return mainWorkerList;
	}

	public void setMainWorkerList(List<BudgetWorkerVO> mainWorkerList) {
		this.mainWorkerList = mainWorkerList;
	}

	public String getAnotherProjectName() {
		return anotherProjectName;
	}

	public void setAnotherProjectName(String anotherProjectName) {
		this.anotherProjectName = anotherProjectName;
	}
}
