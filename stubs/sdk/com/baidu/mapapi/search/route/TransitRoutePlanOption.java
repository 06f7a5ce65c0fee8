/*
 * Stand-in for the Baidu map SDK's TransitRoutePlanOption (not served by any registry): city, start and end of a
 * transit route (both ends must lie in the city; the stand-in plans straight lines).
 */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    String city;
    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
