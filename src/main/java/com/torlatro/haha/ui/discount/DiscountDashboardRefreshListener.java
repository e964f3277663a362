/*
 * Pull-to-refresh listener for the dashboard list: pulling down does nothing, while pulling up
 * calls the activity's loadCoupons.
 */
package com.torlatro.haha.ui.discount;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscountDashboardRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final DiscountDashboardActivity activity;
	
	DiscountDashboardRefreshListener(DiscountDashboardActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadCoupons();
	}

}
