/*
 * On a failed load, ends the pull-to-refresh animation, hides page loading and shows the
 * description in a long Toast.
 */
package com.torlatro.haha.ui.user;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

class UserBalDetailErrorListener implements BaseRequest.ErrorCallback {

	final UserBalDetailActivity activity;

	UserBalDetailErrorListener(UserBalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error, String description) {
		activity.accountListView.onRefreshComplete();
		activity.hidePageLoading();
		Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
	}
}
