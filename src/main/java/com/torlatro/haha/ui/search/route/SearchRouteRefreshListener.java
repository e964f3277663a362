/*
 * Turns pull gestures on the result list into page loads: pulling down requests the previous page
 * and pulling up requests the next one, each continuing from the fragment's last result.
 */
package com.torlatro.haha.ui.search.route;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torlatro.haha.model.SearchRouteResultV3;

class SearchRouteRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchRouteResultFragment fragment;

    SearchRouteRefreshListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The direction must be set before loadData, which reads it to decide which page counter
        // to advance.
        fragment.pageDirection = SearchRouteResultV3.PageDirection.Pre;
        fragment.loadData(fragment.searchResult);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.pageDirection = SearchRouteResultV3.PageDirection.Next;
        fragment.loadData(fragment.searchResult);
    }
}
