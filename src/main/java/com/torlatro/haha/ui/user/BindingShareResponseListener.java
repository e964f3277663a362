/*
 * Handles a successful share-binding request: hides loading, logs the returned Integer, stores it
 * as the targeted account's id and posts handler message 1 or 2.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.util.Logger;

class BindingShareResponseListener implements Response.Listener<Integer> {

	final BindingShareActivity activity;
	final com.app.model.SocialShare target;

	BindingShareResponseListener(BindingShareActivity activity, com.app.model.SocialShare target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onResponse(Integer response) {
		activity.hideLoading();
		Logger.logDebug("BindingShareActivity", "response:" + response);
		// Matching is by reference; an unmatched target is still logged, but nothing is stored or
		// posted.
		if (target == activity.sinaAccount) {
			activity.sinaAccount.id = response;
			activity.handler.sendEmptyMessage(1);
		} else if (target == activity.tencentAccount) {
			activity.tencentAccount.id = response;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
