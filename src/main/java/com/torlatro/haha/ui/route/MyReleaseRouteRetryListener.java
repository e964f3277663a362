package com.torlatro.haha.ui.route;

import android.view.View;

/**
 * "发布线路"：没有合适的线路时新发布一条
 */
class MyReleaseRouteRetryListener implements View.OnClickListener {

    final MyReleaseRouteListActivity_ activity;

    MyReleaseRouteRetryListener(MyReleaseRouteListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.createRoute();
    }
}
