/*
 * Records where the driver order list stopped scrolling. When scrolling goes idle, the first
 * visible row is stored in the fragment's position, and DriverOrderResponseListener reselects it
 * after a page-1 reload.
 */
package com.torlatro.haha.ui.order;

import android.widget.AbsListView;

class DriverOrderScrollListener implements AbsListView.OnScrollListener {

    final DriverOrderListFragment fragment;

    DriverOrderScrollListener(DriverOrderListFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            fragment.position = fragment.listView.getRefreshableView().getFirstVisiblePosition();
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
