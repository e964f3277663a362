package com.torlatro.haha.ui.route;

import android.view.View;

/**
 * 点击"没有结果 / 出错"的提示重新加载
 */
class ManyDaysRouteRetryListener implements View.OnClickListener {

    final ManyDaysRouteListActivity_ activity;

    ManyDaysRouteRetryListener(ManyDaysRouteListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadRoutes();
    }
}
