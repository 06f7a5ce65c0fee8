/*
 * Product record that extends GoodsDetailBean with listing fields such as name, image URL,
 * category, unit names and a collection flag, all handled through plain accessors. An instance can
 * be passed wherever a GoodsDetailBean is expected, and ProductRequestCallBackBean returns pages
 * of these. Serializable is restated here, but inherited fields are written out only if
 * GoodsDetailBean is itself Serializable.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;

import java.io.Serializable;

public class ProductEntity extends GoodsDetailBean implements Serializable {

    private String applicableName ;
    /**
     * Category id is kept as a String, unlike the long cid in GetProductParameter, so comparing
     * the two needs a conversion.
     */
    private String cateid ;

    private String imageUrl ;
    /**
     * isShelves, postPrice and the other values here are plain strings that are never parsed, so a
     * caller must parse postPrice before doing arithmetic with it.
     */
    private String isShelves ;

    private String materialTypeName ;
    private String postPrice ;
    private String productId ;
    private String productName ;
    private String salesUnitName ;
    private String unitName ;
    /**
     * Primitive boolean, so it reads false until setIsCollection is called.
     */
    private boolean isCollection ;

    /**
     * The getter is named isCollection but the setter is setIsCollection, so JavaBeans
     * introspection pairs them by name as two different properties, "collection" on read and
     * "isCollection" on write.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public String getApplicableName() {
        return applicableName;
    }

    public void setApplicableName(String applicableName) {
        this.applicableName = applicableName;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsShelves() {
        return isShelves;
    }

    public void setIsShelves(String isShelves) {
        this.isShelves = isShelves;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public String getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(String postPrice) {
        this.postPrice = postPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSalesUnitName() {
        return salesUnitName;
    }

    public void setSalesUnitName(String salesUnitName) {
        this.salesUnitName = salesUnitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
