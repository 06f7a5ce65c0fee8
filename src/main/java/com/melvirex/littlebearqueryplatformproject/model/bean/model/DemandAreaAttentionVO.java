/*
 * Pairs one room attention record with its list of pictures so the two travel together, as in the
 * attention list of DemandAreaPropertyVO.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

public class DemandAreaAttentionVO implements Serializable{
	
	private static final long serialVersionUID = -572974780803229934L;
	
	
	
	private DemandAreaAttention areaAttention;
	
	private List<DemandAreaAttentionPic> attentionPicList;

	public DemandAreaAttention getAreaAttention() {
		return areaAttention;
	}

	public void setAreaAttention(DemandAreaAttention areaAttention) {
		this.areaAttention = areaAttention;
	}

	/**
	 * Returns the stored list itself, or null; it is not filtered against areaAttention.
	 */
	public List<DemandAreaAttentionPic> getAttentionPicList() {
		return attentionPicList;
	}

	public void setAttentionPicList(List<DemandAreaAttentionPic> attentionPicList) {
		this.attentionPicList = attentionPicList;
	}
	
	

}
