/*
 * Combines one provider's WebUser record, Provider record, main skill apply with its code and
 * name, additional skill applies and a work area name into one Serializable object. Every field is
 * set and read through a getter and setter pair with no checks. mainSkillCode and mainSkillName
 * are stored apart from mainSkill and do not follow it when mainSkill changes.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderTypeApply;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;

import java.io.Serializable;
import java.util.List;

public class ProviderSkillsVO implements Serializable{
	private static final long serialVersionUID = -8086241768621047937L;
	
	/**基础信息*/
	private WebUser webUser;
	
	/**基础信息*/
	private Provider provider;
	
	private ProviderTypeApply mainSkill;
	
	private String mainSkillCode;
	
	private String mainSkillName;
	
	/**
	 * Null until setAdditionSkill is called. No empty list is created, so iterating it while unset
	 * throws NullPointerException.
	 */
	private List<ProviderTypeApply> additionSkill;
	
	private String workAreaName;

	public WebUser getWebUser() {
		return webUser;
	}

	public void setWebUser(WebUser webUser) {
		this.webUser = webUser;
	}

	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public ProviderTypeApply getMainSkill() {
		return mainSkill;
	}

	public void setMainSkill(ProviderTypeApply mainSkill) {
		this.mainSkill = mainSkill;
	}

	public String getMainSkillCode() {
		return mainSkillCode;
	}

	public void setMainSkillCode(String mainSkillCode) {
		this.mainSkillCode = mainSkillCode;
	}

	public String getMainSkillName() {
		return mainSkillName;
	}

	public void setMainSkillName(String mainSkillName) {
		this.mainSkillName = mainSkillName;
	}

	public List<ProviderTypeApply> getAdditionSkill() {
		return additionSkill;
	}

	public void setAdditionSkill(List<ProviderTypeApply> additionSkill) {
		this.additionSkill = additionSkill;
	}

	public String getWorkAreaName() {
		return workAreaName;
	}

	public void setWorkAreaName(String workAreaName) {
		this.workAreaName = workAreaName;
	}
	
}
