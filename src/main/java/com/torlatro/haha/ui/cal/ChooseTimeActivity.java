/*
 * Screen for picking one or several days on a calendar. Once its views are bound, it adds a custom
 * calendar fragment in single or multiple mode, seeded with preselected timestamps. Tapping the
 * menu's choose action returns the picked days as millisecond timestamps and closes the screen.
 */
package com.torlatro.haha.ui.cal;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChooseTimeActivity extends BaseActionBarActivity {
	
	View calendarContainer;

	View maxDayTipView;
	
	/**
	 * Preselected times in epoch milliseconds, handed to the fragment, which rejects more than one
	 * in single mode.
	 */
	long[] selectedTimes;
	boolean multipleChoice;
	
	CustomCalroidFragment calendarFragment;

	/**
	 * Runs after the views are bound; the calendar needs maxDayTipView to be set.
	 */
	void initViews() {
		setupCalendar();
	}
	
	private void setupCalendar(){
		// selection mode: 4 = multiple choice, 3 = single choice
		calendarFragment = CustomCalroidFragment.newInstance(this, multipleChoice?4:3,selectedTimes);
		getSupportFragmentManager().beginTransaction().add(R.id.calendarContainer, calendarFragment).commit();
		calendarFragment.setCaldroidListener(new DateSelectListener(this));
		// The maximum-day tip is shown only in multiple mode, where the fragment caps the
		// selection at seven days.
		maxDayTipView.setVisibility(multipleChoice?View.VISIBLE:View.GONE);
	}
	



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.choose_time, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch(item.getItemId()){
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_choose_time:
				submitSelectedTimes();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	
	private void submitSelectedTimes(){
		Calendar calendar=Calendar.getInstance();
		
		ArrayList<Date> dates= calendarFragment.getSelectedDates();
		long[] timeStamps=new long[dates.size()];
		// Each Date goes through a Calendar to get its millisecond time; the array keeps the
		// fragment's order.
		for(int i=0;i<timeStamps.length;i++){
			calendar.setTime(dates.get(i));
			timeStamps[i]=calendar.getTimeInMillis();
		}
		Intent data=new Intent();
		// Results go back under "selected_time" with RESULT_OK; an empty selection gives an empty
		// array.
		data.putExtra("selected_time", timeStamps);
		setResult(Activity.RESULT_OK, data);
		
		finish();
	}
	
	
}
