/*
 * Wraps a list of DemandDesignPicture objects in one Serializable holder so the list can travel as
 * a single value; the list is null until set, and the getter returns the stored reference itself.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;
import java.util.List;

public class DemandDesignPictureVo implements  Serializable{
	private static final long serialVersionUID = -4088464298744252454L;
	
	private List<DemandDesignPicture> demandDesignPictureList;

	public List<DemandDesignPicture> getDemandDesignPictureList() {
		return demandDesignPictureList;
	}

	public void setDemandDesignPictureList(
			List<DemandDesignPicture> demandDesignPictureList) {
		this.demandDesignPictureList = demandDesignPictureList;
	}
    
}
