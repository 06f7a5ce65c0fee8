/*
 * Describes a goods category as a tree: each node has a name, an id and a list of child nodes of
 * the same type, plus a local selected flag.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

/** A goods category node (name, id, sub-categories); selected is the local pick state. */
public class CategoryBean implements Serializable {

    private String cat;
    private Long catid;
    /**
     * Null for a node without sub-categories unless it is set, so code walking the tree must check
     * for it. Serializing a node also serializes its whole subtree.
     */
    private List<CategoryBean> children;
    /**
     * Defaults to false.
     */
    private boolean selected;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public Long getCatid() {
        return catid;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public List<CategoryBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryBean> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
