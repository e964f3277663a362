/*
 * Click listener that ignores the view and calls removeTipView on the held SetDailyPoiActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetDailyPoiSecondClickListener implements View.OnClickListener {

	final SetDailyPoiActivity_ activity;

	SetDailyPoiSecondClickListener(SetDailyPoiActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.removeTipView();
	}
}
