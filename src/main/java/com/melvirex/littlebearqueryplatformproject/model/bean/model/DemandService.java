/*
 * Holds a single nullable service price as a boxed Float.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** The service of a demand. */
public class DemandService implements Serializable {

    /**
     * Boxed, so it may be null; unboxing a null throws NullPointerException.
     */
    private Float servicePrice;

    public Float getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(Float servicePrice) {
        this.servicePrice = servicePrice;
    }
}
