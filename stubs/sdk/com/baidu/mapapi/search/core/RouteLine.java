/*
 * Stand-in for the Baidu map SDK's RouteLine (not served by any registry): start, end, legs and length of a planned
 * route.
 */
package com.baidu.mapapi.search.core;

import java.util.Collections;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps;
    private int distance;

    /** A route of the single leg step. */
    protected RouteLine(T step) {
        this.starting = RouteNode.location(step.getWayPoints().get(0));
        this.terminal = RouteNode.location(step.getWayPoints().get(step.getWayPoints().size() - 1));
        this.steps = Collections.singletonList(step);
        this.distance = step.getDistance();
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }
}
