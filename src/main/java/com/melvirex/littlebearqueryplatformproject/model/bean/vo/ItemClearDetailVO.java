/*
 * Groups one settlement-detail record with the demand, service, service stage, work type and
 * worker it relates to, by composition rather than by extending a model class. Each reference is
 * set on its own and may be null. Nothing here checks that the six objects belong to the same
 * demand, so the code that fills it must keep them consistent.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandService;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceStage;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceWorkType;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandServiceWorker;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ItemClearDetail;

import java.io.Serializable;

/**
 * 结算明细VO，附带关联信息
 *
 */
public class ItemClearDetailVO implements Serializable{

	/**
	 * Serialization id for this holder; it must stay fixed for serialized copies to stay readable.
	 */
	private static final long serialVersionUID = -3932250231096932103L;

	private Demand demand;//需求
	private DemandService demandService;//服务
	private DemandServiceStage demandServiceStage;//服务阶段
	private DemandServiceWorkType demandServiceWorkType;//工种大类
	private DemandServiceWorker demandServiceWorker;//服务工人
	private ItemClearDetail itemClearDetail;//结算明细
	
	
	/**
	 * Getters return the stored objects directly, so changes made through them alter the held
	 * records.
	 */
	public ItemClearDetail getItemClearDetail() {
		return itemClearDetail;
	}
	public void setItemClearDetail(ItemClearDetail itemClearDetail) {
		this.itemClearDetail = itemClearDetail;
	}
	public Demand getDemand() {
		return demand;
	}
	public void setDemand(Demand demand) {
		this.demand = demand;
	}
	public DemandService getDemandService() {
		return demandService;
	}
	public void setDemandService(DemandService demandService) {
		this.demandService = demandService;
	}
	public DemandServiceStage getDemandServiceStage() {
		return demandServiceStage;
	}
	public void setDemandServiceStage(DemandServiceStage demandServiceStage) {
		this.demandServiceStage = demandServiceStage;
	}
	public DemandServiceWorkType getDemandServiceWorkType() {
		return demandServiceWorkType;
	}
	public void setDemandServiceWorkType(DemandServiceWorkType demandServiceWorkType) {
		this.demandServiceWorkType = demandServiceWorkType;
	}
	/**
	 * The worker and the work type are independent references here; setting one never sets or
	 * checks the other.
	 */
	public DemandServiceWorker getDemandServiceWorker() {
		return demandServiceWorker;
	}
	public void setDemandServiceWorker(DemandServiceWorker demandServiceWorker) {
		this.demandServiceWorker = demandServiceWorker;
	}
	
	
}
