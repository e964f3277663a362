/*
 * Calendar fragment that opens on the current month with Monday first and swiping on, and blocks
 * past days. In single mode a picked day replaces the previous one. In multiple mode taps toggle
 * days, up to seven. newInstance checks and sets the mode before seeding the preselected
 * timestamps and drops past ones. getSelectedDates turns the selection back into Dates.
 */
package com.torlatro.haha.ui.cal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.torlatro.haha.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class CustomCalroidFragment extends CaldroidFragment {

	// selection mode: 3 = single choice, 4 = multiple choice
	private int selectionMode  = 3;
	
	public static final CustomCalroidFragment newInstance(Context context,int selectionMode,long[] timeStamps){
		
		// Single mode accepts at most one preset timestamp; two or more throw before anything is
		// built.
		if(selectionMode==3 && timeStamps.length>1){
			throw new IllegalArgumentException("单选模式的日期不能设置超过一个的选择日期");
		}
				
		CustomCalroidFragment fragment=new CustomCalroidFragment();
		Bundle bundle=new Bundle();
		Calendar calendar=Calendar.getInstance();
		// Calendar months are zero-based, so one is added; e.g. MONTH 2 is stored as 3.
		bundle.putInt("month", calendar.get(Calendar.MONTH) + 1);
		bundle.putInt("year", calendar.get(Calendar.YEAR));
		bundle.putBoolean("enableSwipe", true);
		bundle.putBoolean("sixWeeksInCalendar", true);
		bundle.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
		fragment.setArguments(bundle);
		// The mode must be set before seeding, because selectDate branches on it.
		fragment.setSelectionMode(selectionMode);
		for(int i=0;i<timeStamps.length;i++){
			long time=timeStamps[i];
			// Past timestamps are skipped, which keeps the presets consistent with the minimum
			// date set below.
			if(isTodayOrFuture(time)){
				fragment.selectDate(new Date(time));
			}
		}
		
		// The minimum is the current moment, so the cell adapter dims earlier days.
		fragment.setMinDate(new Date());
		
		TextView textView=new TextView(context);
		textView.setTextColor(Color.parseColor("#2e343b"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		fragment.setMonthTitleTextView(textView);
		
		fragment.setLeftArrowResource(R.drawable.cal_left_arrow);
		fragment.setRightArrowResource(R.drawable.cal_right_arrow);
		return fragment;
	}

	private static boolean isTodayOrFuture(long time) {
		Calendar calendar=Calendar.getInstance();
		// year*1000 + day of year ignores the time of day; a year has at most 366 days, so day 1
		// of year Y+1 (Y*1000+1001) beats day 366 of Y (Y*1000+366).
		int today=calendar.get(Calendar.YEAR)*1000+calendar.get(Calendar.DAY_OF_YEAR);
		calendar.setTimeInMillis(time);
		int dateTime=calendar.get(Calendar.YEAR)*1000+calendar.get(Calendar.DAY_OF_YEAR);
		return dateTime>=today;
	}
	
	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Supplies the custom cell adapter for each month page, sharing the fragment's calendar
        // data.
        return new CustomCalendarCellAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }

	
	public void selectDate(Date date){
		if(date!=null){
			// Single mode: a new day replaces the selection, and tapping the selected day again
			// changes nothing.
			if(selectionMode==3){
				DateTime dateTime=CalendarHelper.convertDateToDateTime(date);
				if(!selectedDates.contains(dateTime)){
					selectedDates.clear();
					selectedDates.add(dateTime);
					refreshView();
				}
			}else{
				DateTime dateTime=CalendarHelper.convertDateToDateTime(date);
				// Multiple mode: a selected day is removed, and a new one is added only while
				// fewer than seven are chosen, so an eighth tap is ignored.
				if(selectedDates.contains(dateTime)){
					selectedDates.remove(dateTime);
					refreshView();
				}else if(selectedDates.size()<7){
					selectedDates.add(dateTime);
					refreshView();
				}
					
			}
			
		}
	}
	
	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
	}
	
	/**
	 * @return 已被选择的日期
	 */
	public ArrayList<Date> getSelectedDates(){
		// The order follows the iteration order of selectedDates.
		ArrayList<Date> dates=new ArrayList<Date>(selectedDates.size());
		Iterator<DateTime> iterator=selectedDates.iterator();
		while(iterator.hasNext()){
			dates.add(CalendarHelper.convertDateTimeToDate(iterator.next()));
		}
		return dates;
	}
	
}
