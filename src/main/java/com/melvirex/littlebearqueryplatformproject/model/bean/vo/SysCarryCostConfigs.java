/*
 * Serializable holder for a list of SysCarryCostConfig entries. The list starts as an empty
 * ArrayList, so getConfigs returns a non-null list unless setConfigs has been given null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.SysCarryCostConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SysCarryCostConfigs implements Serializable {

    private static final long serialVersionUID = 8580585978075187362L;

    private List<SysCarryCostConfig> configs = new ArrayList<SysCarryCostConfig>();

    public List<SysCarryCostConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<SysCarryCostConfig> configs) {
        this.configs = configs;
    }

}
