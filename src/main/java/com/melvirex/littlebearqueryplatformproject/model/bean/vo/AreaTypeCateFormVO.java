/*
 * Wraps a list of AreaTypeCate entries in one serializable object, so the whole list can be bound
 * or passed as a single form value. The setter keeps the caller's list itself, so later changes to
 * that list show through the getter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.AreaTypeCate;

import java.io.Serializable;
import java.util.List;

public class AreaTypeCateFormVO implements Serializable{
	
	private static final long serialVersionUID = 3330862201067818853L;
	
	private List<AreaTypeCate> areaTypeCateList;

	public List<AreaTypeCate> getAreaTypeCateList() {
		return areaTypeCateList;
	}

	public void setAreaTypeCateList(List<AreaTypeCate> areaTypeCateList) {
		this.areaTypeCateList = areaTypeCateList;
	}
	
	

}
