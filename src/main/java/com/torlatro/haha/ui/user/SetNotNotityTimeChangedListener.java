/*
 * Updates the quiet-time start or end as the picker moves, formatting the time as "hh:mm" and
 * relabelling the matching view.
 */
package com.torlatro.haha.ui.user;

import android.widget.TimePicker;

class SetNotNotityTimeChangedListener implements TimePicker.OnTimeChangedListener {

	final SetNotNotityTimeActivity activity;

	SetNotNotityTimeChangedListener(SetNotNotityTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		String value = hirondelle.date4j.DateTime.forTimeOnly(hourOfDay, minute, 0, 0).format("hh:mm");
		// editingIndex 0 edits start, 1 edits end, any other value is ignored; hour 7 and minute 5
		// show "从 07:05".
		if (activity.editingIndex == 0) {
			// 开始时间
			activity.startTime = value;
			activity.startTimeView.setText("从 " + activity.startTime);
		} else if (activity.editingIndex == 1) {
			// 结束时间
			activity.endTime = value;
			activity.endTimeView.setText("至 " + activity.endTime);
		}
	}
}
