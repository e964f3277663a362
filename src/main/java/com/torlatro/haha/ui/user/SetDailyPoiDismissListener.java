/*
 * When the time dialog closes, formats the hour and minute that SetDailyPoiTimeSetListener left in
 * extraX and extraY as "hh:mm", saves it, and applies it.
 */
package com.torlatro.haha.ui.user;

import android.content.DialogInterface;

class SetDailyPoiDismissListener implements DialogInterface.OnDismissListener {

	final SetDailyPoiActivity activity;

	SetDailyPoiDismissListener(SetDailyPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		String value = hirondelle.date4j.DateTime.forTimeOnly(activity.extraX, activity.extraY, 0, 0).format("hh:mm");
		activity.saveTime(value);
		// Index 0 updates onTime and the start view; any other index updates offTime and the end
		// view.
		if (activity.editingTimeIndex == 0) {
			activity.dailyPoi.onTime = value;
			activity.showStartTime();
		} else {
			activity.dailyPoi.offTime = value;
			activity.showEndTime();
		}
	}
}
