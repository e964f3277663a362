/*
 * Pull-to-refresh callbacks for the passenger order list: pulling down does nothing, while pulling
 * up advances the fragment's page number and requests that page.
 */
package com.torlatro.haha.ui.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PassengerOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final PassengerOrderListFragment fragment;

	PassengerOrderRefreshListener(PassengerOrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		// Incrementing first makes requestTrades send the new page, and updateList then appends
		// because page is no longer 1.
		fragment.page++;
		fragment.requestTrades();
	}
}
