// The walking route overlay that apps copy in beside the Baidu Map SDK (see RouteOverlay), with the line style
// setter the app added.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {
    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRouteLine(WalkingRouteLine line) {
        setLine(line);
    }

    public void setLineStyle(int color, int width) {
        lineColor = color;
        lineWidth = width;
    }
}
