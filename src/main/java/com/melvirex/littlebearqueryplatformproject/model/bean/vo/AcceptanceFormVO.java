/*
 * Carries one ProjectAcceptance together with its list of AcceptanceStep records as a single
 * serializable object, so an acceptance and its steps can be passed between layers as one form.
 * The class only holds the two references and does no checking or copying.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.AcceptanceStep;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProjectAcceptance;

import java.io.Serializable;
import java.util.List;

public class AcceptanceFormVO implements Serializable{

	
	private static final long serialVersionUID = 8402776553092237096L;
	
	private ProjectAcceptance acceptance;
	
	private List<AcceptanceStep> stepList;

	public ProjectAcceptance getAcceptance() {
		return acceptance;
	}

	public void setAcceptance(ProjectAcceptance acceptance) {
		this.acceptance = acceptance;
	}

	public List<AcceptanceStep> getStepList() {
		return stepList;
	}

	public void setStepList(List<AcceptanceStep> stepList) {
		this.stepList = stepList;
	}
}
