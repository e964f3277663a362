package com.torlatro.haha.ui.insurant;

import android.view.View;

class AddInsurantClickListener2 implements View.OnClickListener {

	final InsurantListActivity_ activity;

	AddInsurantClickListener2(InsurantListActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
