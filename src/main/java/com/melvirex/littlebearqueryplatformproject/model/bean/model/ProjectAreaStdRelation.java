/*
 * Pairs an areaId with an areaStdId under its own id. The class only holds the three Longs, each
 * null until set, and does nothing to stop a pair from repeating.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/***
 * 反馈相应地区 和 标准地区表的关系表
 */
public class ProjectAreaStdRelation implements Serializable {
    private static final long serialVersionUID = -850908946648840656L;

    private Long id;

    private Long areaId;

    private Long areaStdId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAreaStdId() {
        return areaStdId;
    }

    public void setAreaStdId(Long areaStdId) {
        this.areaStdId = areaStdId;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }
}
