package com.torlatro.haha.ui.route;

import android.view.View;

/**
 * 点击"没有结果 / 出错"的提示重新加载
 */
class ManyDaysPassengerRouteRetryListener implements View.OnClickListener {

    final ManyDaysPassengerRouteListActivity_ activity;

    ManyDaysPassengerRouteRetryListener(ManyDaysPassengerRouteListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadRoutes();
    }
}
