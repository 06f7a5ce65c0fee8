/*
 * Adds a project name and the names of the first and last levels to ProjectAcceptRelation, each a
 * plain string passed through a getter and setter with no checks.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectAcceptRelation;

import java.io.Serializable;

/**
 * Implements Serializable explicitly, so the three string fields declared here take part in Java
 * serialization of this class.
 */
public class ProjectAcceptRelationVO extends ProjectAcceptRelation implements Serializable{

	private static final long serialVersionUID = 5076989078909200940L;
	
	private String projectName;

	/**一级名*/
	private String oneLevelName;
	
	/**末级名字*/
	private String lastLevelName;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getOneLevelName() {
		return oneLevelName;
	}

	public void setOneLevelName(String oneLevelName) {
		this.oneLevelName = oneLevelName;
	}

	public String getLastLevelName() {
		return lastLevelName;
	}

	public void setLastLevelName(String lastLevelName) {
		this.lastLevelName = lastLevelName;
	}
}
