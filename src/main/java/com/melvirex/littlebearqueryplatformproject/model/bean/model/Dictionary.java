/*
 * Defines no equals or hashCode, so two entries with the same code are still different objects in
 * sets and maps.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A dictionary entry (code and display name); isSelected is the local pick state. */
public class Dictionary implements Serializable {

    private String code;
    private String name;
    /**
     * Starts false for each new entry; nothing here resets it, so it stays until setIsSelected
     * changes it.
     */
    private boolean isSelected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
