/*
 * Pages the recommend list: pulling up advances the fragment's pageNumber and loads that page,
 * while pulling down does nothing.
 */
package com.torlatro.haha.ui.search.route;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

 class RecommendPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
     final RecommendRouteFragment fragment;

    RecommendPullToRefreshListener(RecommendRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before loading; RecommendErrorListener lowers it again if the request fails.
        fragment.pageNumber++;
        fragment.loadRoutes(fragment.pageNumber);
    }
}
