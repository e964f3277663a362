/*
 * Pages the just-look list: pulling up advances the fragment's pageNumber and loads that page,
 * while pulling down does nothing.
 */
package com.torlatro.haha.ui.search.route;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

 class JustLookPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
     final JustLookRouteFragment fragment;

    JustLookPullToRefreshListener(JustLookRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before loading; JustLookErrorListener lowers it again if the request fails.
        fragment.pageNumber++;
        fragment.loadRoutes(fragment.pageNumber);
    }
}
