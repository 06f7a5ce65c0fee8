/*
 * Holds three strings, type, description and contactWay, with no checks on length or format, and
 * is Serializable.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A suggestion sent by the user. */
public class Options implements Serializable {

    /**
     * Free text here; nothing limits it to a fixed set of values.
     */
    private String type;
    private String description;
    /**
     * Any string is accepted, including an empty one.
     */
    private String contactWay;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }
}
