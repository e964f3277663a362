/*
 * Drives the chooser's pin flow: the tip hides when a map move starts. When the move finishes, a
 * timer runs MapStatusPollTask every 100 ms until that task cancels it.
 */
package com.torlatro.haha.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

import java.util.Timer;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final ChooseLocationMapFragment fragment;

    MapStatusChangeListener(ChooseLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A new timer is made for each finished move, and only its own task cancels it.
        Timer hiddingAnchorTimer = new Timer();
        hiddingAnchorTimer.schedule(new MapStatusPollTask(this, status, hiddingAnchorTimer), 0, 100);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

        fragment.anchor.hideTip();
    }

}
