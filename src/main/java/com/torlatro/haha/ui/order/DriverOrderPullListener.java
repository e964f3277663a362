/*
 * Pull-to-refresh listener for the driver order list that turns a pull-up into a next-page
 * request; pulling down does nothing.
 */
package com.torlatro.haha.ui.order;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.PinnedHeaderListView;

class DriverOrderPullListener implements PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView> {

    final DriverOrderListFragment fragment;

    DriverOrderPullListener(DriverOrderListFragment fragment) {
        this.fragment = fragment;
    }
    // Loads the next page.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
        // The page is raised before requesting, so DriverOrderResponseListener appends instead of
        // replacing. DriverOrderErrorListener lowers it again if the request fails.
        fragment.page++;
        fragment.requestOrders();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
        
    }
    
}
