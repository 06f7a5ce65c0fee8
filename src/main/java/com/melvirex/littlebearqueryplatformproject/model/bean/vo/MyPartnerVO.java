/*
 * Extends ProviderPartner with the partner's user record, provider info, skill views, area lists,
 * three counters and a follow flag, all held as plain fields behind getter and setter pairs. Lists
 * and nested objects are stored and returned by reference with no copying or null checks, so a
 * list read from here is the same list the setter received. The int and boolean fields cannot be
 * null and read as 0 or false until set, which a reader cannot tell apart from a real zero count
 * or an unfollowed state.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderPartner;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderTypeApply;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;

import java.util.List;

public class MyPartnerVO extends ProviderPartner{
	private static final long serialVersionUID = 2659889716130958757L;
	
	private WebUser webUser;
	
	/**
	 * This stays null until setApplys is called, since no empty list is created here, so callers
	 * iterating it must check for null first.
	 */
	private List<ProviderTypeApply> applys;
	
	private String workTypeDESC;
	
	/** 雇主店铺*/
	private Provider info;
	
	private String partnerWorkType;

	/** 当前雇主的主技能*/
	private ProviderSkillsVO mySkillsVO;
	
	private List<String> areas;
	
	private List<String> nativePlaces;
	
	/**要展示给用户首页看的技能*/
	private List<MySkillVO> mySkillsVOForShow;
	
	/**
	 * This is a primitive int, so a freshly built object reports 0 follows, the same as a partner
	 * with no followers.
	 */
	private int followNum;
	
	private int consultNum;
	
	private int partnerNum;
	
	/**
	 * The boolean getter uses the is prefix, so bean tools see the property as followStatus.
	 */
	private boolean followStatus;

	public boolean isFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(boolean followStatus) {
		this.followStatus = followStatus;
	}

	public WebUser getWebUser() {
		return webUser;
	}

	public void setWebUser(WebUser webUser) {
		this.webUser = webUser;
	}

	public List<ProviderTypeApply> getApplys() {
		return applys;
	}

	public void setApplys(List<ProviderTypeApply> applys) {
		this.applys = applys;
	}

	public String getWorkTypeDESC() {
		return workTypeDESC;
	}

	public void setWorkTypeDESC(String workTypeDESC) {
		this.workTypeDESC = workTypeDESC;
	}

	public Provider getInfo() {
		return info;
	}

	public void setInfo(Provider info) {
		this.info = info;
	}

	public ProviderSkillsVO getMySkillsVO() {
		return mySkillsVO;
	}

	public void setMySkillsVO(ProviderSkillsVO mySkillsVO) {
		this.mySkillsVO = mySkillsVO;
	}

	public List<String> getAreas() {
		return areas;
	}

	public void setAreas(List<String> areas) {
		this.areas = areas;
	}

	public List<String> getNativePlaces() {
		return nativePlaces;
	}

	public void setNativePlaces(List<String> nativePlaces) {
		this.nativePlaces = nativePlaces;
	}

	public List<MySkillVO> getMySkillsVOForShow() {
		return mySkillsVOForShow;
	}

	public void setMySkillsVOForShow(List<MySkillVO> mySkillsVOForShow) {
		this.mySkillsVOForShow = mySkillsVOForShow;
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

	public String getPartnerWorkType() {
		return partnerWorkType;
	}

	public void setPartnerWorkType(String partnerWorkType) {
		this.partnerWorkType = partnerWorkType;
	}

	public int getPartnerNum() {
		return partnerNum;
	}

	public void setPartnerNum(int partnerNum) {
		this.partnerNum = partnerNum;
	}
	
}
