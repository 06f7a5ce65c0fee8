/*
 * Carries the totals of a filtered settlement-detail query: an income sum, an expense sum and the
 * matching row count. All three are nullable wrappers, so a value never set reads null rather than
 * zero.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import java.io.Serializable;

public class ItemClearDetailSumVO implements Serializable{

	private static final long serialVersionUID = -6441732714078003076L;
	
	private Float salaryInSum;//收入总钱数
	private Float salaryToSum;//支出总钱数
	private Integer totalCount;//过滤后查询到的总条数
	public Float getSalaryInSum() {
		return salaryInSum;
	}
	public void setSalaryInSum(Float salaryInSum) {
		this.salaryInSum = salaryInSum;
	}
	public Float getSalaryToSum() {
		return salaryToSum;
	}
	public void setSalaryToSum(Float salaryToSum) {
		this.salaryToSum = salaryToSum;
	}
	public Integer getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
	
}
