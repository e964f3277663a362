/*
 * Click handler for the cancel button of a route-delete confirmation dialog; it only dismisses the
 * dialog, so the route list stays exactly as it was.
 */
package com.torlatro.haha.ui.autorelease;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DeleteRouteCancelListener implements View.OnClickListener {

	final HaHaBaseDialog dialog;
	final AutoReleaseRouteListActivity activity;
	
	
	DeleteRouteCancelListener(AutoReleaseRouteListActivity activity,
			HaHaBaseDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
