/*
 * Keeps DriverRouteListFragment.firstVisiblePosition equal to the list's first visible row each
 * time scrolling comes to rest; onScroll does nothing.
 */
package com.torlatro.haha.ui.driver;

import android.widget.AbsListView;

class RouteListScrollListener implements AbsListView.OnScrollListener {
    final DriverRouteListFragment fragment;

    RouteListScrollListener(DriverRouteListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Remember the position once scrolling has stopped
        if (scrollState == SCROLL_STATE_IDLE) {
            // This reads from the fragment's listView rather than the view argument, so listView
            // must be set while this listener is attached.
            fragment.firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
        }
    }
}
