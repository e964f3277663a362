/*
 * Rolls back the route-visibility switch after a failed request: hides loading, runs handleError,
 * then sets route_visible to the opposite of the requested status.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class PersonalizedSettingErrorListener implements BaseRequest.ErrorCallback {

	final PersonalizedSettingActivity activity;
	final boolean status;

	PersonalizedSettingErrorListener(PersonalizedSettingActivity activity, boolean status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onError(int error, String description) {
		activity.hideLoading();
		activity.handleError(error, description);
		// setChecked notifies the switch's change listener if the state actually flips.
		activity.route_visible.setChecked(!status);
	}
}
