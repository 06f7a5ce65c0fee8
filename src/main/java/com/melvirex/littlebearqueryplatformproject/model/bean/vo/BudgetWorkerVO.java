/*
 * Extends a BudgetWorker with a user name, a worker type name and a picture path for display.
 * BudgetVO uses this type both for its main worker and for its other workers.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.BudgetWorker;

public class BudgetWorkerVO  extends BudgetWorker{
	
	private static final long serialVersionUID = -5137974342925357425L;
	/**
	 * All three added fields are null until set and are not derived from the inherited data.
	 */
	private String userName;
	private String workerTypeName;
	private String picUrl;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getWorkerTypeName() {
		return workerTypeName;
	}
	public void setWorkerTypeName(String workerTypeName) {
		this.workerTypeName = workerTypeName;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	

}
