/*
 * Holds one work type code as a plain string, with no check on its value; an unset code stays
 * null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A work type a project item needs. */
public class ProjectWorkType implements Serializable {

    private String workTypeCode;

    public String getWorkTypeCode() {
        return workTypeCode;
    }

    public void setWorkTypeCode(String workTypeCode) {
        this.workTypeCode = workTypeCode;
    }
}
