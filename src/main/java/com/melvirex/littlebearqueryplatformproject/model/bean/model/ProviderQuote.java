/*
 * Serializable quote row holding a price, unit time and unit for a projectItemId under a
 * providerTypeId, with a toString that joins the fields together.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class ProviderQuote implements Serializable {
    private static final long serialVersionUID = -7548104839317131318L;

    private Long id; // 供应商类型工种标准报价表id
    private Long providerTypeId; // 供应商类型工种返回id（关联供应商类型工种表（工种类型暂不做））
    private Long projectItemId; // 项目标准id（需要关联项目标准表）
    private Float price; // 单价（项目标准单位单价）
    private Float unitTime; // 工作时间（项目标准工作时间）
    private String unit; // 单位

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

    public Long getProjectItemId() {
        return projectItemId;
    }

    public void setProjectItemId(Long projectItemId) {
        this.projectItemId = projectItemId;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getUnitTime() {
        return unitTime;
    }

    public void setUnitTime(Float unitTime) {
        this.unitTime = unitTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Concatenates the six fields with no separator and prints null as empty text. For id 12,
        // providerTypeId 3, projectItemId 45, price 9.5, unitTime null and unit "m", it returns
        // "123459.5m". The result cannot be split back into fields, because id 1 with
        // providerTypeId 23 produces the same leading "123".
        return "" + (id == null ? "" : id)
                + "" + (providerTypeId == null ? "" : providerTypeId)
                + "" + (projectItemId == null ? "" : projectItemId)
                + "" + (price == null ? "" : price)
                + "" + (unitTime == null ? "" : unitTime)
                + "" + (unit == null ? "" : unit)
                ;
    }
}
