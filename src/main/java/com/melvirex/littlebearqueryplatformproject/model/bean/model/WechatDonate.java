/*
 * Records one donation: the giver's user id, the service id, the amount, the time and the IP, with
 * plain getters and setters and no validation.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.Date;

/** 打赏信息实体类
 *
 */
public class WechatDonate  implements Serializable {

	/**
	 * The fixed UID keeps donations serialized earlier readable after compatible changes to the
	 * field list.
	 */
	private static final long serialVersionUID = 5430177381602811765L;
	private Long id;   //编号，主键
	private Long userId;   //打赏人ID
	private Long  demandService;    //服务ID
	private Float  money;   //打赏金额
	/**
	 * getCreTime returns the stored Date itself, not a copy, so calling setTime on the returned
	 * object also changes this record's time.
	 */
	private Date  creTime;   //打赏时间
	private String  ip;   //打赏ip
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getDemandService() {
		return demandService;
	}
	public void setDemandService(Long demandService) {
		this.demandService = demandService;
	}
	public Float getMoney() {
		return money;
	}
	public void setMoney(Float money) {
		this.money = money;
	}
	public Date getCreTime() {
		return creTime;
	}
	public void setCreTime(Date creTime) {
		this.creTime = creTime;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	
}
