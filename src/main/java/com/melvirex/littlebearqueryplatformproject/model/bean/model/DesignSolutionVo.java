/*
 * Pairs one DesignSolution with a list of DemandAreaVo objects so both travel as a single
 * Serializable value. Both fields are null until set, and this list is separate from the
 * DemandArea list held inside the DesignSolution.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

public class DesignSolutionVo implements Serializable {
    private static final long serialVersionUID = 7995598355307433307L;
    private DesignSolution designSolution;
    private List<DemandAreaVo> demandAreaVoList;

    public DesignSolution getDesignSolution() {
        return designSolution;
    }

    public void setDesignSolution(DesignSolution designSolution) {
        this.designSolution = designSolution;
    }

    public List<DemandAreaVo> getDemandAreaVoList() {
        return demandAreaVoList;
    }

    public void setDemandAreaVoList(List<DemandAreaVo> demandAreaVoList) {
        this.demandAreaVoList = demandAreaVoList;
    }
}
