/*
 * After hiding loading, clears whichever account field on BindingShareActivity is the object this
 * request was made for. Clearing sinaAccount also calls cancelHideTimer.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.app.model.SocialShare;

class UnbindResponseListener implements Response.Listener<String> {

	final BindingShareActivity activity;
	final SocialShare request;

	UnbindResponseListener(BindingShareActivity activity, SocialShare request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onResponse(String response) {
		activity.hideLoading();
		// Matching is by reference, so an equal but different SocialShare matches neither field
		// and nothing is cleared.
		if (request == activity.sinaAccount) {
			activity.sinaAccount = null;
			activity.cancelHideTimer();

		} else if (request == activity.tencentAccount) {
			activity.tencentAccount = null;
		}
	}
}
