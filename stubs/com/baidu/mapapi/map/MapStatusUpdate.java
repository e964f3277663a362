// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map status, made by MapStatusUpdateFactory
// and applied by BaiduMap.setMapStatus/animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    /** New centre, or null to keep it. */
    final LatLng target;
    /** New zoom level, or null to keep it. */
    final Float zoom;
    /** Box to fit into the view, or null. */
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
