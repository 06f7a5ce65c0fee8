/*
 * Holds one filterable goods property: its id, its name, the list of value items that can be
 * chosen, and the name currently picked. Each field is read and written only through its plain
 * getter and setter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

/** A goods property with its values; selected_property is the name picked in the filter. */
public class GoodsPropertyBean implements Serializable {

    private String id;
    private String name;
    /**
     * Stays null until setPropertyItemList is called, so a caller looping over it has to check for
     * null first.
     */
    private List<GoodsPropertyItemBean> propertyItemList;
    private String selected_property;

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

    public List<GoodsPropertyItemBean> getPropertyItemList() {
        return propertyItemList;
    }

    public void setPropertyItemList(List<GoodsPropertyItemBean> propertyItemList) {
        this.propertyItemList = propertyItemList;
    }

    public String getSelected_property() {
        return selected_property;
    }

    public void setSelected_property(String selected_property) {
        this.selected_property = selected_property;
    }
}
