/*
 * Carries two text fields, college and major, each read and written through a plain getter and
 * setter with no checks.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A service provider's profile. */
public class Provider implements Serializable {

    /**
     * Both fields start as null until they are set.
     */
    private String college;
    private String major;

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
