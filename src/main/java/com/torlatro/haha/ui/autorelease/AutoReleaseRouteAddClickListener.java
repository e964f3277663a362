package com.torlatro.haha.ui.autorelease;

import android.view.View;

class AutoReleaseRouteAddClickListener implements View.OnClickListener {

	final AutoReleaseRouteListActivity_ activity;

	AutoReleaseRouteAddClickListener(AutoReleaseRouteListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.createRoute();
	}
}
