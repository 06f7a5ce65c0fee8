/*
 * Holds one project item id as a primitive long, so an unset id reads as 0 rather than null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

public class AddProjectProjectItemBean {

    private long projectItemId;

    public long getProjectItemId() {
        return projectItemId;
    }

    public void setProjectItemId(long projectItemId) {
        this.projectItemId = projectItemId;
    }
}
