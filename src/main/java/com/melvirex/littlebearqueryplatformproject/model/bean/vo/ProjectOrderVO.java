/*
 * Extends Demand with lists of deposit payment details, orders and ItemClearDetailVO entries. Each
 * list is created empty, so readers get an empty list rather than null until a setter replaces it.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DepositPayDetail;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Orders;

import java.util.ArrayList;
import java.util.List;

public class ProjectOrderVO extends Demand{
	
	private static final long serialVersionUID = -6815145543288971609L;

	/**这份清单（方案）下面所有的付款记录*/
	private List<DepositPayDetail> details = new ArrayList<DepositPayDetail>();
	/**这份清单（方案）下面所有的合同记录*/
	private List<Orders> orders = new ArrayList<Orders>();
	
	private List<ItemClearDetailVO> clearVos = new ArrayList<ItemClearDetailVO>();

	public List<DepositPayDetail> getDetails() {
		return details;
	}

	/**
	 * Replaces the list outright, dropping the initial empty one, so passing null here makes
	 * getDetails return null.
	 */
	public void setDetails(List<DepositPayDetail> details) {
		this.details = details;
	}

	public List<Orders> getOrders() {
		return orders;
	}

	public void setOrders(List<Orders> orders) {
		this.orders = orders;
	}

	public List<ItemClearDetailVO> getClearVos() {
		return clearVos;
	}

	public void setClearVos(List<ItemClearDetailVO> clearVos) {
		this.clearVos = clearVos;
	}

}
