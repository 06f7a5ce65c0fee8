package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;

import java.util.List;

/** One group of the budget detail list: its mark ("项目" for construction items, else goods) and its entries. */
public class BudgetDetailGoodsBean {

    private String mark;
    private List<BudgetSearchVO> budgetSearchVOs;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<BudgetSearchVO> getBudgetSearchVOs() {
        return budgetSearchVOs;
    }

    public void setBudgetSearchVOs(List<BudgetSearchVO> budgetSearchVOs) {
        this.budgetSearchVOs = budgetSearchVOs;
    }
}
