/*
 * Extends the demand record with display strings for its coded fields and with lists of related
 * records: favourite styles, floor-plan and house pictures, on-site pictures and design solutions.
 * The class only stores what callers put in; no text is looked up or derived here, so every extra
 * field is null until its setter is called. The favourite styles are held as VOs, while the
 * picture and solution lists hold plain model objects.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandAboutPic;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandHousePicture;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandHouseTypePicture;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesignSolution;

import java.util.List;

/**
 * 需求VO 
 * 主要目的：
 * 1、所有变量类型的外键引用名称
 * 2、关联实体
 *
 */
public class DemandVO extends Demand {

	/**
	 * Serialization id; keep it fixed, or copies serialized before the change can no longer be
	 * read back.
	 */
	private static final long serialVersionUID = 8825353160702233998L;
	private String sexDesc;//性别描述
	/**
	 * Like the other Desc fields, this is a ready-made display string; the code does not tie it to
	 * any value of the base record.
	 */
	private String spaceTypeDesc;
	private String demandTypeDesc;//需求类型名称
	private String isNewHouseDesc;//是否新房名称
	private String hasLiftDesc;//是否电梯楼名称
	private String houseTypeDesc;//房屋类型名称
	private String budgetDesc;//预算名称
	/**
	 * List setters in this class keep the caller's list instance, so mutating it after the call
	 * changes what the getters return.
	 */
	private List<DemandFavoriteStyleVO> demandFavoriteStyle;//用户喜欢风格
	private List<DemandHouseTypePicture> demandHouseTypePicture;//用户上传的户型图
	private List<DemandHousePicture> demandHousePicture;//用户上传的房屋图片
	private String projStatusName;//项目状态名称
	private List<DemandAboutPic> demandAboutPics;//现场图片
	/**
	 * areaDesc and bussinessAreaDesc are separate strings; setting one leaves the other null.
	 */
	private String areaDesc;//房屋面积范围
	private String bussinessAreaDesc;//商业面积范围
	/**
	 * Design solutions as plain model objects, set and read as a whole list with no filtering or
	 * ordering applied here.
	 */
	private List<DesignSolution> solutionList;
	
	
	
	public String getSexDesc() {
		return sexDesc;
	}
	public void setSexDesc(String sexDesc) {
		this.sexDesc = sexDesc;
	}
	
	public String getSpaceTypeDesc() {
		return spaceTypeDesc;
	}
	public void setSpaceTypeDesc(String spaceTypeDesc) {
		this.spaceTypeDesc = spaceTypeDesc;
	}
	public String getDemandTypeDesc() {
		return demandTypeDesc;
	}	
	
	public void setDemandTypeDesc(String demandTypeDesc) {
		this.demandTypeDesc = demandTypeDesc;
	}
	public String getIsNewHouseDesc() {
		return isNewHouseDesc;
	}
	public void setIsNewHouseDesc(String isNewHouseDesc) {
		this.isNewHouseDesc = isNewHouseDesc;
	}
	public String getHasLiftDesc() {
		return hasLiftDesc;
	}		
	
	public void setHasLiftDesc(String hasLiftDesc) {
		this.hasLiftDesc = hasLiftDesc;
	}
	public String getHouseTypeDesc() {
		return houseTypeDesc;
	}
	public void setHouseTypeDesc(String houseTypeDesc) {
		this.houseTypeDesc = houseTypeDesc;
	}
	
	public String getBudgetDesc() {
		return budgetDesc;
	}
	public void setBudgetDesc(String budgetDesc) {
		this.budgetDesc = budgetDesc;
	}
	public List<DemandFavoriteStyleVO> getDemandFavoriteStyle() {
		return demandFavoriteStyle;
	}
	public void setDemandFavoriteStyle(List<DemandFavoriteStyleVO> demandFavoriteStyle) {
		this.demandFavoriteStyle = demandFavoriteStyle;
	}
	
	public List<DemandHouseTypePicture> getDemandHouseTypePicture() {
		return demandHouseTypePicture;
	}
	public void setDemandHouseTypePicture(
			List<DemandHouseTypePicture> demandHouseTypePicture) {
		this.demandHouseTypePicture = demandHouseTypePicture;
	}
	public List<DemandHousePicture> getDemandHousePicture() {
		return demandHousePicture;
	}
	public void setDemandHousePicture(List<DemandHousePicture> demandHousePicture) {
		this.demandHousePicture = demandHousePicture;
	}
	public String getProjStatusName() {
		return projStatusName;
	}
	public void setProjStatusName(String projStatusName) {
		this.projStatusName = projStatusName;
	}
	
	public List<DemandAboutPic> getDemandAboutPics() {
		return demandAboutPics;
	}
	public void setDemandAboutPics(List<DemandAboutPic> demandAboutPics) {
		this.demandAboutPics = demandAboutPics;
	}
	public String getAreaDesc() {
		return areaDesc;
	}
	public void setAreaDesc(String areaDesc) {
		this.areaDesc = areaDesc;
	}
	public String getBussinessAreaDesc() {
		return bussinessAreaDesc;
	}
	public void setBussinessAreaDesc(String bussinessAreaDesc) {
		this.bussinessAreaDesc = bussinessAreaDesc;
	}
	public List<DesignSolution> getSolutionList() {
		return solutionList;
	}
	public void setSolutionList(List<DesignSolution> solutionList) {
		this.solutionList = solutionList;
	}
	
}
