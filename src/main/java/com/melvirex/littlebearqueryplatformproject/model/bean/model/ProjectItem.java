/*
 * Serializable description of one work-item standard: names, unit, reference price, time, cost,
 * profit and price, approval and status data, category links, step counts, and the acceptance and
 * technology step lists. It performs no calculation, so projectPrice, cost and profitsPercent are
 * stored independently and nothing keeps them consistent. Related data is held twice, as ids
 * (categoryIdOne, categoryIdTwo, technologyId, acceptanceId) and as objects or lists
 * (proCategoryOne, proCategoryTwo, technologys, acceptances), and setting one side never updates
 * the other. ProjectCategory can in turn hold lists of ProjectItem, so the two classes can
 * reference each other.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ProjectItem implements Serializable {
    /**
     * Fixed serialization id; changing it makes ProjectItem objects serialized before the change
     * fail to deserialize.
     */
    private static final long serialVersionUID = 3558367563910679702L;
    private Long id;// 工种标准id
    private String projectName;// 工种标准名称
    private String showName;// 工种标准展示名称
    private String unit;// 单位（平方米/米/个/项等，方便用户直接查看直接填信息）
    private Float unitPrice;// 对应单位的参考价格
    private Float timeLimit;// 工作时间（默认按天，可修改单位）
    private String technology;// 工艺要求
    private String acceptance;// 验收标准
    private Integer warranty;// 质保
    /**
     * None of cost, profitsPercent and projectPrice is derived from the others here; for example,
     * setting cost to 100 and profitsPercent to 20 leaves projectPrice at whatever value was last
     * set.
     */
    private Float cost;// 成本
    private Float profitsPercent;// 利润
    private Float projectPrice;// 项目价格
    private Integer acceptanceLevel;
    private String createString;
    private String status;
    private Integer delFlag;
    private Long createId;

    /**
     * approveId and approveString, like createId and createString, are set independently, and
     * nothing here links an id to its text.
     */
    private Long approveId;
    private String approveString;
    private Long categoryIdOne;

    private Long categoryIdTwo;
    private Long tempId;
    private String remark;
    private String imgUrl;
    private Integer sumNum;
    private Float salary;
    /**
     * The fastjson date pattern is attached to a String field, so this class never parses
     * modifyTime or checks it against that pattern; it keeps exactly the text it was given.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private String modifyTime;
    private Long viewCount;
    private Long technologyId;
    private Long acceptanceId;
    /**
     * Held apart from categoryIdOne and categoryIdTwo; the class does not relate this id to either
     * of them.
     */
    private Long categoryId;
    private Integer altNum;
    /**
     * Boxed like the other counts, so it may be null, and nothing checks it against the size of
     * technologys or acceptances.
     */
    private Integer normNum;// 标准步骤数
    /**
     * The same field carries two different quantities depending on rubFlag, so a reader must check
     * rubFlag first; no code here requires rubFlag to be 0 or 1.
     */
    private Float numPerUnit;// 对应单位（RubFlag==0）或某个步骤（RubFlag==1）的工作量
    private Integer rubFlag;// 是否多组分项目
    /**
     * Category objects held separately from categoryIdOne and categoryIdTwo; they stay null unless
     * a caller sets them, even when the ids are present.
     */
    private ProjectCategory proCategoryOne;
    private ProjectCategory proCategoryTwo;
    /**
     * Package-private and uninitialized, so both step lists are null until set; the getters return
     * the stored list itself, and changes made through a returned list show up in this object.
     */
    List<AcceptanceStep> acceptances;
    List<TechnologyStep> technologys;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryIdOne() {
        return categoryIdOne;
    }

    public void setCategoryIdOne(Long categoryIdOne) {
        this.categoryIdOne = categoryIdOne;
    }

    public Long getCategoryIdTwo() {
        return categoryIdTwo;
    }

    public void setCategoryIdTwo(Long categoryIdTwo) {
        this.categoryIdTwo = categoryIdTwo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Float getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Float timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getAcceptance() {
        return acceptance;
    }

    public void setAcceptance(String acceptance) {
        this.acceptance = acceptance;
    }

    public Integer getWarranty() {
        return warranty;
    }

    public void setWarranty(Integer warranty) {
        this.warranty = warranty;
    }

    public Float getCost() {
        return cost;
    }

    public void setCost(Float cost) {
        this.cost = cost;
    }

    public Float getProfitsPercent() {
        return profitsPercent;
    }

    public void setProfitsPercent(Float profitsPercent) {
        this.profitsPercent = profitsPercent;
    }

    public Float getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(Float projectPrice) {
        this.projectPrice = projectPrice;
    }

    public Integer getAcceptanceLevel() {
        return acceptanceLevel;
    }

    public void setAcceptanceLevel(Integer acceptanceLevel) {
        this.acceptanceLevel = acceptanceLevel;
    }

    public String getCreateString() {
        return createString;
    }

    public void setCreateString(String createString) {
        this.createString = createString;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public Long getApproveId() {
        return approveId;
    }

    public void setApproveId(Long approveId) {
        this.approveId = approveId;
    }

    public String getApproveString() {
        return approveString;
    }

    public void setApproveString(String approveString) {
        this.approveString = approveString;
    }

    public ProjectCategory getProCategoryTwo() {
        return proCategoryTwo;
    }

    public void setProCategoryTwo(ProjectCategory proCategoryTwo) {
        this.proCategoryTwo = proCategoryTwo;
    }

    public ProjectCategory getProCategoryOne() {
        return proCategoryOne;
    }

    /**
     * Stores the reference only and leaves categoryIdOne unchanged, so a caller that switches the
     * category must set both values.
     */
    public void setProCategoryOne(ProjectCategory proCategoryOne) {
        this.proCategoryOne = proCategoryOne;
    }

    public Long getTempId() {
        return tempId;
    }

    public void setTempId(Long tempId) {
        this.tempId = tempId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getSumNum() {
        return sumNum;
    }

    public void setSumNum(Integer sumNum) {
        this.sumNum = sumNum;
    }

    public Float getSalary() {
        return salary;
    }

    public void setSalary(Float salary) {
        this.salary = salary;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public Long getTechnologyId() {
        return technologyId;
    }

    public void setTechnologyId(Long technologyId) {
        this.technologyId = technologyId;
    }

    public Long getAcceptanceId() {
        return acceptanceId;
    }

    public void setAcceptanceId(Long acceptanceId) {
        this.acceptanceId = acceptanceId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getAltNum() {
        return altNum;
    }

    public void setAltNum(Integer altNum) {
        this.altNum = altNum;
    }

    public List<AcceptanceStep> getAcceptances() {
        return acceptances;
    }

    public void setAcceptances(List<AcceptanceStep> acceptances) {
        this.acceptances = acceptances;
    }

    public List<TechnologyStep> getTechnologys() {
        return technologys;
    }

    public void setTechnologys(List<TechnologyStep> technologys) {
        this.technologys = technologys;
    }

    public Integer getNormNum() {
        return normNum;
    }

    public void setNormNum(Integer normNum) {
        this.normNum = normNum;
    }

    /**
     * Returns a boxed Integer that may be null, so comparing it with 0 or 1 through unboxing
     * throws a NullPointerException when rubFlag is unset.
     */
    public Integer getRubFlag() {
        return rubFlag;
    }

    public void setRubFlag(Integer rubFlag) {
        this.rubFlag = rubFlag;
    }

    public Float getNumPerUnit() {
        return numPerUnit;
    }

    public void setNumPerUnit(Float numPerUnit) {
        this.numPerUnit = numPerUnit;
    }
}
