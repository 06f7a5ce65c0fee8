/*
 * Gathers one provider's skill profile for display: user contact fields, provider and apply ids,
 * main-skill code, name and flag, work history text, sub-skill, certificate and designer-skill
 * lists, pricing, company details and follow counters. It implements Serializable itself rather
 * than through a superclass. Every field is reached only through a getter and setter pair with no
 * checks or derived values. Wrapper fields stay null until set while the primitive fields start at
 * 0 or false, so the two kinds behave differently when a profile is only partly filled.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderWorkerSubSkill;

import java.io.Serializable;
import java.util.List;

public class MySkillVO implements Serializable{
	/**
	 * Changing this number makes previously serialized MySkillVO data fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2122281601675910878L;
	
	/**用户信息*/
	private Long  userId;
	/**用户信息*/
	private String username;
	/**用户信息*/
	private String mobile;
	/**用户信息*/
	private String email;
	
	/**
	 * This is a primitive long, so an unset id reads as 0. For example, with userId null and
	 * providerId 0 on a new object, only userId shows that nothing was set.
	 */
	private long providerId;
	
	private long applyId;
	/**申请类型*/
	private String providerType;
	/**主技能编码*/
	private String mainSkillCode;
	
	private String mainSkillName;
	
	/**
	 * This is an Integer rather than an int, so null marks a flag that was never set, and unboxing
	 * it into an int then throws NullPointerException.
	 */
	private Integer mainSkillFlag;
	/**主技能工龄*/
	private String workedYears;
	/**工龄具体描述*/
	private String workedYearsDesc;
	/**工作概述*/
	private String workResume;
	/**附加技能*/
	private List<ProviderWorkerSubSkill> subSkills;
	/**证书*/
	private List<ProviderCertificate> certificates;
	/**真实姓名*/
	private String trueName;
	/**图片*/
	private String img;
	/**均价*/
	private Float averSalary;
	
	/***雇主-主技能*/
	private List<ProviderDesignerSkill> pDesignerSkills;
	
	/**
	 * This is a boxed Float kept apart from averSalary, and nothing here keeps minPrice at or
	 * below averSalary, so each holds whatever the caller set.
	 */
	private Float minPrice;
	
	private String company;
	
	private String companyTel;
	
	/**
	 * This is an Integer, so it can be null when no approval status has been set.
	 */
	private Integer apprStatus;
	
	private int followNum;
	
	private int consultNum;
	
	private boolean followStatus;

	/**
	 * Defaults to false, so a profile built without setting it reads as not followed.
	 */
	public boolean isFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(boolean followStatus) {
		this.followStatus = followStatus;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getProviderId() {
		return providerId;
	}

	public void setProviderId(long providerId) {
		this.providerId = providerId;
	}

	public long getApplyId() {
		return applyId;
	}

	public void setApplyId(long applyId) {
		this.applyId = applyId;
	}

	public String getProviderType() {
		return providerType;
	}

	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}

	public String getMainSkillCode() {
		return mainSkillCode;
	}

	public void setMainSkillCode(String mainSkillCode) {
		this.mainSkillCode = mainSkillCode;
	}

	public Integer getMainSkillFlag() {
		return mainSkillFlag;
	}

	public void setMainSkillFlag(Integer mainSkillFlag) {
		this.mainSkillFlag = mainSkillFlag;
	}

	public String getWorkedYears() {
		return workedYears;
	}

	public void setWorkedYears(String workedYears) {
		this.workedYears = workedYears;
	}

	public Integer getApprStatus() {
		return apprStatus;
	}

	public void setApprStatus(Integer apprStatus) {
		this.apprStatus = apprStatus;
	}

	public String getMainSkillName() {
		return mainSkillName;
	}

	public void setMainSkillName(String mainSkillName) {
		this.mainSkillName = mainSkillName;
	}

	public String getWorkedYearsDesc() {
		return workedYearsDesc;
	}

	public void setWorkedYearsDesc(String workedYearsDesc) {
		this.workedYearsDesc = workedYearsDesc;
	}

	public String getWorkResume() {
		return workResume;
	}

	public void setWorkResume(String workResume) {
		this.workResume = workResume;
	}

	/**
	 * Returns the stored list itself. Serializing this object also serializes its elements, and an
	 * element whose class is not Serializable makes writeObject throw NotSerializableException.
	 */
	public List<ProviderWorkerSubSkill> getSubSkills() {
		return subSkills;
	}

	public void setSubSkills(List<ProviderWorkerSubSkill> subSkills) {
		this.subSkills = subSkills;
	}

	public List<ProviderCertificate> getCertificates() {
		return certificates;
	}

	public void setCertificates(List<ProviderCertificate> certificates) {
		this.certificates = certificates;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Float getAverSalary() {
		return averSalary;
	}

	public void setAverSalary(Float averSalary) {
		this.averSalary = averSalary;
	}

	/**
	 * Under java.beans introspection the lower-case p after get yields the property name
	 * pDesignerSkills, the same as the field.
	 */
	public List<ProviderDesignerSkill> getpDesignerSkills() {
		return pDesignerSkills;
	}

	public void setpDesignerSkills(List<ProviderDesignerSkill> pDesignerSkills) {
		this.pDesignerSkills = pDesignerSkills;
	}

	public Float getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Float minPrice) {
		this.minPrice = minPrice;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getConsultNum() {
		return consultNum;
	}

	public void setConsultNum(int consultNum) {
		this.consultNum = consultNum;
	}
	
}
