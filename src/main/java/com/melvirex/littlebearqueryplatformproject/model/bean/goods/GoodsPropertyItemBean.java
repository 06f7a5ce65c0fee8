/*
 * Holds one value item of a goods property, with its id, its name and a selection flag.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;

public class GoodsPropertyItemBean implements Serializable {

    private String id;
    private String name;
    /**
     * Defaults to false; isSelected() reads it and setIsSelected() writes it.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
