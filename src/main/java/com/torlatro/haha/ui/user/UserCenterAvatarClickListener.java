/*
 * Opens ImageActivity with the user's avatar URL and a bitmap snapshot of avatarView taken at the
 * moment of the click.
 */
package com.torlatro.haha.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlatro.haha.ui.comm.ImageActivity;
import com.torlatro.haha.util.ViewUtils;

class UserCenterAvatarClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	UserCenterAvatarClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.user.avatar;
		if (TextUtils.isEmpty(url)) {
			url = activity.user.avatar;
		}
		ImageActivity.start(activity, url, ViewUtils.captureView(activity.avatarView));

	}
}
