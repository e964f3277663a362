package com.torlatro.haha.ui.user.withdrawal;

import com.android.volley.Response;
import com.app.model.detail.Record;

class UserBindDefaultListener implements Response.Listener<Integer> {
	final UserBindListActivity activity;
	final Record record;

	UserBindDefaultListener(UserBindListActivity activity, Record record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void onResponse(Integer bindId) {
		activity.onDefaultChanged(record.code);
	}
}
