/*
 * One spec filter entry with the same shape as GetProductPropertiesParameter: a spec id and name
 * plus the id and name of one chosen value. GetProductConditionsParameter lists these in its specs
 * field.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import java.io.Serializable;

public class GetProductSpecsParameter implements Serializable {

    /**
     * Unset ids read 0 and unset names read null, because the class applies no defaults or checks.
     */
    private long specId ;
    private String specName ;
    private long specValueId ;
    private String specValueName ;

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecValueId(long specValueId) {
        this.specValueId = specValueId;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    public long getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public long getSpecValueId() {
        return specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }
}
