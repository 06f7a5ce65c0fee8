/*
 * Serves as both the criteria and the result row of a designer listing. Filter strings, a price
 * range, paging numbers, sort flags and a keyword sit beside the designer's solutions, skills,
 * applications, picture counts, consultations, provider and user records and follow counts. It
 * implements Serializable directly instead of extending a model class, so every field is declared
 * here. Nothing in the class reads one field to fill another; callers set the criteria they use
 * and the query side fills the rest.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.ConsultInfo;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesignSolution;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesingerPicNum;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderTypeApply;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;

import java.io.Serializable;
import java.util.List;

public class DesignerListVO implements Serializable {

	private static final long serialVersionUID = 2659889716130958757L;
	private String areas;  //擅长区域
	private String goodAtStyle;  //擅长风格
	private String goodAtRoom;  //擅长空间类型
	/**
	 * Both bounds are nullable Float wrappers, so an unset bound reads null rather than 0; callers
	 * must keep start at or below end, as nothing here orders them.
	 */
	private Float designerPriceStart; //设计师服务价格区间起点
	private Float designerPriceEnd; //设计师服务价格区间终点
	/**
	 * Paging values are nullable Integer with no default here, so a reader must treat null as
	 * unset rather than as page 0.
	 */
	private Integer pageSize; //每页大小
	private Integer currentPage; //当前页
	private String houseCategory;
	private String nativePlace; //籍贯
	/**
	 * The three sort flags are strings, so values such as "1" and "2" are compared as text, not as
	 * numbers. Each flag starts null, and the class leaves the choice among them to the query.
	 */
	private String priceFlag;   //1升价格低到高 2降，价格高到低
	private String scoreFlag;   //1升，评分低到高 2降，评分高到低
	private String rankFlag;   //1升，均价低到高 2降 均价高到低
	private String workertypeDesigner; //设计师工种
	/**
	 * Kept as a String apart from the Float range bounds, so no numeric parsing happens here.
	 */
	private String designerPrice; //设计师定价
	private String keyword;
	
	private List<DesignSolution> designList;
	private List<ProviderDesignerSkill> providerDesignerSkillList;
	private List<ProviderTypeApply> applys; //服务商二级列表
	private List<DesingerPicNum> desingerPicNumList;   //设计数量
	private List<ConsultInfo> consultInfos;//咨询信息列表
	/**
	 * A nullable count held separately from desingerPicNumList; neither is computed from the
	 * other.
	 */
	private Integer designCount;
	private Provider info; //服务商信息
	private WebUser webUser; //服务商用户信息
	private MySkillVO mySkillVO;  //显示标签
	/**
	 * followNum, followStatus and consultNum are primitives, so an unset object reports 0 and
	 * false, which cannot be told apart from a real zero count or an unfollowed state.
	 */
	private int followNum;//关注数量
	private boolean followStatus;//关注状态
	private int consultNum;
	
	public WebUser getWebUser() {
		return webUser;
	}
	
	public int getConsultNum() {
		return consultNum;
	}

	public void setConsultNum(int consultNum) {
		this.consultNum = consultNum;
	}
	
	/**
	 * Named with the is prefix that JavaBeans uses for a primitive boolean, so bean tools expose
	 * the property as followStatus.
	 */
	public boolean isFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(boolean followStatus) {
		this.followStatus = followStatus;
	}

	public MySkillVO getMySkillVO() {
		return mySkillVO;
	}

	public void setMySkillVO(MySkillVO mySkillVO) {
		this.mySkillVO = mySkillVO;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public void setWebUser(WebUser webUser) {
		this.webUser = webUser;
	}
	
	public Provider getInfo() {
		return info;
	}
	public void setInfo(Provider info) {
		this.info = info;
	}
	public List<DesignSolution> getDesignList() {
		return designList;
	}
	public void setDesignList(List<DesignSolution> designList) {
		this.designList = designList;
	}
	public List<ProviderDesignerSkill> getProviderDesignerSkillList() {
		return providerDesignerSkillList;
	}
	public void setProviderDesignerSkillList(
			List<ProviderDesignerSkill> providerDesignerSkillList) {
		this.providerDesignerSkillList = providerDesignerSkillList;
	}
	public List<ProviderTypeApply> getApplys() {
		return applys;
	}
	/**
	 * Keeps the given list reference: every list setter here stores without copying, and a null
	 * list is stored as null.
	 */
	public void setApplys(List<ProviderTypeApply> applys) {
		this.applys = applys;
	}
	public List<DesingerPicNum> getDesingerPicNumList() {
		return desingerPicNumList;
	}
	public void setDesingerPicNumList(List<DesingerPicNum> desingerPicNumList) {
		this.desingerPicNumList = desingerPicNumList;
	}
	public Integer getDesignCount() {
		return designCount;
	}
	public void setDesignCount(Integer designCount) {
		this.designCount = designCount;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getAreas() {
		return areas;
	}
	public void setAreas(String areas) {
		this.areas = areas;
	}
	public String getGoodAtRoom() {
		return goodAtRoom;
	}
	public void setGoodAtRoom(String goodAtRoom) {
		this.goodAtRoom = goodAtRoom;
	}
	
	public String getDesignerPrice() {
		return designerPrice;
	}

	public void setDesignerPrice(String designerPrice) {
		this.designerPrice = designerPrice;
	}

	public Float getDesignerPriceStart() {
		return designerPriceStart;
	}
	public void setDesignerPriceStart(Float designerPriceStart) {
		this.designerPriceStart = designerPriceStart;
	}
	public Float getDesignerPriceEnd() {
		return designerPriceEnd;
	}
	public void setDesignerPriceEnd(Float designerPriceEnd) {
		this.designerPriceEnd = designerPriceEnd;
	}
	public String getGoodAtStyle() {
		return goodAtStyle;
	}
	public void setGoodAtStyle(String goodAtStyle) {
		this.goodAtStyle = goodAtStyle;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	public String getHouseCategory() {
		return houseCategory;
	}
	public void setHouseCategory(String houseCategory) {
		this.houseCategory = houseCategory;
	}
	public String getNativePlace() {
		return nativePlace;
	}
	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}
	public String getPriceFlag() {
		return priceFlag;
	}
	public void setPriceFlag(String priceFlag) {
		this.priceFlag = priceFlag;
	}
	public String getScoreFlag() {
		return scoreFlag;
	}
	public void setScoreFlag(String scoreFlag) {
		this.scoreFlag = scoreFlag;
	}
	public String getRankFlag() {
		return rankFlag;
	}
	public void setRankFlag(String rankFlag) {
		this.rankFlag = rankFlag;
	}
	public String getWorkertypeDesigner() {
		return workertypeDesigner;
	}
	public void setWorkertypeDesigner(String workertypeDesigner) {
		this.workertypeDesigner = workertypeDesigner;
	}

	public List<ConsultInfo> getConsultInfos() {
		return consultInfos;
	}

	public void setConsultInfos(List<ConsultInfo> consultInfos) {
		this.consultInfos = consultInfos;
	}

}
