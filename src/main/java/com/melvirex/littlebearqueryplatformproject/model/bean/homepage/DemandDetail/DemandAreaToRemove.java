package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail;

import java.util.List;

/** Request part: an area and the budget entries to remove from it or to re-count. */
public class DemandAreaToRemove {

    private long id;
    private List<IdBean> budgetSearchVOs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<IdBean> getBudgetSearchVOs() {
        return budgetSearchVOs;
    }

    public void setBudgetSearchVOs(List<IdBean> budgetSearchVOs) {
        this.budgetSearchVOs = budgetSearchVOs;
    }
}
