package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.util.List;

/** Request part: one area and the project items to add to it. */
public class AddProjectAreaBean {

    private Long id;
    private List<AddProjectProjectItemBean> budgetSearchVOs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<AddProjectProjectItemBean> getBudgetSearchVOs() {
        return budgetSearchVOs;
    }

    public void setBudgetSearchVOs(List<AddProjectProjectItemBean> budgetSearchVOs) {
        this.budgetSearchVOs = budgetSearchVOs;
    }
}
