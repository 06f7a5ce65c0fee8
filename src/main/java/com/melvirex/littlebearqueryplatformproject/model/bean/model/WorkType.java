/*
 * Pairs a work type code and a type string with a list of WorkerId entries.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class shape, so any field
 * change makes older serialized copies unreadable; serializing also needs the list and every
 * element in it to be serializable.
 */
public class WorkType implements Serializable {
    private String workTypeCode;
    private List<WorkerId> workerIds;
    private String type;

    public String getWorkTypeCode() {
        return workTypeCode;
    }

    public void setWorkTypeCode(String workTypeCode) {
        this.workTypeCode = workTypeCode;
    }

    public List<WorkerId> getWorkerIds() {
        return workerIds;
    }

    public void setWorkerIds(List<WorkerId> workerIds) {
        this.workerIds = workerIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
