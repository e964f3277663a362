/*
 * Shows a selected day and lets the user step pages or open a day picker. setStartTime or
 * setTimeMillis stores the selected day and its distance in days from today (basePos), and
 * refreshes the label. dateAtOffset turns a page position into a date relative to that base. Page
 * buttons only forward to an optional listener. dateText must be bound before any time is set.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class SearchChangeTimeView extends RelativeLayout{
	
	private DateTime selectedTime;
	TextView dateText;
	
	/**
	 * Days from today to selectedTime; for example 3 when the selected day is three days ahead.
	 */
	private int basePos = 0;
	
	private long startTime;
	
	public SearchChangeTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchChangeTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchChangeTimeView(Context context) {
		super(context);
	}
	
	/**
	 * Shifts selectedTime by offset minus basePos days. With basePos 3, offset 5 returns the
	 * selected day plus 2 and offset 1 returns it minus 2.
	 */
	public DateTime dateAtOffset(int offset) {
		if (offset > basePos) {
			return selectedTime.plusDays(Integer.valueOf(offset - basePos));
		} else if (offset < basePos) {
			return selectedTime.minusDays(Integer.valueOf(basePos - offset));
		} else {
			return selectedTime;
		}
	}
	
	void resetStartTime() {
		setStartTime(0);
	}

	public void setTimeMillis(long startTime) {
		this.selectedTime = DateTime.forInstant(startTime, TimeZone.getDefault());
		
		// Recomputed on each new time so that dateAtOffset stays anchored to today's position.
		basePos = DateTime.now(TimeZone.getDefault()).numDaysFrom(selectedTime);
		updateDateText(selectedTime);
	}
	
	public void updateDateText(DateTime dayTime) {
		long selectTime = dayTime.getMilliseconds(TimeZone.getDefault());
		dateText.setText(DateUtils.formatDayLabel(selectTime));
	}
	
	void notifyNextPage() {
		if (changeTimeListener != null) {
			changeTimeListener.onNextPage();
		}
	}
	
	void notifyPrevPage() {
		if (changeTimeListener != null) {
			changeTimeListener.onPrevPage();
		}
	}

	/**
	 * Passes the selected instant as a one-element array with single choice and starts the picker
	 * with request code 1001, so the result is tied to that code.
	 */
	void openTimePicker() {
		ChooseTimeActivity_
			.builder(getContext())
			.timeStamps(new long[] { selectedTime.getMilliseconds(TimeZone.getDefault()) })
			.multipleChoice(false)
			.start(1001);
	}
	
	public int getBasePos() {
		return basePos;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public static interface OnChangeTimeListener{
		public void onPrevPage();
		public void onNextPage();
	}
	
	private OnChangeTimeListener changeTimeListener;
	
	public void setChangeTimeListener(OnChangeTimeListener changeTimeListener) {
		this.changeTimeListener = changeTimeListener;
	}

	/**
	 * A value of 0 means the current time, which is how resetStartTime selects today.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime == 0 ? System.currentTimeMillis() : startTime;
		this.setTimeMillis(this.startTime);
	}
}
