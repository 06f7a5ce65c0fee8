/*
 * Serializable record of one commission amount tied to an itemClearDetailId and a clearTime. It
 * only stores and returns values, and every field is a boxed or object type that stays null until
 * a setter runs.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.Date;

public class PlateAccountFund implements Serializable {
    private static final long serialVersionUID = -8681856478500613276L;
    private Long id;
    private Long itemClearDetailId;
    private Float commissionMoney;
    private Date clearTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemClearDetailId() {
        return itemClearDetailId;
    }

    public void setItemClearDetailId(Long itemClearDetailId) {
        this.itemClearDetailId = itemClearDetailId;
    }

    public Float getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(Float commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates the returned Date also
     * changes this record.
     */
    public Date getClearTime() {
        return clearTime;
    }

    public void setClearTime(Date clearTime) {
        this.clearTime = clearTime;
    }
}
