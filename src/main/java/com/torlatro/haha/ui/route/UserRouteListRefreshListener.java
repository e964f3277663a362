package com.torlatro.haha.ui.route;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserRouteListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserRouteListActivity activity;

    UserRouteListRefreshListener(UserRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex++;
        activity.loadPage(activity.pageIndex);
    }
}
