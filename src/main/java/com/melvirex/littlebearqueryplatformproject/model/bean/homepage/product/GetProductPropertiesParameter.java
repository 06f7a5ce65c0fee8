/*
 * One property filter entry, pairing a property's id and name with the id and name of one chosen
 * value; GetProductConditionsParameter holds a list of these. The ids are primitive longs, so an
 * unset id reads 0 rather than null, while an unset name stays null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import java.io.Serializable;

public class GetProductPropertiesParameter implements Serializable {

    /**
     * Because the type is primitive, an id of 0 cannot be told apart from an id that was never
     * set.
     */
    private long propertyId ;
    private String propertyName ;
    private long propertyValueId ;
    private String propertyValueName ;

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyValueId(long propertyValueId) {
        this.propertyValueId = propertyValueId;
    }

    public void setPropertyValueName(String propertyValueName) {
        this.propertyValueName = propertyValueName;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public long getPropertyValueId() {
        return propertyValueId;
    }

    public String getPropertyValueName() {
        return propertyValueName;
    }
}
