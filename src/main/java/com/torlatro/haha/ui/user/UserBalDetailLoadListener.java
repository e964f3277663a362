/*
 * Applies one page of balance detail: ends loading and the refresh animation, then shows the
 * page's list.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.model.BalDetail;

class UserBalDetailLoadListener implements Response.Listener<BalDetail> {

	final UserBalDetailActivity activity;
	final int pageIndex;

	UserBalDetailLoadListener(UserBalDetailActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onResponse(BalDetail response) {
		activity.hidePageLoading();
		activity.accountListView.onRefreshComplete();
		// A null response only ends loading; the balance is bound only for page 1.
		if (response != null) {
			if (pageIndex == 1) {
				activity.bindBal(response.getBal());
			}
			activity.showPage(response.getBalList());
		}
	}
}
