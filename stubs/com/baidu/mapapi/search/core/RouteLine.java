// Stand-in for the Baidu Map SDK's RouteLine: a planned route (a title and its steps). The stand-in route search
// makes a line of one straight step between the two points it was asked about.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteLine {
    private final String title;
    private final List<RouteStep> steps = new ArrayList<RouteStep>();

    protected RouteLine(String title, LatLng from, LatLng to, String instructions) {
        this.title = title;
        steps.add(new RouteStep(Arrays.asList(from, to), instructions));
    }

    public String getTitle() {
        return title;
    }

    public List<RouteStep> getAllStep() {
        return steps;
    }
}
