/*
 * Extends ProjectAreaStadard with a string id, a name and a list of selected
 * ProjectAreaStdMaterial entries, each held behind a getter and setter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectAreaStadard;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectAreaStdMaterial;

import java.io.Serializable;
import java.util.List;

/** 
 * 空间对应的清单
 */
public class ProjectAreaStadardVO extends ProjectAreaStadard implements Serializable{
	private static final long serialVersionUID = 1847885759028579396L;

	private String areaStdId;
	
	private String areaStdName;
	
	/**
	 * The list is stored and returned by reference and starts null, so a caller must set it before
	 * adding materials.
	 */
	private List<ProjectAreaStdMaterial> selectedMaterialList;

	public String getAreaStdId() {
		return areaStdId;
	}

	public void setAreaStdId(String areaStdId) {
		this.areaStdId = areaStdId;
	}

	public String getAreaStdName() {
		return areaStdName;
	}

	public void setAreaStdName(String areaStdName) {
		this.areaStdName = areaStdName;
	}

	public List<ProjectAreaStdMaterial> getSelectedMaterialList() {
		return selectedMaterialList;
	}

	public void setSelectedMaterialList(
			List<ProjectAreaStdMaterial> selectedMaterialList) {
		this.selectedMaterialList = selectedMaterialList;
	}
	
}
