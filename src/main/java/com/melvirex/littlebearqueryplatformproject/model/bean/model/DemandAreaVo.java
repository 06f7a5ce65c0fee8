/*
 * Wraps one room with a list of design pictures. That list sits in a field separate from the
 * room's own designPictureList, which these accessors do not touch.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * 需求面积VO  model
 * 
 */
public class DemandAreaVo implements Serializable {

	private static final long serialVersionUID = -5129016567342174689L;

	private DemandArea demandArea;
	
	private List<DesignPicture> designPictureList;

	public DemandArea getDemandArea() {
		return demandArea;
	}

	public void setDemandArea(DemandArea demandArea) {
		this.demandArea = demandArea;
	}

	/**
	 * Returns the list as stored, possibly null.
	 */
	public List<DesignPicture> getDesignPictureList() {
		return designPictureList;
	}

	public void setDesignPictureList(List<DesignPicture> designPictureList) {
		this.designPictureList = designPictureList;
	}
	
}
