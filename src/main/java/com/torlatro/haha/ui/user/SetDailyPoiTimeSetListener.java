/*
 * Records the picked hour and minute in extraX and extraY only; SetDailyPoiDismissListener formats
 * and applies them when the dialog closes.
 */
package com.torlatro.haha.ui.user;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SetDailyPoiTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final SetDailyPoiActivity activity;

	SetDailyPoiTimeSetListener(SetDailyPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.extraX = hourOfDay;
		activity.extraY = minute;
	}
}
