/*
 * Mutable holder that groups, for one budget entry, a list of service-worker records, a list of
 * material records, one search record and three string labels. Each field is read and written
 * through a plain getter and setter with no checks or defaults. Lists are stored by reference, so
 * a change a caller makes to a list after setting it shows through the getter. It implements
 * Serializable, so every non-null field value must also be serializable for an instance to be
 * written out.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;

import java.io.Serializable;
import java.util.List;

public class BudgetDetailListBean implements Serializable {

    /**
     * Stays null until its setter is called, because no empty list is created here, so readers
     * must check for null before iterating.
     */
    private List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs ;

    private List<BudgetMaterialVO> budgetMaterialVOList ;

    private BudgetSearchVO budgetSearchVo;
    /**
     * typename, typeNumber and typeCoast are all kept as unparsed strings, so any numeric use
     * needs parsing by the caller; the latter two are declared below the accessors but belong to
     * the same set.
     */
    private String typename;

    public BudgetSearchVO getBudgetSearchVo() {
        return budgetSearchVo;
    }

    public void setBudgetSearchVo(BudgetSearchVO budgetSearchVo) {
        this.budgetSearchVo = budgetSearchVo;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public String getTypeCoast() {
        return typeCoast;
    }

    public void setTypeCoast(String typeCoast) {
        this.typeCoast = typeCoast;
    }
    private String typeNumber;
    private String typeCoast;


    public List<BudgetMaterialVO> getBudgetMaterialVOList() {
        return budgetMaterialVOList;
    }

    public void setBudgetMaterialVOList(List<BudgetMaterialVO> budgetMaterialVOList) {
        this.budgetMaterialVOList = budgetMaterialVOList;
    }

    public List<BudgetDemandServiceWorkerVO> getBudgetDemandServiceWorkerVOs() {
        return budgetDemandServiceWorkerVOs;
    }

    public void setBudgetDemandServiceWorkerVOs(List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs) {
        this.budgetDemandServiceWorkerVOs = budgetDemandServiceWorkerVOs;
    }
}
