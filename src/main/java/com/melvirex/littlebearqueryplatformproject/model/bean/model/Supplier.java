/*
 * Holds three text fields for a shop record, full name, brand and contact, each passed through
 * unchanged by its getter and setter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A shop applied for by the user. */
public class Supplier implements Serializable {

    private String fullName;
    private String brand;
    /**
     * Contact is free text with no format enforced here, and it stays null until set.
     */
    private String contact;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
