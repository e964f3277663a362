/*
 * Click listener that ignores the view and calls getPageName on the held SetDailyPoiActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetDailyPoiThirdClickListener implements View.OnClickListener {

	final SetDailyPoiActivity_ activity;

	SetDailyPoiThirdClickListener(SetDailyPoiActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getPageName();
	}
}
