/*
 * Stand-in for the Baidu map SDK's DrivingRoutePlanOption (not served by any registry): start, end and policy of a
 * driving route (the policy is kept; the stand-in plans straight lines).
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public enum DrivingPolicy {
        ECAR_AVOID_JAM
    }

    PlanNode from;
    PlanNode to;
    DrivingPolicy policy;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
