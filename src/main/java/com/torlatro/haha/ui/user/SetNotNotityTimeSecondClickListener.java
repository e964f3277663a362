/*
 * Click listener that ignores the view and calls removeTipView on the held
 * SetNotNotityTimeActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetNotNotityTimeSecondClickListener implements View.OnClickListener {

	final SetNotNotityTimeActivity_ activity;

	SetNotNotityTimeSecondClickListener(SetNotNotityTimeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.removeTipView();
	}
}
