/*
 * Click listener that ignores the view and calls cancelHideTimer on the held
 * SetNotNotityTimeActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetNotNotityTimeFirstClickListener implements View.OnClickListener {

	final SetNotNotityTimeActivity_ activity;

	SetNotNotityTimeFirstClickListener(SetNotNotityTimeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cancelHideTimer();
	}
}
