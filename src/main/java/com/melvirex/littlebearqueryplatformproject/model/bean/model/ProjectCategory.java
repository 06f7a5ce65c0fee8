/*
 * Serializable node of a category tree that carries its id, level, name, icon and parent id, plus
 * two lists of ProjectItem that can hang off it. The numeric fields are primitive longs, so an
 * unset id, level or parentId reads as 0 rather than null, and a root cannot be told apart from an
 * unset parent. Nothing here builds, walks or checks the tree.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

public class ProjectCategory implements Serializable {
    private static final long serialVersionUID = 5995212110889763350L;
    private long id;// 项目分类id
    private long level;// 项目分类等级
    private String categoryname;// 项目分类名称
    private long parentId;// 项目分类父id
    private String icon;//分类图片
    /**
     * Package-private and not initialized, so both item lists are null until a setter runs; the
     * getters hand back the stored list itself, not a copy.
     */
    List<ProjectItem> proCategoryOneItems;
    List<ProjectItem> proCategoryTwoItems;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * Writes the same parentId field as setParentId further down, so calling either one has the
     * same effect.
     */
    public void setParentid(long parentId) {
        this.parentId = parentId;
    }

    public List<ProjectItem> getProCategoryOneItems() {
        return proCategoryOneItems;
    }

    public void setProCategoryOneItems(List<ProjectItem> proCategoryOneItems) {
        this.proCategoryOneItems = proCategoryOneItems;
    }

    public List<ProjectItem> getProCategoryTwoItems() {
        return proCategoryTwoItems;
    }

    public void setProCategoryTwoItems(List<ProjectItem> proCategoryTwoItems) {
        this.proCategoryTwoItems = proCategoryTwoItems;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
