/*
 * Groups one Demand with four lists of related records, style choices and three kinds of pictures,
 * into one serializable object, so a whole demand form can be received or returned at once. Each
 * field is set on its own and may be null. The setters store the given references without copying
 * or validating them.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandFavoriteRefer;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandFavoriteStyle;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandHousePicture;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandHouseTypePicture;

import java.io.Serializable;
import java.util.List;

public class DemandFormVO implements Serializable {

	
	/**
	 * Changing this value makes previously serialized DemandFormVO instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 8186784039770064881L;

	// 业主需求
	private Demand demand;

	// 业主风格偏好
	private List<DemandFavoriteStyle> demandFavoriteStyle;

	// 业主实景图片
	private List<DemandHousePicture> demandHousePictureList;

	// 业主户型图片
	private List<DemandHouseTypePicture> demandHouseTypePicList;
	
	//业主喜欢照片
	private List<DemandFavoriteRefer> demandFavoriteReferList;

	public Demand getDemand() {
		return demand;
	}

	public void setDemand(Demand demand) {
		this.demand = demand;
	}

	public List<DemandFavoriteStyle> getDemandFavoriteStyle() {
		return demandFavoriteStyle;
	}

	public void setDemandFavoriteStyle(List<DemandFavoriteStyle> demandFavoriteStyle) {
		this.demandFavoriteStyle = demandFavoriteStyle;
	}

	public List<DemandHousePicture> getDemandHousePictureList() {
		return demandHousePictureList;
	}

	public void setDemandHousePictureList(List<DemandHousePicture> demandHousePictureList) {
		this.demandHousePictureList = demandHousePictureList;
	}

	public List<DemandHouseTypePicture> getDemandHouseTypePicList() {
		return demandHouseTypePicList;
	}

	public void setDemandHouseTypePicList(List<DemandHouseTypePicture> demandHouseTypePicList) {
		this.demandHouseTypePicList = demandHouseTypePicList;
	}

	public List<DemandFavoriteRefer> getDemandFavoriteReferList() {
		return demandFavoriteReferList;
	}

	public void setDemandFavoriteReferList(List<DemandFavoriteRefer> demandFavoriteReferList) {
		this.demandFavoriteReferList = demandFavoriteReferList;
	}
}
