/*
 * Carries two optional string values, priceStatus and type, with no checks or defaults; either may
 * be null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change alters it.
 */
public class MyCollectionGoodsCondition implements Serializable {
    private String priceStatus;
    private String type;

    public String getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
