/*
 * Holds one room of a demand: its wall, ceiling and floor areas, cost, count, creator and photos,
 * plus three selection flags. All members are stored fields behind accessors. totalPrice and
 * areaCost are set by callers and are not computed from the areas here.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * 需求面积  model
 * 
 */
public class DemandArea implements Serializable {

	/**
	 * Fixed serialization version; changing it makes rooms serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 4019095350904421721L;

	/**
	 * 需求面积id（房间id）
	 */
	private Long id;
	
	/**是否是否添加*/
	private boolean alreadySelected;
	
	/**是否选中*/
	private boolean selected;
	
	/**
	 * 我的项目id
	 */
	private int myId;
	
	/**是否是否选中标志*/
	private boolean isSelectedFlag;
	
	/**
	 * 设计方案id
	 */
	private Long designSolutionId;
	
	/**
	 * 需求服务id
	 */
	private Long demandServiceId;
	
	/**
	 * 面积名称code
	 */
	private String areaCode;
	
	/**
	 * 面积名称
	 */
	private String areaName;
	
	/**
	 * 墙面面积
	 */
	private Float wallArea;
	
	/**
	 * 顶面面积
	 */
	private Float topArea;
	
	/**
	 * 地面面积
	 */
	private Float landArea;
	
	/**
	 * 面积总费用
	 */
	private Float areaCost;
	
	/**
	 * 创建时间
	 */
	private long createDate;
	
	/**
	 * 创建人id
	 */
	private Long createMemberId;
	
	/**面积个数*/
	private int areaNum;
	
	/**流程页面使用该总计*/
	private Float totalPrice;
	
	/**面积房间照片集合*/
	private List<DesignPicture> designPictureList;

	/**
	 * selected, alreadySelected and isSelectedFlag are three independent primitives that default
	 * to false, and no setter changes another.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isAlreadySelected() {
		return alreadySelected;
	}

	public void setAlreadySelected(boolean alreadySelected) {
		this.alreadySelected = alreadySelected;
	}

	/**
	 * Reads myId. This accessor pair exposes it under the bean property projectId, so serializers
	 * and mappers that use these methods see projectId, not myId. It is a primitive int, so an
	 * unset value is 0.
	 */
	public int getProjectId() {
		return myId;
	}

	public void setProjectId(int projectId) {
		this.myId = projectId;
	}
	
	public boolean isSelectedFlag() {
		return isSelectedFlag;
	}

	public void setIsSelectedFlag(boolean isSelectedFlag) {
		this.isSelectedFlag = isSelectedFlag;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDesignSolutionId() {
		return designSolutionId;
	}

	public void setDesignSolutionId(Long designSolutionId) {
		this.designSolutionId = designSolutionId;
	}

	public Long getDemandServiceId() {
		return demandServiceId;
	}

	public void setDemandServiceId(Long demandServiceId) {
		this.demandServiceId = demandServiceId;
	}
	
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Float getWallArea() {
		return wallArea;
	}

	public void setWallArea(Float wallArea) {
		this.wallArea = wallArea;
	}

	public Float getTopArea() {
		return topArea;
	}

	public void setTopArea(Float topArea) {
		this.topArea = topArea;
	}

	public Float getLandArea() {
		return landArea;
	}

	public void setLandArea(Float landArea) {
		this.landArea = landArea;
	}

	public Float getAreaCost() {
		return areaCost;
	}

	public void setAreaCost(Float areaCost) {
		this.areaCost = areaCost;
	}

	/**
	 * Primitive long, so an unset creation time is 0 rather than null.
	 */
	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public Long getCreateMemberId() {
		return createMemberId;
	}

	public void setCreateMemberId(Long createMemberId) {
		this.createMemberId = createMemberId;
	}

	/**
	 * Primitive int, so it is 0 when not set; nothing here multiplies the areas by this count.
	 */
	public int getAreaNum() {
		return areaNum;
	}

	public void setAreaNum(int areaNum) {
		this.areaNum = areaNum;
	}

	/**
	 * Returns the stored list itself, which may be null. DemandAreaVo holds a separate list of the
	 * same type, and neither class copies one list into the other.
	 */
	public List<DesignPicture> getDesignPictureList() {
		return designPictureList;
	}

	public void setDesignPictureList(List<DesignPicture> designPictureList) {
		this.designPictureList = designPictureList;
	}

	/**
	 * Boxed Float, so it is null when not set, unlike the primitive areaNum.
	 */
	public Float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Float totalPrice) {
		this.totalPrice = totalPrice;
	}

}
