package com.torlatro.haha.ui.insurant;

import android.view.View;

/**
 * On click, calls getPageName on the InsurantListActivity_ it was built with. Nothing else happens
 * here.
 */
class InsurantSelectionDoneClickListener implements View.OnClickListener {

	final InsurantListActivity_ activity;

	InsurantSelectionDoneClickListener(InsurantListActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
