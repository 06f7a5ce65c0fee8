/*
 * Holds one site survey record for a demand service: waste haul distance, lift availability, floor
 * counts, road condition and creator. It is plain getters and setters with no logic or validation.
 * It travels inside DemandAreaCreateVO next to the list of demand areas.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/**
 * 需求招标踏勘信息表
 * 
 */
public class BidSurvey implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6983067041486799994L;
	
	/**
	 * Every field here is a boxed type or a String, so each one stays null until it is assigned.
	 */
	private Long id;
	
	/**
	 * 需求服务ID
	 */
	private Long demandServiceId;
	
	/**
	 * 垃圾清运距离  单位千米
	 */
	private Float distance;
	

	
	/**
	 * 是否有电梯 1-有,2-没有
	 */
	private Integer hasLift;
	
	/**
	 * 层数    单位层
	 */
	private Float floor;
	
	/**
	 * 楼梯到垃圾清运点  单位层
	 */
	private Float stairToTrash;
	
	/**
	 * 道路状况    1-非常好,2-好,3-一般,4-差
	 */
	private String roadSituation;

	/**
	 * 创建人
	 */
	private Long createMemberId;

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

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public Integer getHasLift() {
		return hasLift;
	}

	public void setHasLift(Integer hasLift) {
		this.hasLift = hasLift;
	}

	public Float getFloor() {
		return floor;
	}

	public void setFloor(Float floor) {
		this.floor = floor;
	}

	public Float getStairToTrash() {
		return stairToTrash;
	}

	public void setStairToTrash(Float stairToTrash) {
		this.stairToTrash = stairToTrash;
	}

	/**
	 * The road condition is held as a String, so the codes 1 to 4 are stored as text such as "1"
	 * rather than as numbers.
	 */
	public String getRoadSituation() {
		return roadSituation;
	}

	public void setRoadSituation(String roadSituation) {
		this.roadSituation = roadSituation;
	}

	public Long getCreateMemberId() {
		return createMemberId;
	}

	public void setCreateMemberId(Long createMemberId) {
		this.createMemberId = createMemberId;
	}
	
}
