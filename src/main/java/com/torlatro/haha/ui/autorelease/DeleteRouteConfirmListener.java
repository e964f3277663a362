/*
 * Click handler for the confirm button of a route-delete dialog: it closes the dialog, then hands
 * the route item it was built with to the list activity's static deleteRoute call.
 */
package com.torlatro.haha.ui.autorelease;

import android.view.View;

import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DeleteRouteConfirmListener implements View.OnClickListener {

	final HaHaBaseDialog dialog;
	final AutoReleaseItemObject item;
	final AutoReleaseRouteListActivity activity;
	
	
	DeleteRouteConfirmListener(AutoReleaseRouteListActivity activity,
			HaHaBaseDialog dialog, AutoReleaseItemObject item) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AutoReleaseRouteListActivity.deleteRoute(activity, item);
	}

}
