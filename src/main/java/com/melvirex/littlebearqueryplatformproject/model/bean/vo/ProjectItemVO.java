/*
 * Extends ProjectItem with display names, the item's material views, budget worker views, a single
 * main worker plus a main-worker list, work types, selectable demand areas and a chosen flag. All
 * are plain fields behind getter and setter pairs. The lists and the main worker are held by
 * reference and start null. Nothing here keeps mainWorker in step with mainWorkerList or
 * budgetWorkerVOs.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectItem;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectWorkType;

import java.util.List;

public class ProjectItemVO extends ProjectItem{

	private static final long serialVersionUID = -8287776310847884975L;

	/** 分类一级名*/
	private String categoryIdOneName;
	/** 计量单位*/
	private String unitName;
	
	/**
	 * This is a display name for the item's status set by the caller, and nothing here derives it
	 * from a status code.
	 */
	private String statusName;
	/** 项目对应的材料集*/
	private List<ProjectMaterialVO> projectMaterialVOs;
	
	private List<BudgetWorkerVO> budgetWorkerVOs;
	
	/**
	 * This is kept apart from mainWorkerList, so setting one leaves the other untouched, and both
	 * must be filled if a reader expects them to agree.
	 */
	private BudgetWorkerVO mainWorker;
	
	private List<BudgetWorkerVO> mainWorkerList;
	
	private List<ProjectWorkType> workerTypeList;
	
	//所有区域品牌用来选择
	private List<DemandArea> demandAreaList;
	
	/**
	 * Defaults to false. isChoosenFlag uses the is prefix, so bean tools expose it as choosenFlag.
	 */
	private boolean choosenFlag;
	
	public String getCategoryIdOneName() {
		return categoryIdOneName;
	}

	public void setCategoryIdOneName(String categoryIdOneName) {
		this.categoryIdOneName = categoryIdOneName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public List<ProjectMaterialVO> getProjectMaterialVOs() {
		return projectMaterialVOs;
	}

	public void setProjectMaterialVOs(List<ProjectMaterialVO> projectMaterialVOs) {
		this.projectMaterialVOs = projectMaterialVOs;
	}

	public List<BudgetWorkerVO> getBudgetWorkerVOs() {
		return budgetWorkerVOs;
	}

	public void setBudgetWorkerVOs(List<BudgetWorkerVO> budgetWorkerVOs) {
		this.budgetWorkerVOs = budgetWorkerVOs;
	}

	public BudgetWorkerVO getMainWorker() {
		return mainWorker;
	}

	public void setMainWorker(BudgetWorkerVO mainWorker) {
		this.mainWorker = mainWorker;
	}

	public List<BudgetWorkerVO> getMainWorkerList() {
		return mainWorkerList;
	}

	public void setMainWorkerList(List<BudgetWorkerVO> mainWorkerList) {
		this.mainWorkerList = mainWorkerList;
	}

	public List<ProjectWorkType> getWorkerTypeList() {
		return workerTypeList;
	}

	public void setWorkerTypeList(List<ProjectWorkType> workerTypeList) {
		this.workerTypeList = workerTypeList;
	}

	public List<DemandArea> getDemandAreaList() {
		return demandAreaList;
	}

	public void setDemandAreaList(List<DemandArea> demandAreaList) {
		this.demandAreaList = demandAreaList;
	}

	public boolean isChoosenFlag() {
		return choosenFlag;
	}

	public void setChoosenFlag(boolean choosenFlag) {
		this.choosenFlag = choosenFlag;
	}
	
}
