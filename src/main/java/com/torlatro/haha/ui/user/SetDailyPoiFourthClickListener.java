/*
 * Click listener that ignores the view and calls cancelHideTimer on the held SetDailyPoiActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetDailyPoiFourthClickListener implements View.OnClickListener {

	final SetDailyPoiActivity_ activity;

	SetDailyPoiFourthClickListener(SetDailyPoiActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cancelHideTimer();
	}
}
