package com.torlatro.haha.ui.route;

import android.view.View;

import com.app.model.detail.Geo;

/**
 * 点击一个途经点：把它从线路里去掉
 */
class MiddlePointDeleteClickListener implements View.OnClickListener {

    final SetRouteAddressActivity activity;
    final Geo point;

    MiddlePointDeleteClickListener(SetRouteAddressActivity activity, Geo point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public void onClick(View view) {
        activity.removeMiddlePoint(point);
    }
}
