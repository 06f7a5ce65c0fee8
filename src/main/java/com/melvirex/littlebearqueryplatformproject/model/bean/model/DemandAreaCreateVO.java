/*
 * Bundles the rooms of a demand with one site survey so a single object carries both. The
 * accessors are plain and do no checks.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 需求面积
 * 
 */
public class DemandAreaCreateVO implements Serializable{

	private static final long serialVersionUID = 3793928556875148795L;
	
	/**
	 * 需求面积 
	 */
	private List<DemandArea> demandAreas;
	
	/**
	 * 勘测
	 */
	private BidSurvey bidSurvey;

	/**
	 * May be null or empty; no default list is created.
	 */
	public List<DemandArea> getDemandAreas() {
		return demandAreas;
	}

	public void setDemandAreas(List<DemandArea> demandAreas) {
		this.demandAreas = demandAreas;
	}

	public BidSurvey getBidSurvey() {
		return bidSurvey;
	}

	public void setBidSurvey(BidSurvey bidSurvey) {
		this.bidSurvey = bidSurvey;
	}
}
