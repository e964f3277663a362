/*
 * Lets the user pick an hour and minute with a TimePicker seeded from the time string, and on save
 * returns the choice as a string formatted "hh:mm" in the "haha_extra_data" extra with RESULT_OK.
 * The shown subclass PickTimeActivity_ fills time and timePicker and then calls initTipView.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TimePicker;

import com.torlatro.haha.R;

import java.util.TimeZone;

/**
 * 选择时间
 */
public class PickTimeActivity extends BaseActionBarActivity {

	String time;

	TimePicker timePicker;

	void initTipView() {
		// Uses time if date4j can parse it; a null or unparseable value falls back to the current
		// time in the device's default time zone.
		hirondelle.date4j.DateTime formatter;
		if (hirondelle.date4j.DateTime.isParseable(time)) {
			formatter = new hirondelle.date4j.DateTime(time);

		} else {
			formatter = hirondelle.date4j.DateTime.now(TimeZone.getDefault());
		}

		timePicker.setCurrentHour(formatter.getHour());
		timePicker.setCurrentMinute(formatter.getMinute());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed;
		if (item.getItemId() == R.id.action_save) {
			// Only the hour and minute are kept; seconds and nanoseconds are set to 0 before
			// formatting.
			String time2 = hirondelle.date4j.DateTime
					.forTimeOnly(timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0, 0).format("hh:mm");
			Intent intent = new Intent();
			intent.putExtra("haha_extra_data", time2);
			setResult(Activity.RESULT_OK, intent);
			finish();
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
}
