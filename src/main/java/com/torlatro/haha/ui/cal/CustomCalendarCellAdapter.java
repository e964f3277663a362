/*
 * Calendar grid adapter that styles each day cell. Every cell starts as 12sp grey text on a
 * transparent background. Days outside the shown month, out of range or disabled get dimmer text,
 * and selected days get white text on a highlight drawable. The library's per-date custom
 * resources are applied last.
 */
package com.torlatro.haha.ui.cal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidGridAdapter;
import com.torlatro.haha.R;

import hirondelle.date4j.DateTime;

import java.util.HashMap;

public class CustomCalendarCellAdapter extends CaldroidGridAdapter {

	 private final int textColor=Color.parseColor("#8d99a6");
	 /**
	  * The same grey as textColor, with alpha 7F, about half opacity.
	  */
	 private final int disabledColor=Color.parseColor("#7F8d99a6");
	 private final int backgroundColor=Color.TRANSPARENT;
		
	 public CustomCalendarCellAdapter(Context context, int month, int year,
	            HashMap<String, Object> caldroidData,
	            HashMap<String, Object> extraData) {
	        super(context, month, year, caldroidData, extraData);
	    }
	 
	 
	 @Override
	protected void customizeTextView(int idx, TextView textView) {
        textView.setTextColor(textColor);
        textView.setBackgroundColor(backgroundColor);
        
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        DateTime dateTime = datetimeList.get(idx);
        
        // dates outside the displayed month
        if(dateTime.getMonth()!=month){
        	textView.setTextColor(disabledColor);
        }
        
        // Both flags start true, and the background is reset only when the day is neither out of
        // range nor selected.
        boolean outOf7DaysRange=true;
        boolean completeTransparent=true;
         
        // Out-of-range or disabled days get dimmed text; e.g. with the minimum set to today,
        // yesterday's cell is dimmed.
        if ((minDateTime != null && dateTime.lt(minDateTime)) || (maxDateTime != null && dateTime.gt(maxDateTime)) || (disableDates!=null && disableDatesMap.containsKey(dateTime))) {
        	textView.setTextColor(disabledColor);
        	completeTransparent=false;
        }
        
        // This check comes after the range check, so a selected day shows white text even when it
        // is out of range.
        if((selectedDates!=null && selectedDatesMap.containsKey(dateTime))){
        	 textView.setBackgroundResource(R.drawable.bg_cal_selected);
             textView.setTextColor(Color.WHITE);
             outOf7DaysRange=false;
        }
        
        if(outOf7DaysRange && completeTransparent){
        	textView.setBackgroundColor(backgroundColor);
        }
       
        // Display date
        textView.setText("" + dateTime.getDay());

        // Runs last, so whatever it sets for this date replaces the styling above.
        setCustomResources(dateTime, textView);
		
	}

}
