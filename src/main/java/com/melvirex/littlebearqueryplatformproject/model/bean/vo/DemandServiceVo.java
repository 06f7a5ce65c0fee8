/*
 * Extends a demand service record with data for display. It adds the provider's name and user
 * record, the provider's application pictures and their counts, and the parent demand. It also
 * holds the progress stages in both raw and converted form, a status text, skill tags, a house
 * description and two sort strings. Every field is a plain reference filled by whoever builds the
 * object. Nothing here loads, derives or checks values, so each field reads null until its setter
 * runs.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandService;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceStage;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesingerApplyPic;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesingerApplyPicNum;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;

import java.util.List;

public class DemandServiceVo extends DemandService {

	/**
	 * Fixed id for Java serialization; changing it makes instances serialized earlier fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -7613574650416822967L;
	private String providerName;//推荐服务商姓名
	private WebUser webUser;//服务的服务商
	private List<DesingerApplyPic> applyPics;//服务商申请参数图片列表
	private DesingerApplyPicNum desingerApplyPicNum;//服务商申请参数数量
	private Demand demand;//需求基本信息
	/**
	 * Held apart from demandServiceStageList: setting one list never fills or updates the other,
	 * so callers that need both must set both.
	 */
	private List<DemandServiceStageVO> demandServiceStageVOs;//服务进度列表转VO
	private String StatusDesc;//服务状态描述
	private List<DemandServiceStage> demandServiceStageList;//服务进度列表
	private ProviderSkillsVO providerSkillsVO;//服务商标签VO
	private String houseDescription;//客户需求房屋描述
	/**
	 * dateAsc and skillLevelAsc are free strings with no parsing or default here; the code that
	 * reads them fixes their accepted values.
	 */
	private String dateAsc;
	private String skillLevelAsc;
	
	public String getSkillLevelAsc() {
		return skillLevelAsc;
	}

	public void setSkillLevelAsc(String skillLevelAsc) {
		this.skillLevelAsc = skillLevelAsc;
	}

	public String getDateAsc() {
		return dateAsc;
	}

	public void setDateAsc(String dateAsc) {
		this.dateAsc = dateAsc;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public WebUser getWebUser() {
		return webUser;
	}

	public void setWebUser(WebUser webUser) {
		this.webUser = webUser;
	}
	
	public List<DesingerApplyPic> getApplyPics() {
		return applyPics;
	}

	/**
	 * Stores the caller's list reference as is, without copying, so later changes to that list
	 * show through getApplyPics.
	 */
	public void setApplyPics(List<DesingerApplyPic> applyPics) {
		this.applyPics = applyPics;
	}

	public DesingerApplyPicNum getDesingerApplyPicNum() {
		return desingerApplyPicNum;
	}

	public void setDesingerApplyPicNum(DesingerApplyPicNum desingerApplyPicNum) {
		this.desingerApplyPicNum = desingerApplyPicNum;
	}

	public Demand getDemand() {
		return demand;
	}

	public void setDemand(Demand demand) {
		this.demand = demand;
	}

	public List<DemandServiceStageVO> getDemandServiceStageVOs() {
		return demandServiceStageVOs;
	}

	public void setDemandServiceStageVOs(List<DemandServiceStageVO> demandServiceStageVOs) {
		this.demandServiceStageVOs = demandServiceStageVOs;
	}

	public String getStatusDesc() {
		return StatusDesc;
	}

	/**
	 * The field name starts with a capital letter, so the assignment needs no this. prefix to tell
	 * it apart from the parameter.
	 */
	public void setStatusDesc(String statusDesc) {
		StatusDesc = statusDesc;
	}

	public List<DemandServiceStage> getDemandServiceStageList() {
		return demandServiceStageList;
	}

	public void setDemandServiceStageList(
			List<DemandServiceStage> demandServiceStageList) {
		this.demandServiceStageList = demandServiceStageList;
	}

	public ProviderSkillsVO getProviderSkillsVO() {
		return providerSkillsVO;
	}

	public void setProviderSkillsVO(ProviderSkillsVO providerSkillsVO) {
		this.providerSkillsVO = providerSkillsVO;
	}

	public String getHouseDescription() {
		return houseDescription;
	}

	public void setHouseDescription(String houseDescription) {
		this.houseDescription = houseDescription;
	}
	
}
