/*
 * Describes one red envelope: its id, total and remaining amount, total and remaining count, and
 * the sending user. It is Serializable so it can be passed whole, and its UserBean is Serializable
 * too.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;

import java.io.Serializable;

/** A red envelope: total and left amount and count, and the user who sent it. */
public class RedEnvelopeVo implements Serializable {

    private Long id;
    /**
     * The amounts are Double, so they are null when absent and carry binary rounding; for example,
     * 0.1 plus 0.2 does not give exactly 0.3.
     */
    private Double amount;
    private Double leftAmount;
    /**
     * num and leftNum are boxed, and unboxing a missing one into int throws NullPointerException.
     */
    private Integer num;
    private Integer leftNum;
    /**
     * Serializing this object also serializes userEntity. The user's DaoSession field is
     * transient, so a copy read back has no session attached.
     */
    private UserBean userEntity;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(Double leftAmount) {
        this.leftAmount = leftAmount;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(Integer leftNum) {
        this.leftNum = leftNum;
    }

    public UserBean getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserBean userEntity) {
        this.userEntity = userEntity;
    }
}
