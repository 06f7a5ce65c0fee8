/*
 * Links a demand service to one worker of a given trade and records whether the program or a
 * person arranged the pairing, using plain accessors only.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * 分项预算需求服务和工人配对表
 */
public class BudgetDemandServiceWorker implements Serializable{
	
	/**
	 * Fixed serialization version; changing it breaks deserialization of instances stored earlier.
	 */
	private static final long serialVersionUID = -7314635444216524325L;
	
	private Long id;

	/**
	 * 需求服务id
	 */
	private Long demandServiceId;

	/**
	 * 0-拆改；1-木工；2-水电；3-泥工；4-油漆；
	 */
	private String workerTypeCode;

	/**
	 * 工人id
	 */
	private Long webUserId;
	
	/**
	 * 报价类型：
程序安排,手动安排(1,2)
	 */
	private String type;
	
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

	public String getWorkerTypeCode() {
		return workerTypeCode;
	}

	public void setWorkerTypeCode(String workerTypeCode) {
		this.workerTypeCode = workerTypeCode;
	}

	public Long getWebUserId() {
		return webUserId;
	}

	public void setWebUserId(Long webUserId) {
		this.webUserId = webUserId;
	}

	/**
	 * The arrangement type and workerTypeCode are Strings, so codes arrive as text such as "1" and
	 * must be compared as strings.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
