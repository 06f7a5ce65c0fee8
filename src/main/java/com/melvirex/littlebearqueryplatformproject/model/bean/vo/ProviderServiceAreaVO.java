/*
 * Extends ProviderServiceArea with an area name and the list of ProviderServiceBusinessArea
 * entries under it, both plain fields behind getter and setter pairs.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderServiceArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderServiceBusinessArea;

import java.util.List;

public class ProviderServiceAreaVO extends ProviderServiceArea{

	private static final long serialVersionUID = -785591327250194969L;
	
	private String areaName;
	
	/**
	 * Null until set. The list is stored and returned as the same reference, with no copy.
	 */
	private List<ProviderServiceBusinessArea> businessAreaList;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<ProviderServiceBusinessArea> getBusinessAreaList() {
		return businessAreaList;
	}

	public void setBusinessAreaList(
			List<ProviderServiceBusinessArea> businessAreaList) {
		this.businessAreaList = businessAreaList;
	}
	
}
