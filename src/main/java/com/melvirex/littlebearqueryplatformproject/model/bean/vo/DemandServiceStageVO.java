/*
 * Extends a DemandServiceStage with the work types under the stage, a service count, resolved
 * names for category and status, and two separate BudgetVO lists, planBudgetVOs and
 * creaseBudgetVOs.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceStage;

import java.util.List;

public class DemandServiceStageVO extends DemandServiceStage {

	private static final long serialVersionUID = 5050193762041896886L;

	//服务阶段下的工种
	private List<DemandServiceWorkTypeVO> workTypes;
	
	//服务阶段下的项目的数量
	private Integer serviceNum;

	//项目大区域的名称
	private String projectCategoryDesc;
    
    //项目状态的名称
	private String statusDesc;
	
	/**
	 * The two budget lists are independent fields. An item placed in one is not added to or
	 * removed from the other.
	 */
	private List<BudgetVO> planBudgetVOs;
	
	private List<BudgetVO> creaseBudgetVOs;
	
	
	public String getProjectCategoryDesc() {
		return projectCategoryDesc;
	}

	public void setProjectCategoryDesc(String projectCategoryDesc) {
		this.projectCategoryDesc = projectCategoryDesc;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public List<BudgetVO> getPlanBudgetVOs() {
		return planBudgetVOs;
	}

	public void setPlanBudgetVOs(List<BudgetVO> planBudgetVOs) {
		this.planBudgetVOs = planBudgetVOs;
	}

	public List<BudgetVO> getCreaseBudgetVOs() {
		return creaseBudgetVOs;
	}

	public void setCreaseBudgetVOs(List<BudgetVO> creaseBudgetVOs) {
		this.creaseBudgetVOs = creaseBudgetVOs;
	}

	public List<DemandServiceWorkTypeVO> getWorkTypes() {
		return workTypes;
	}

	public void setWorkTypes(List<DemandServiceWorkTypeVO> workTypes) {
		this.workTypes = workTypes;
	}

	public Integer getServiceNum() {
		return serviceNum;
	}

	public void setServiceNum(Integer serviceNum) {
		this.serviceNum = serviceNum;
	}
	
}
