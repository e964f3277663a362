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
		
		if(selectionMode==3 && timeStamps.length>1){
			throw new IllegalArgumentException("单选模式的日期不能设置超过一个的选择日期");
		}
				
		CustomCalroidFragment fragment=new CustomCalroidFragment();
		Bundle bundle=new Bundle();
		Calendar calendar=Calendar.getInstance();
		bundle.putInt("month", calendar.get(Calendar.MONTH) + 1);
		bundle.putInt("year", calendar.get(Calendar.YEAR));
		bundle.putBoolean("enableSwipe", true);
		bundle.putBoolean("sixWeeksInCalendar", true);
		bundle.putInt("startDayOfWeek", CaldroidFragment.l);
		fragment.setArguments(bundle);
		fragment.setSelectionMode(selectionMode);
		for(int i=0;i<timeStamps.length;i++){
			long time=timeStamps[i];
			if(isTodayOrFuture(time)){
				fragment.selectDate(new Date(time));
			}
		}
		
		fragment.a(new Date());
		
		TextView textView=new TextView(context);
		textView.setTextColor(Color.parseColor("#2e343b"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		fragment.a(textView);
		
		fragment.a(R.drawable.cal_left_arrow);
		fragment.b(R.drawable.cal_right_arrow);
		return fragment;
	}

	private static boolean isTodayOrFuture(long time) {
		Calendar calendar=Calendar.getInstance();
		int today=calendar.get(Calendar.DAY_OF_YEAR);
		calendar.setTimeInMillis(time);
		int dateTime=calendar.get(Calendar.DAY_OF_YEAR);
		return dateTime>=today;
	}
	
	@Override
	public CaldroidGridAdapter b(int month, int year) {
        return new CustomCalendarCellAdapter(getActivity(), month, year, e(), E);
    }

	
	public void selectDate(Date date){
		if(date!=null){
			if(selectionMode==3){
				DateTime dateTime=CalendarHelper.convertDateToDateTime(date);
				if(!z.contains(dateTime)){
					z.clear();
					z.add(dateTime);
					i();
				}
			}else{
				DateTime dateTime=CalendarHelper.convertDateToDateTime(date);
				if(z.contains(dateTime)){
					z.remove(dateTime);
					i();
				}else if(z.size()<7){
					z.add(dateTime);
					i();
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
		ArrayList<Date> dates=new ArrayList<Date>(z.size());
		Iterator<DateTime> iterator=z.iterator();
		while(iterator.hasNext()){
			dates.add(CalendarHelper.convertDateTimeToDate(iterator.next()));
		}
		return dates;
	}
	
}
