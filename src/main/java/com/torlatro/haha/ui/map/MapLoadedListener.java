/*
 * Draws the display fragment's routes once the map reports that it has finished loading.
 */
package com.torlatro.haha.ui.map;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final DisplayMapFragment fragment;

    MapLoadedListener(DisplayMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        fragment.drawRoutes();
    }
}
