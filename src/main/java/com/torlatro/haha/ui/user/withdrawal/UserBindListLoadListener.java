package com.torlatro.haha.ui.user.withdrawal;

import com.android.volley.Response;
import com.app.model.detail.Record;

import java.util.ArrayList;

class UserBindListLoadListener implements Response.Listener<ArrayList<Record>> {
	final UserBindListActivity activity;

	UserBindListLoadListener(UserBindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArrayList<Record> list) {
		activity.onListLoaded(list);
	}
}
