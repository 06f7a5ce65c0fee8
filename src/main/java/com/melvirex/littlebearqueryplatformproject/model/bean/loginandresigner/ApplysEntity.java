/*
 * Flat record of one application entry, holding approval fields, a creation date, price figures,
 * skill codes, provider details, a resume text and years worked. Each field is read and written
 * through a plain accessor with no checks and no derived values. Dates are kept as long numbers
 * and prices as float, and no conversion happens inside the class.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

import java.io.Serializable;

public class ApplysEntity implements Serializable{

    /**
     * apprDate and createDate are raw longs with no unit applied here, so every reader and writer
     * must agree on the same unit.
     */
    private long apprDate ;
    private long apprID ;
    private int apprStatus ;
    private long createDate ;
    /**
     * As floats, prices carry binary rounding, so a value such as 0.1 is stored only approximately
     * and sums of extraPrice and minPrice can drift by small fractions.
     */
    private float extraPrice ;
    private long id ;

    private String mainSkillCode ;
    /**
     * An int rather than a boolean, so any int is accepted; the class gives no meaning to
     * particular values.
     */
    private int mainSkillFlag ;
    private float minPrice ;
    /**
     * providerId is an int while id and apprID are longs, so a provider id above Integer.MAX_VALUE
     * cannot be stored here.
     */
    private int providerId ;

    private String providerType ;

    private String subSkillCode ;

    private String workResume ;
    /**
     * Years worked is a String, so callers must parse it before comparing or adding it.
     */
    private String workedYears ;


    public long getApprDate() {
        return apprDate;
    }

    public void setApprDate(long apprDate) {
        this.apprDate = apprDate;
    }

    public long getApprID() {
        return apprID;
    }

    public void setApprID(long apprID) {
        this.apprID = apprID;
    }

    public int getApprStatus() {
        return apprStatus;
    }

    public void setApprStatus(int apprStatus) {
        this.apprStatus = apprStatus;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public float getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(float extraPrice) {
        this.extraPrice = extraPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMainSkillCode() {
        return mainSkillCode;
    }

    public void setMainSkillCode(String mainSkillCode) {
        this.mainSkillCode = mainSkillCode;
    }

    public int getMainSkillFlag() {
        return mainSkillFlag;
    }

    public void setMainSkillFlag(int mainSkillFlag) {
        this.mainSkillFlag = mainSkillFlag;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public String getSubSkillCode() {
        return subSkillCode;
    }

    public void setSubSkillCode(String subSkillCode) {
        this.subSkillCode = subSkillCode;
    }

    public String getWorkResume() {
        return workResume;
    }

    public void setWorkResume(String workResume) {
        this.workResume = workResume;
    }

    public String getWorkedYears() {
        return workedYears;
    }

    public void setWorkedYears(String workedYears) {
        this.workedYears = workedYears;
    }
}
