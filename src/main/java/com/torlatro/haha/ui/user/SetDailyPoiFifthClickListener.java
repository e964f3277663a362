/*
 * Click listener that ignores the view and calls submit on the held SetDailyPoiActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SetDailyPoiFifthClickListener implements View.OnClickListener {

	final SetDailyPoiActivity_ activity;

	SetDailyPoiFifthClickListener(SetDailyPoiActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submit();
	}
}
