/*
 * Serializable record tying a providerId to a provider type with skill codes, several price
 * figures, approval fields, and three lists of certificates, designer skills and worker
 * sub-skills, plus loaded Provider and WebUser objects. It only stores values: ids and loaded
 * objects are set separately and are never synchronized, and no price is derived from another.
 * Most fields are boxed and null until set, except createlong and apprlong, which are primitive
 * and read as 0 when unset.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

public class ProviderTypeApply implements Serializable {
    private static final long serialVersionUID = 6538047489028723694L;
    private Long id;// 主键
    private Long providerId;// 供应商id
    private String providerType;// 供应商类型
    private String mainSkillCode; // 工匠主项目类别:工种和技工字段（专项工种证书认证字段）
    /**
     * A single code string held alongside the pWorkerSubSkills list, where each entry carries its
     * own subSkillCode; nothing keeps the two in step.
     */
    private String subSkillCode;// 工匠技工字段
    private Integer mainSkillFlag;// 是否主项目类别
    private Float score;// 工匠评分/平台评分
    private Float price;// 价格
    /**
     * Primitive longs default to 0, so an unset value cannot be told apart from a real 0, while
     * apprID next to them is a boxed Long and can be null.
     */
    private long createlong;
    private long apprlong;
    private Long apprID;
    /**
     * Stored as an Integer with no range check, so null or values other than 0, 1 and 2 are kept
     * as given, and reason is not required when the status is 2.
     */
    private Integer apprStatus;// 认证状态:（0-未认证，1-认证通过，2-认证不通过）
    private String reason;// 不通过原因
    /**
     * Held as text, so no arithmetic or range check applies to it.
     */
    private String workedYears;// 工作年限
    private String workResume;// 工作履历
    /**
     * Package-private and uninitialized, so all three lists are null until their setters run, and
     * the getters return the stored lists themselves.
     */
    List<ProviderCertificate> pCertificates;
    List<ProviderDesignerSkill> pDesignerSkills;
    List<ProviderWorkerSubSkill> pWorkerSubSkills;
    /**
     * extraPrice, dailyPrice and minPrice sit beside price with no rule relating them; nothing
     * here compares extraPrice with minPrice or adds it to price.
     */
    private Float extraPrice;// 加价
    /**
     * Loaded objects kept apart from providerId; setting provider does not change providerId, so
     * both must be set if they are to agree.
     */
    private Provider provider;
    private WebUser webUser;
    private Float dailyPrice;//设计师日薪
    private Integer partnerNum;//主从人数
    private Float minPrice;//设计师最低加价
    private String mainSkillName;//设计师服务风格

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProviderId() {
        return providerId;
    }

    public void setProviderId(Long providerId) {
        this.providerId = providerId;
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

    public String getSubSkillCode() {
        return subSkillCode;
    }

    public void setSubSkillCode(String subSkillCode) {
        this.subSkillCode = subSkillCode;
    }

    public Integer getMainSkillFlag() {
        return mainSkillFlag;
    }

    public void setMainSkillFlag(Integer mainSkillFlag) {
        this.mainSkillFlag = mainSkillFlag;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public long getCreatelong() {
        return createlong;
    }

    public void setCreatelong(long createlong) {
        this.createlong = createlong;
    }

    public long getApprlong() {
        return apprlong;
    }

    public void setApprlong(long apprlong) {
        this.apprlong = apprlong;
    }

    public Long getApprID() {
        return apprID;
    }

    public void setApprID(Long apprID) {
        this.apprID = apprID;
    }

    public Integer getApprStatus() {
        return apprStatus;
    }

    public void setApprStatus(Integer apprStatus) {
        this.apprStatus = apprStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWorkedYears() {
        return workedYears;
    }

    public void setWorkedYears(String workedYears) {
        this.workedYears = workedYears;
    }

    public String getWorkResume() {
        return workResume;
    }

    public void setWorkResume(String workResume) {
        this.workResume = workResume;
    }

    public List<ProviderCertificate> getpCertificates() {
        return pCertificates;
    }

    public void setpCertificates(
            List<ProviderCertificate> pCertificates) {
        this.pCertificates = pCertificates;
    }

    public List<ProviderDesignerSkill> getpDesignerSkills() {
        return pDesignerSkills;
    }

    public void setpDesignerSkills(
            List<ProviderDesignerSkill> pDesignerSkills) {
        this.pDesignerSkills = pDesignerSkills;
    }

    public List<ProviderWorkerSubSkill> getpWorkerSubSkills() {
        return pWorkerSubSkills;
    }

    public void setpWorkerSubSkills(
            List<ProviderWorkerSubSkill> pWorkerSubSkills) {
        this.pWorkerSubSkills = pWorkerSubSkills;
    }

    public Float getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(Float extraPrice) {
        this.extraPrice = extraPrice;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    public Float getDailyPrice() {
        return dailyPrice;
    }

    public void setDailyPrice(Float dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public Integer getPartnerNum() {
        return partnerNum;
    }

    public void setPartnerNum(Integer partnerNum) {
        this.partnerNum = partnerNum;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public String getMainSkillName() {
        return mainSkillName;
    }

    public void setMainSkillName(String mainSkillName) {
        this.mainSkillName = mainSkillName;
    }
}
