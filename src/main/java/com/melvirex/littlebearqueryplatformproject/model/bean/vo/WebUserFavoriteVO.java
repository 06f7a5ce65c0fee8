/*
 * Extends WebUserFavorite with display data: the related Demand, an acreage range, a total cost
 * fee and a fastjson JSONObject. It has only plain accessors.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUserFavorite;

public class WebUserFavoriteVO extends WebUserFavorite{

    private static final long serialVersionUID = 3540433723465133102L;
    private Demand demand;
    /**
     * The minimum and maximum are set separately, and nothing here checks that minAcreage is not
     * greater than maxAcreage. Either one may be null.
     */
    private Float minAcreage;
    private Float maxAcreage;
    private Float totalCostFee;
    /**
     * A fastjson JSONObject, which implements Map<String, Object>. Callers read its entries by
     * key.
     */
    private JSONObject goodJson;

    public Float getTotalCostFee() {
        return totalCostFee;
    }

    public void setTotalCostFee(Float totalCostFee) {
        this.totalCostFee = totalCostFee;
    }

    public Demand getDemand() {
        return demand;
    }

    public void setDemand(Demand demand) {
        this.demand = demand;
    }

    public Float getMinAcreage() {
        return minAcreage;
    }

    public void setMinAcreage(Float minAcreage) {
        this.minAcreage = minAcreage;
    }

    public Float getMaxAcreage() {
        return maxAcreage;
    }

    public void setMaxAcreage(Float maxAcreage) {
        this.maxAcreage = maxAcreage;
    }

    public JSONObject getGoodJson() {
        return goodJson;
    }

    public void setGoodJson(JSONObject goodJson) {
        this.goodJson = goodJson;
    }
}
