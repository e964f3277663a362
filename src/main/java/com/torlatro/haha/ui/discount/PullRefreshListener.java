/*
 * Pull-to-refresh handler for the grant list: pulling down does nothing, while pulling up asks the
 * activity to load more coupons.
 */
package com.torlatro.haha.ui.discount;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GrantCouponActivity activity;

    PullRefreshListener(GrantCouponActivity grantCouponActivity) {
        activity = grantCouponActivity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCoupons();
    }
}
