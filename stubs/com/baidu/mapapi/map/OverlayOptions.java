// Stand-in for the Baidu Map SDK's OverlayOptions: the description of an overlay that BaiduMap.addOverlay adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    /** The overlay that BaiduMap keeps for these options. */
    abstract Overlay newOverlay();
}
