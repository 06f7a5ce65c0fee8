/*
 * Holds one setmeal entry as plain serializable text fields: pid, setmeal, spec_name, price,
 * property_value_id and specIds, each starting null and stored or returned unchanged by its setter
 * and getter, with nothing parsed or checked.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;

public class GoodsSetMalBean implements Serializable {

    private String pid;
    private String setmeal;
    private String spec_name;
    private String price;
    private String property_value_id;
    /**
     * specIds is a single String, so if it carries several ids they stay packed in that text for
     * callers to split.
     */
    private String specIds;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSetmeal(String setmeal) {
        this.setmeal = setmeal;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProperty_value_id(String property_value_id) {
        this.property_value_id = property_value_id;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public String getPid() {
        return pid;
    }

    public String getSetmeal() {
        return setmeal;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getPrice() {
        return price;
    }

    public String getProperty_value_id() {
        return property_value_id;
    }

    public String getSpecIds() {
        return specIds;
    }
}
