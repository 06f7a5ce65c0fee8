/*
 * Serializable form object that pairs one ProjectTechnology with its list of TechnologyStep
 * entries. Both fields start as null. The setter stores the caller's list, and the getter hands
 * back that same list.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectTechnology;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.TechnologyStep;

import java.io.Serializable;
import java.util.List;

public class TechnologyFormVO implements Serializable{

    private static final long serialVersionUID = -4895108295127853320L;
    private ProjectTechnology technology;
    private List<TechnologyStep> stepList;

    public ProjectTechnology getTechnology() {
        return technology;
    }

    public void setTechnology(ProjectTechnology technology) {
        this.technology = technology;
    }

    public List<TechnologyStep> getStepList() {
        return stepList;
    }

    public void setStepList(List<TechnologyStep> stepList) {
        this.stepList = stepList;
    }
}
