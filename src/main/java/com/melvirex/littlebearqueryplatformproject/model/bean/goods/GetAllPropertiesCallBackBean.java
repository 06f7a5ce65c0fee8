/*
 * A Serializable container for five lists: brands as GoodsPropertyItemBean items, categories,
 * category tree entries, properties and specs. Each list starts null, is held by reference, and is
 * exposed through accessors that add no logic.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

public class GetAllPropertiesCallBackBean implements Serializable {


    /**
     * Typed GoodsPropertyItemBean here, while the brands field in GoodsAttributeBean uses
     * GoodsBrandBean.
     */
    private List<GoodsPropertyItemBean> brands;
    private List<CategoryBean> categorys;
    /**
     * GoodsCateTreeBean entries hold only cat and catid strings and no child list, so this list is
     * flat.
     */
    private List<GoodsCateTreeBean> catetree;
    private List<GoodsPropertyBean> propertyList;
    private List<GoodsSpecBean> specList;

    public List<GoodsSpecBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<GoodsSpecBean> specList) {
        this.specList = specList;
    }

    public List<GoodsPropertyItemBean> getBrands() {
        return brands;
    }

    public void setBrands(List<GoodsPropertyItemBean> brands) {
        this.brands = brands;
    }

    public List<CategoryBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryBean> categorys) {
        this.categorys = categorys;
    }

    public List<GoodsCateTreeBean> getCatetree() {
        return catetree;
    }

    public void setCatetree(List<GoodsCateTreeBean> catetree) {
        this.catetree = catetree;
    }

    public List<GoodsPropertyBean> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<GoodsPropertyBean> propertyList) {
        this.propertyList = propertyList;
    }
}
