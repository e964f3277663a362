package com.torlatro.haha.ui.user.withdrawal;

import android.widget.RadioGroup;

class UserBindChannelChangeListener implements RadioGroup.OnCheckedChangeListener {
	final UserBindActivity_ activity;

	UserBindChannelChangeListener(UserBindActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.updateChannel();
	}
}
