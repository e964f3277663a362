/*
 * Pull listener for the route list. Pulling down does nothing, while each pull-up advances the
 * activity's pageIndex and loads that page, so pages are fetched one after another.
 */
package com.torlatro.haha.ui.route.passenger;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RouteListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UserPassengerRouteListActivity activity;

    RouteListRefreshListener(UserPassengerRouteListActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starting from page 1, a pull-up raises pageIndex to 2 and requests page 2.
        activity.pageIndex++;
        activity.loadPage(activity.pageIndex);
    }
}
