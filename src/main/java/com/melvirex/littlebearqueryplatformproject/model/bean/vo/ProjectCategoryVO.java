/*
 * Extends ProjectCategory with a list of ProjectItemVO entries, so a category can be handed out
 * together with its items. The list is null until setProjectItems is called.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectCategory;

import java.util.List;

public class ProjectCategoryVO extends ProjectCategory{

	private static final long serialVersionUID = -927595823770769199L;

	private List<ProjectItemVO> projectItems;

	public List<ProjectItemVO> getProjectItems() {
		return projectItems;
	}

	public void setProjectItems(List<ProjectItemVO> projectItems) {
		this.projectItems = projectItems;
	}
}
