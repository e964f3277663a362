/*
 * Tracks the list's scroll position. Each time scrolling comes to rest, it stores the first
 * visible row in the fragment's scrollPosition, which the response listener restores after a
 * page-1 reload.
 */
package com.torlatro.haha.ui.route.passenger;

import android.widget.AbsListView;

class PassengerRouteListScrollListener implements AbsListView.OnScrollListener {
    final PassengerRouteListFragment fragment;

    PassengerRouteListScrollListener(PassengerRouteListFragment f) {
        fragment = f;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The position is saved only at idle, not during flings or touch scrolling.
        if (scrollState == SCROLL_STATE_IDLE) {
            fragment.scrollPosition = fragment.listView.getFirstVisiblePosition();
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }
}
