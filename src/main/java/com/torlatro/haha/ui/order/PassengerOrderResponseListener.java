/*
 * Handles a successful passenger trade list response. If the fragment is still attached it shows
 * the list, ends both the list's and the parent's refresh indicators and clears loading; a
 * non-null body then marks the fragment loaded, updates pull mode and passes the data to
 * updateList.
 */
package com.torlatro.haha.ui.order;

import com.android.volley.Response;
import com.torlatro.haha.model.UserTradeList;
import com.torlatro.haha.util.Logger;

class PassengerOrderResponseListener implements Response.Listener<UserTradeList> {

	final PassengerOrderListFragment fragment;

	PassengerOrderResponseListener(PassengerOrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(UserTradeList tradeList) {
		// Responses arriving after detach are dropped before any view is touched.
		if (!PassengerOrderListFragment.callIsFragmentActive(fragment)) {
			Logger.logDebug("PassengerOrderListFragment", (new StringBuilder(
					"isActive:")).append(PassengerOrderListFragment.callIsFragmentActive(fragment))
					.toString());
			return;
		}

		fragment.showList();
		if (fragment.listView != null)
			fragment.listView.onRefreshComplete();
		fragment.notifyParentRefreshEnd();
		Logger.logDebug("PassengerOrderListFragment", (new StringBuilder(
				"response:")).append(tradeList).toString());
		fragment.loading = false;
		// A null body still ends the refresh UI but leaves loaded false and the list unchanged.
		if (tradeList != null) {
			fragment.loaded = true;
			PassengerOrderListFragment.callUpdatePullMode(fragment, tradeList);
			// Stored before updateList runs, because updateList reads the counts from this field.
			fragment.tradeList = tradeList;
			PassengerOrderListFragment.callUpdateList(fragment, tradeList);
		}
	}

}
