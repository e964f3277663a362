package com.torlatro.haha.ui.user.withdrawal;

import android.content.DialogInterface;

import com.app.model.detail.Record;

/**
 * 账号操作：0 设为默认，1 删除
 */
class UserBindActionListener implements DialogInterface.OnClickListener {
	final UserBindListActivity activity;
	final Record record;

	UserBindActionListener(UserBindListActivity activity, Record record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			activity.setDefault(record);
		} else {
			activity.delete(record);
		}
	}
}
