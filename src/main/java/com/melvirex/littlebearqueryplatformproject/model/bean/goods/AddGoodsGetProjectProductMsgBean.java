/*
 * A Serializable bean for one product entry: spec ids, category id and id held as strings,
 * material norms, brand, and a list of self properties whose element type is left open. The
 * accessors only read and write the fields, with no checks or conversion.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

public class AddGoodsGetProjectProductMsgBean implements Serializable {

    private String specIds;
    private String categoryId;
    private String id;
    private String materialNorms;
    /**
     * The wildcard lets the setter accept a list of any element type, while elements read back
     * come out only as Object, so callers must cast them.
     */
    private List<?> selfPropertyList;
    private String brand;

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialNorms() {
        return materialNorms;
    }

    public void setMaterialNorms(String materialNorms) {
        this.materialNorms = materialNorms;
    }

    public List<?> getSelfPropertyList() {
        return selfPropertyList;
    }

    public void setSelfPropertyList(List<?> selfPropertyList) {
        this.selfPropertyList = selfPropertyList;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
