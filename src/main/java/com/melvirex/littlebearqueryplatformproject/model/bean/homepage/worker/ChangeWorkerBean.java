/*
 * Pairs a worker type code with a web user id. Unlike the other beans here it does not implement
 * Serializable, and webUserId is a primitive long that reads 0 until set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker;

public class ChangeWorkerBean {

    private String workerTypeCode;
    private long webUserId;

    public String getWorkerTypeCode() {
        return workerTypeCode;
    }

    public void setWorkerTypeCode(String workerTypeCode) {
        this.workerTypeCode = workerTypeCode;
    }

    public long getWebUserId() {
        return webUserId;
    }

    public void setWebUserId(long webUserId) {
        this.webUserId = webUserId;
    }
}
