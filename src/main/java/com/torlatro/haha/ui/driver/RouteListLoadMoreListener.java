package com.torlatro.haha.ui.driver;

import com.costum.android.widget.LoadMoreListView;

/**
 * 滚到列表底部：加载下一页
 */
class RouteListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final DriverRouteListFragment fragment;

    RouteListLoadMoreListener(DriverRouteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading) {
            fragment.page++;
            fragment.requestRoutes(DriverRouteListFragment.LOAD_MORE);
        }
    }
}
