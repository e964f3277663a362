package com.torlatro.haha.ui.user.login;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class RegisterDailyRouteTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final RegisterSetDailyRouteActivity activity;

	RegisterDailyRouteTimeSetListener(RegisterSetDailyRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.onTimePicked(hourOfDay, minute);
	}
}
