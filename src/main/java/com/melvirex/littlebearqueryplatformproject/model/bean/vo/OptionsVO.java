/*
 * Extends Options with two display strings, pageNameDesc and typeDesc, which are stored and
 * returned unchanged through their setters and getters and are null until set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Options;

public class OptionsVO extends Options {

	private static final long serialVersionUID = -9124631222280145436L;
	private String pageNameDesc;
	
	private String typeDesc;

	public String getPageNameDesc() {
		return pageNameDesc;
	}

	public void setPageNameDesc(String pageNameDesc) {
		this.pageNameDesc = pageNameDesc;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
}
