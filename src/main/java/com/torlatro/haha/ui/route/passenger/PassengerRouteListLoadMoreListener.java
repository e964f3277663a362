/*
 * Load-more callback for the list view: it advances the fragment's page counter and requests that
 * page.
 */
package com.torlatro.haha.ui.route.passenger;

import com.costum.android.widget.LoadMoreListView;

class PassengerRouteListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    /*
     * Instance Fields
     */

    final PassengerRouteListFragment fragment;

    /*
     * Constructors
     */
    PassengerRouteListLoadMoreListener(
            PassengerRouteListFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * Instance Methods
     */
    public void onLoadMore() {
        // The page is incremented before loadData so the request is for the next page, for example
        // 2 becomes 3; the error listener decrements it again on failure.
        fragment.page++;
        fragment.loadData(fragment.page);      
    }

}
