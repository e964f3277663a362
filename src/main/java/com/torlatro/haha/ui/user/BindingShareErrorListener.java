/*
 * Handles a failed share-binding request: hides loading, runs the activity's handleError, then
 * posts handler message 3 or 4 depending on which account was targeted.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class BindingShareErrorListener implements BaseRequest.ErrorCallback {

	final BindingShareActivity activity;
	final com.app.model.SocialShare target;

	BindingShareErrorListener(BindingShareActivity activity, com.app.model.SocialShare target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onError(int error, String description) {
		activity.hideLoading();
		activity.handleError(error, description);
		// The comparison is by reference, so a target that is neither account posts no message.
		if (target == activity.sinaAccount) {
			activity.handler.sendEmptyMessage(3);
		} else if (target == activity.tencentAccount) {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
