// Stand-in for the Baidu Map SDK's TransitRouteLine: a public-transport route (see RouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public final class TransitRouteLine extends RouteLine {
    TransitRouteLine(String title, LatLng from, LatLng to, String instructions) {
        super(title, from, to, instructions);
    }
}
