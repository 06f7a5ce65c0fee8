/*
 * Groups a list of room property records with a list of attention wrappers, each holding a record
 * and its pictures. The accessors only store and return the lists.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

public class DemandAreaPropertyVO implements Serializable{

	private static final long serialVersionUID = -7215426389355995010L;
	
	/**
	 * Both lists stay null until they are set.
	 */
	private List<DemandAreaProperty> dapList;
	
	private List<DemandAreaAttentionVO> attentionVoList;

	public List<DemandAreaProperty> getDapList() {
		return dapList;
	}

	public void setDapList(List<DemandAreaProperty> dapList) {
		this.dapList = dapList;
	}

	public List<DemandAreaAttentionVO> getAttentionVoList() {
		return attentionVoList;
	}

	public void setAttentionVoList(List<DemandAreaAttentionVO> attentionVoList) {
		this.attentionVoList = attentionVoList;
	}
	
	
}
