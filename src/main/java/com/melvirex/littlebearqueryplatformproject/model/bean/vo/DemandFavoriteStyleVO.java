/*
 * Adds a style description string to a DemandFavoriteStyle record, for display next to the stored
 * style data; it is null until set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandFavoriteStyle;

public class DemandFavoriteStyleVO extends DemandFavoriteStyle {

	private static final long serialVersionUID = 3945696519903664179L;
	
	private String styleDesc;

	public String getStyleDesc() {
		return styleDesc;
	}

	public void setStyleDesc(String styleDesc) {
		this.styleDesc = styleDesc;
	}
}
