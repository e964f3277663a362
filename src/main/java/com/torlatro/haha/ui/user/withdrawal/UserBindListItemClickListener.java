package com.torlatro.haha.ui.user.withdrawal;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.detail.Record;

class UserBindListItemClickListener implements AdapterView.OnItemClickListener {
	final UserBindListActivity activity;

	UserBindListItemClickListener(UserBindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onItemClick((Record) parent.getItemAtPosition(position));
	}
}
