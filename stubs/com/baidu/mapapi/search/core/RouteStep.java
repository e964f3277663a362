// Stand-in for the Baidu Map SDK's RouteStep: one leg of a route line, its points and its spoken instruction.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    private final List<LatLng> wayPoints;
    private final String instructions;

    RouteStep(List<LatLng> wayPoints, String instructions) {
        this.wayPoints = wayPoints;
        this.instructions = instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public String getInstructions() {
        return instructions;
    }
}
