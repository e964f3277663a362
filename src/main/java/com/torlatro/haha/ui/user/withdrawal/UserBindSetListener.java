package com.torlatro.haha.ui.user.withdrawal;

import com.android.volley.Response;
import com.app.model.detail.Record;

class UserBindSetListener implements Response.Listener<Record> {
	final UserBindActivity activity;

	UserBindSetListener(UserBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Record record) {
		activity.onBindAdded(record);
	}
}
