/*
 * Click listener that ignores the view and calls pickEndTime on the held SetDailyPoiActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetDailyPoiFirstClickListener implements View.OnClickListener {

	final SetDailyPoiActivity_ activity;

	SetDailyPoiFirstClickListener(SetDailyPoiActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickEndTime();
	}
}
