/*
 * Holds one filterable goods spec: the spec id, its name, the list of value items it offers and
 * the value picked. Each field has a plain getter and setter with no checks.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

/** A goods spec with its values; selectedName is the value picked in the filter. */
public class GoodsSpecBean implements Serializable {

    private String spec_id;
    private String name;
    /**
     * Null until setSpecItemList is called; the setter stores the list reference passed in rather
     * than a copy.
     */
    private List<GoodsSpecItemBean> specItemList;
    private String selectedName;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsSpecItemBean> getSpecItemList() {
        return specItemList;
    }

    public void setSpecItemList(List<GoodsSpecItemBean> specItemList) {
        this.specItemList = specItemList;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
