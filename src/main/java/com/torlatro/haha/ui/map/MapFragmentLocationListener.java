package com.torlatro.haha.ui.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 地图页定位的结果：先交给页面设置的监听，再在地图上显示自己的位置
 */
class MapFragmentLocationListener implements BDLocationListener {

    final MapFragment fragment;

    MapFragmentLocationListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (fragment.locationListener != null) {
            fragment.locationListener.onReceiveLocation(location);
        }
        fragment.onLocationFound(location);
    }

    @Override
    public void onReceivePoi(BDLocation location) {
        if (fragment.locationListener != null) {
            fragment.locationListener.onReceivePoi(location);
        }
    }
}
