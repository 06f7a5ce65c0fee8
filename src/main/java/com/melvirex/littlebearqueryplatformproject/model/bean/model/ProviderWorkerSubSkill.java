/*
 * Serializable row linking one subSkillCode to a providerTypeId under its own id. It stores the
 * three values only, each null until set, and does not validate the code.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class ProviderWorkerSubSkill implements Serializable {
    private static final long serialVersionUID = 6057576759262085591L;
    private Long id;//工匠技工字段
    private Long providerTypeId;// 供应商类型id,外键
    private String subSkillCode;// 工匠技工字段编号,取字典值

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProviderTypeId() {
        return providerTypeId;
    }

    public void setProviderTypeId(Long providerTypeId) {
        this.providerTypeId = providerTypeId;
    }

    public String getSubSkillCode() {
        return subSkillCode;
    }

    public void setSubSkillCode(String subSkillCode) {
        this.subSkillCode = subSkillCode;
    }
}
