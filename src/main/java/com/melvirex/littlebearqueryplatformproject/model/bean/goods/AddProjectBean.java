/*
 * Holds a list of AddProjectAreaBean entries named demandAreaIds; the getter and setter pass the
 * list through unchanged.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.util.List;

public class AddProjectBean {

    private List<AddProjectAreaBean> demandAreaIds;

    public List<AddProjectAreaBean> getDemandAreaIds() {
        return demandAreaIds;
    }

    public void setDemandAreaIds(List<AddProjectAreaBean> demandAreaIds) {
        this.demandAreaIds = demandAreaIds;
    }
}
