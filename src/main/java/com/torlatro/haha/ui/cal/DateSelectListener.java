/*
 * Calendar listener that forwards each tapped day to the activity's calendar fragment, which
 * applies the single or multiple selection rules.
 */
package com.torlatro.haha.ui.cal;

import android.view.View;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class DateSelectListener extends CaldroidListener {

	final ChooseTimeActivity activity;
	
	
	DateSelectListener(ChooseTimeActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onSelectDate(Date date, View view) {
		
		activity.calendarFragment.selectDate(date);
	}
	
	
	
}
