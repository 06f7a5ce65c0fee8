/*
 * Extends a Demand with data for a listing of demands: stage and area names, sort options, the
 * count of applicants, an acreage range, status texts and related pictures. Every value is stored
 * and returned as given, and none of them is computed here.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandAboutPic;

import java.util.List;

public class DemandHallVo extends Demand{

	/**
	 * 需求厅vo
	 */
	private static final long serialVersionUID = 3084761972459948775L;

	//项目所属阶段
	private String projStage;
	
	//项目所属大区域
	private String areaName;
	
	//需求厅-》排序过滤条件
	private String dateAsc;
	/**
	 * The sort options are plain strings with no defined values here, so every caller that reads
	 * them must agree on their content. All three are null until set.
	 */
	private String bugetAsc;
	private String popAsc;
	
	//申请参加施工商的数目
	private Long applyNum;
	
	//最大面积 和 最小面积 
	private Float acreageMin;
	private Float acreageMax;
	
	//项目状态名称
	private String projStatusName;
	
	//状态描述
	private String statusDesc;
	
	private List<DemandAboutPic> demandAboutPics;

	public String getProjStage() {
		return projStage;
	}

	public List<DemandAboutPic> getDemandAboutPics() {
		return demandAboutPics;
	}

	public void setDemandAboutPics(List<DemandAboutPic> demandAboutPics) {
		this.demandAboutPics = demandAboutPics;
	}

	public void setProjStage(String projStage) {
		this.projStage = projStage;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}


	public String getDateAsc() {
		return dateAsc;
	}

	public void setDateAsc(String dateAsc) {
		this.dateAsc = dateAsc;
	}

	public String getBugetAsc() {
		return bugetAsc;
	}

	public void setBugetAsc(String bugetAsc) {
		this.bugetAsc = bugetAsc;
	}

	public String getPopAsc() {
		return popAsc;
	}

	public void setPopAsc(String popAsc) {
		this.popAsc = popAsc;
	}

	public Long getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(Long applyNum) {
		this.applyNum = applyNum;
	}

	public Float getAcreageMin() {
		return acreageMin;
	}

	public void setAcreageMin(Float acreageMin) {
		this.acreageMin = acreageMin;
	}

	public Float getAcreageMax() {
		return acreageMax;
	}

	public void setAcreageMax(Float acreageMax) {
		this.acreageMax = acreageMax;
	}

	public String getProjStatusName() {
		return projStatusName;
	}

	public void setProjStatusName(String projStatusName) {
		this.projStatusName = projStatusName;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
