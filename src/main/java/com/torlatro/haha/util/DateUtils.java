/*
 * Formats Dates and millisecond instants for display, choosing a coarser pattern the further a
 * value's calendar day in the default time zone lies from today. formatChatTime and
 * formatShortTime use the same day tests and share weekdayName, and formatDayLabel builds on
 * daysBetween. Every method is static and creates its formatters on each call, so the methods
 * share no state.
 */
package com.torlatro.haha.util;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	
	/**
	 * Truncates both dates to local midnight by formatting them as yyyy-MM-dd and parsing them
	 * back. It then divides the millisecond gap by 86,400,000. The result is positive when oDate
	 * is later, so now and tomorrow evening give 1.
	 */
	public static int daysBetween(Date fDate, Date oDate) throws ParseException { 
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
		fDate = sdf.parse(sdf.format(fDate));  
	    oDate = sdf.parse(sdf.format(oDate));   
	    Calendar cal = Calendar.getInstance();   
	    cal.setTime(fDate);    
	    long time1 = cal.getTimeInMillis();                 
	    cal.setTime(oDate);     
	    long time2 = cal.getTimeInMillis();          
	    long between_days=(time2-time1)/(1000*3600*24);      
	    return Integer.parseInt(String.valueOf(between_days)); 
	}
	

	/**
	 * An instant on today's date keeps its full time, where date4j hh is the 24-hour hour. Any
	 * other day gets the literal 00:00:00, so only its date is kept.
	 */
	public static String formatTimestamp(long long1) {
		String tt;
		Calendar now = Calendar.getInstance();
		Calendar timestamp = Calendar.getInstance();
		timestamp.setTimeInMillis(long1);
		int year2 = timestamp.get(Calendar.YEAR);
		int month2 = timestamp.get(Calendar.MONTH);
		int day2 = timestamp.get(Calendar.DAY_OF_MONTH);
		int year1 = now.get(Calendar.YEAR);
		int month1 = now.get(Calendar.MONTH);
		int day1 = now.get(Calendar.DAY_OF_MONTH);
		if (year2 == year1 && month2 == month1 && day2 == day1) {
			tt = DateTime.forInstant(long1,TimeZone.getDefault()).format("YYYY-MM-DD hh:mm:ss");
		} else {
			tt = DateTime.forInstant(long1,TimeZone.getDefault()).format("YYYY-MM-DD 00:00:00");
		}
		return tt;
	}

	/**
	 * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A null calendar, like any unmatched
	 * value, yields the Monday name.
	 */
	private static String weekdayName(Calendar timestamp) {
		String weekdayName = "星期一";
		if(null == timestamp) return weekdayName;
		if (2 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期一";
		}
		else if (3 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期二";
		}
		else if (4 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期三";
		}
		else if (5 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期四";
		}
		else if (6 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期五";
		}
		else if (7 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期六";
		}
		else if (1 == timestamp.get(Calendar.DAY_OF_WEEK)) {
			weekdayName = "星期日";
		}
		return weekdayName;
	}
	
	/**
	 * Today gives hh:mm, and the previous day of the same month adds the 昨天 prefix. Two to six
	 * days back in the same month gives the weekday name plus time. Anything else shows month-day
	 * within this year, or a two-digit year otherwise. Null gives an empty string.
	 */
	public static String formatChatTime(Date date) {
		String tt;
		if(date == null) return "";
		long long1 = date.getTime();
		Calendar now = Calendar.getInstance();
		Calendar timestamp = Calendar.getInstance();
		timestamp.setTimeInMillis(long1);
		int year2 = timestamp.get(Calendar.YEAR);
		int month2 = timestamp.get(Calendar.MONTH);
		int day2 = timestamp.get(Calendar.DAY_OF_MONTH);
		int year1 = now.get(Calendar.YEAR);
		int month1 = now.get(Calendar.MONTH);
		int day1 = now.get(Calendar.DAY_OF_MONTH);
		if (year2 == year1 && month2 == month1 && day2 == day1) {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("hh:mm");
		}
		else if (year2 == year1 && month2 == month1 && day2 == day1 - 1) {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("昨天 hh:mm");
		}
		else if (year2 == year1 && month2 == month1 && day2 > day1 - 7 && day2 < day1-1) {
			tt = weekdayName(timestamp) + DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format(" hh:mm") ;
		}
		else if (year2 == year1) {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("MM-DD hh:mm") ;
		}
		else {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("YY-MM-DD hh:mm") ;
		}
		return tt;
	}

		
	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}
	
	/**
	 * Text is read as a moment in the default zone. Text date4j cannot parse yields the current
	 * time rather than null or an exception.
	 */
	public static Date parseDate(String source) {
		if(DateTime.isParseable(source)){
			long ts = new DateTime(source).getMilliseconds(TimeZone.getDefault());
			return new Date(ts);
		}
		return new Date();
	}
	
	/**
	 * Uses the same day tests as formatChatTime but shows the time only for today. Anything the
	 * three tests do not match, future dates included, shows YY-MM-DD.
	 */
	public static String formatShortTime(Date date) {
		String tt;
		if(date == null) return "";
		long long1 = date.getTime();
		Calendar now = Calendar.getInstance();
		Calendar timestamp = Calendar.getInstance();
		timestamp.setTimeInMillis(long1);
		int year2 = timestamp.get(Calendar.YEAR);
		int month2 = timestamp.get(Calendar.MONTH);
		int day2 = timestamp.get(Calendar.DAY_OF_MONTH);
		int year1 = now.get(Calendar.YEAR);
		int month1 = now.get(Calendar.MONTH);
		int day1 = now.get(Calendar.DAY_OF_MONTH);
		if (year2 == year1 && month2 == month1 && day2 == day1) {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("hh:mm");
		}
		else if (year2 == year1 && month2 == month1 && day2 == day1 - 1) {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("昨天");
		}
		else if (year2 == year1 && month2 == month1 && day2 > day1 - 7 && day2 < day1-1) {
			tt = weekdayName(timestamp);
		}
		else {
			tt = DateTime.forInstant(date.getTime(),TimeZone.getDefault()).format("YY-MM-DD") ;
		}
		return tt;
	}
	
	public static boolean isToday(long long1) {
		boolean ret = false;
		if(long1 < 1) return ret;
		Calendar now = Calendar.getInstance();
		Calendar timestamp = Calendar.getInstance();
		timestamp.setTimeInMillis(long1);
		int year2 = timestamp.get(Calendar.YEAR);
		int month2 = timestamp.get(Calendar.MONTH);
		int day2 = timestamp.get(Calendar.DAY_OF_MONTH);
		int year1 = now.get(Calendar.YEAR);
		int month1 = now.get(Calendar.MONTH);
		int day1 = now.get(Calendar.DAY_OF_MONTH);
		ret = (year2 == year1 && month2 == month1 && day2 == day1);
		return ret;
	}
	
	/**
	 * daysBetween from now gives 0 for today and 1 for tomorrow. Any other count, past days
	 * included, uses the locale's short weekday name from pattern E. A ParseException is only
	 * logged and also falls back to the weekday form.
	 */
	public static String formatDayLabel(long time) {
		try {
			int daysBetween = daysBetween(new Date(), new Date(time));
			if(daysBetween == 0){
				return new SimpleDateFormat("MM月dd日(今天)").format(new Date(time));
			}else if(daysBetween == 1){
				return new SimpleDateFormat("MM月dd日(明天)").format(new Date(time));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new SimpleDateFormat("MM月dd日(E)").format(new Date(time));
	}
}
