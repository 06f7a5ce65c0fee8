/*
 * Serializable record that links two web users by id in a from/to direction, with a record id and
 * a creation time.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class Follow implements Serializable {
	private static final long serialVersionUID = 2557544333672171367L;
	private Long id;
	private Long fromWebUserId;
	private Long toWebUserId;
	/**
	 * Primitive long, unlike the Date fields of other beans here, so it starts at 0 and is never
	 * null; this class does not fix its unit.
	 */
	private long createTime;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getFromWebUserId() {
		return fromWebUserId;
	}
	public void setFromWebUserId(Long fromWebUserId) {
		this.fromWebUserId = fromWebUserId;
	}
	public Long getToWebUserId() {
		return toWebUserId;
	}
	public void setToWebUserId(Long toWebUserId) {
		this.toWebUserId = toWebUserId;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	
}
