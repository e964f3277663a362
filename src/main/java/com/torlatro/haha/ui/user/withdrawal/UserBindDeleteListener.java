package com.torlatro.haha.ui.user.withdrawal;

import com.android.volley.Response;
import com.app.model.detail.Record;

class UserBindDeleteListener implements Response.Listener<Integer> {
	final UserBindListActivity activity;
	final Record record;

	UserBindDeleteListener(UserBindListActivity activity, Record record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void onResponse(Integer bindId) {
		activity.onDeleted(record);
	}
}
