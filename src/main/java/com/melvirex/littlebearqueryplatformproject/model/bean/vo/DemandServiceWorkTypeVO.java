/*
 * Extends a demand service work type record with two description strings and the list of worker
 * VOs under it. All three are plain references that stay null until set, and the list is stored
 * and returned without copying.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceWorkType;

import java.util.List;

public class DemandServiceWorkTypeVO extends DemandServiceWorkType{

	private static final long serialVersionUID = 8066193224858555653L;
	
	private String workTypeDesc;//工种描述
	private String serviceTypeDesc;//服务类型描述
	private List<DemandServiceWorkerVO> workers;//工人列表
	
	public String getWorkTypeDesc() {
		return workTypeDesc;
	}
	public void setWorkTypeDesc(String workTypeDesc) {
		this.workTypeDesc = workTypeDesc;
	}
	public List<DemandServiceWorkerVO> getWorkers() {
		return workers;
	}
	public void setWorkers(List<DemandServiceWorkerVO> workers) {
		this.workers = workers;
	}
	public String getServiceTypeDesc() {
		return serviceTypeDesc;
	}
	public void setServiceTypeDesc(String serviceTypeDesc) {
		this.serviceTypeDesc = serviceTypeDesc;
	}
	
}
