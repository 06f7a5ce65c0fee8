/*
 * Extends a BudgetDemandServiceWorker record with data for display: follow state, project and fee
 * totals, user name, picture, worker type name, lowest price and skills, plus a nested
 * BudgetSearchVO. Every field is set and read only through plain accessors, with no derived values
 * or checks.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.BudgetDemandServiceWorker;

import java.util.List;

public class BudgetDemandServiceWorkerVO extends  BudgetDemandServiceWorker  {
	
	private static final long serialVersionUID = -1158761566585436257L;
	//是否"已关注"-->true
	private boolean followStatus;
	/**
	 * Nests a whole BudgetSearchVO, which itself carries a material list, so one worker view can
	 * hold a full budget item graph; it is null until setBudgetSearchVo is called.
	 */
	private BudgetSearchVO budgetSearchVo;
	//项目总量
	private int allProjNum;
	//工作量总费
	private float allWorkFee;
	//用户名称
	private String userName;
	//图片路径
	private String picUrl;
	private String workerTypeName;
	//最低报价
	private Float minPrice;
	//技能名称集合
	private  List<MySkillVO> mySkillsVO;
	
 
	public boolean isFollowStatus() {
		return followStatus;
	}
	public void setFollowStatus(boolean followStatus) {
		this.followStatus = followStatus;
	}
	public BudgetSearchVO getBudgetSearchVo() {
		return budgetSearchVo;
	}
	public void setBudgetSearchVo(BudgetSearchVO ptBudgetSearchVo) {
		this.budgetSearchVo = ptBudgetSearchVo;
	}
	public int getAllProjNum() {
		return allProjNum;
	}
	public void setAllProjNum(int allProjNum) {
		this.allProjNum = allProjNum;
	}
	public float getAllWorkFee() {
		return allWorkFee;
	}
	public void setAllWorkFee(float allWorkFee) {
		this.allWorkFee = allWorkFee;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getWorkerTypeName() {
		return workerTypeName;
	}
	public void setWorkerTypeName(String workerTypeName) {
		this.workerTypeName = workerTypeName;
	}

	public Float getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(Float minPrice) {
		this.minPrice = minPrice;
	}

	public List<MySkillVO> getMySkillsVO() {
		return mySkillsVO;
	}
	public void setMySkillsVO(List<MySkillVO> mySkillsVO) {
		this.mySkillsVO = mySkillsVO;
	}
	
	

}
