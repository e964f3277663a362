/*
 * Stand-in for Caldroid's CalendarHelper (no served jar): turns java.util.Date into date4j day values
 * (date only, no time) and back, in the device's time zone.
 */
package com.roomorama.caldroid;

import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

public class CalendarHelper {

    public static DateTime convertDateToDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The start (00:00) of the given day. */
    public static Date convertDateTimeToDate(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return calendar.getTime();
    }
}
