// The route-overlay helper that apps copy in beside the Baidu Map SDK (its "overlayutil" demo classes), cut down to
// what the app uses: draws a route line's points on a BaiduMap as one polyline, and hands out its points and
// step instructions. Base of TransitRouteOverlay and WalkingRouteOverlay.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay {
    private final BaiduMap baiduMap;
    private RouteLine routeLine;
    /** Line style until set otherwise: the one the app gives its walking routes. */
    int lineColor = Color.argb(178, 0, 78, 255);
    int lineWidth = 10;

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    void setLine(RouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** Adds the route as a polyline to the map (nothing when there is no line or fewer than two points). */
    public void addToMap() {
        List<LatLng> points = getPoints();
        if (baiduMap != null && points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points).color(lineColor).width(lineWidth));
        }
    }

    /** Every way point of the line's steps, in order. */
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (routeLine != null) {
            for (RouteStep step : routeLine.getAllStep()) {
                points.addAll(step.getWayPoints());
            }
        }
        return points;
    }

    /** The steps' instructions, one a line. */
    public String getInstructions() {
        StringBuilder text = new StringBuilder();
        if (routeLine != null) {
            for (RouteStep step : routeLine.getAllStep()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(step.getInstructions());
            }
        }
        return text.toString();
    }
}
