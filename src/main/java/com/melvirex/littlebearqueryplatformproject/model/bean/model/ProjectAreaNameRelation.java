/*
 * One row linking a projectNameId to an areaId under its own id. The class holds the three Longs
 * with no checks, so any of them may be null, and nothing here stops the same pair from appearing
 * twice.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * 反馈相应地区 和 客户地区表的关系表
 */
public class ProjectAreaNameRelation implements Serializable {
    private static final long serialVersionUID = -5382628428105688033L;

    private Long id;

    private Long projectNameId;

    private Long areaId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProjectNameId() {
        return projectNameId;
    }

    public void setProjectNameId(Long projectNameId) {
        this.projectNameId = projectNameId;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }
}
