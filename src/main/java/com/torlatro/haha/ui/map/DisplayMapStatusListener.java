/*
 * Keeps an info window tied to one fixed target point while the map moves. The window is hidden as
 * soon as a map status change starts and is shown again for the same target once the change
 * finishes.
 */
package com.torlatro.haha.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

class DisplayMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final DisplayMapFragment fragment;
    final LatLng target;

    DisplayMapStatusListener(DisplayMapFragment fragment, LatLng target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // 显示InfoWindow
        fragment.showInfoWindow(target);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // 隐藏infoWindow
        fragment.baiduMap.hideInfoWindow();
    }
}
