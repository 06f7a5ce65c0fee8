/*
 * Serializable record linking a web user to a demand service by their ids, with an id of its own;
 * all three are boxed Longs, so each reads null until set and must be checked before unboxing.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class DemandServiceMember implements Serializable{
	private static final long serialVersionUID = 3682990994816891163L;
	private Long id;
	private Long demandServiceId;
	private Long webUserId;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDemandServiceId() {
		return demandServiceId;
	}
	public void setDemandServiceId(Long demandServiceId) {
		this.demandServiceId = demandServiceId;
	}
	public Long getWebUserId() {
		return webUserId;
	}
	public void setWebUserId(Long webUserId) {
		this.webUserId = webUserId;
	}
}
