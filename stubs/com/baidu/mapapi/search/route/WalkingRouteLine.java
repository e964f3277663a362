// Stand-in for the Baidu Map SDK's WalkingRouteLine: a walking route (see RouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public final class WalkingRouteLine extends RouteLine {
    WalkingRouteLine(String title, LatLng from, LatLng to, String instructions) {
        super(title, from, to, instructions);
    }
}
