/*
 * Stand-in for Caldroid's CaldroidGridAdapter as the code's customised Caldroid has it (no served jar
 * fits: Caldroid 3.0.1 on Maven Central styles cells through its own CellView): lays out the days of
 * one month as whole weeks from the calendar's first weekday (six weeks when asked), one TextView cell
 * per day, and leaves the look of each cell to the subclass's customizeTextView().
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import hirondelle.date4j.DateTime;

public abstract class CaldroidGridAdapter extends BaseAdapter {

    /** The days shown, week by week, including the ends of the months before and after. */
    protected ArrayList<DateTime> datetimeList;
    /** The month shown, 1 to 12. */
    protected int month;
    /** Days that cannot be picked, and a look-up of them; nothing in this code disables days, so empty. */
    protected ArrayList<DateTime> disableDates;
    protected HashMap<DateTime, Integer> disableDatesMap = new HashMap<DateTime, Integer>();
    /** Days picked, and a look-up of them. */
    protected ArrayList<DateTime> selectedDates;
    protected HashMap<DateTime, Integer> selectedDatesMap = new HashMap<DateTime, Integer>();
    /** The earliest day that can be picked, or null. */
    protected DateTime minDateTime;
    /** The latest day that can be picked; nothing in this code sets one, so null. */
    protected DateTime maxDateTime;

    private final Context context;
    private final Map<DateTime, Integer> backgroundForDateTimeMap;
    private final Map<DateTime, Integer> textColorForDateTimeMap;

    /**
     * @param caldroidData the calendar's state, from CaldroidFragment.getCaldroidData()
     * @param extraData    the fragment's data for custom adapters (the code's adapter reads none)
     */
    @SuppressWarnings("unchecked")
    public CaldroidGridAdapter(Context context, int month, int year, HashMap<String, Object> caldroidData,
            HashMap<String, Object> extraData) {
        this.context = context;
        this.month = month;
        selectedDates = (ArrayList<DateTime>) caldroidData.get(CaldroidFragment.SELECTED_DATES);
        for (DateTime dateTime : selectedDates) {
            selectedDatesMap.put(dateTime, 1);
        }
        minDateTime = (DateTime) caldroidData.get(CaldroidFragment.MIN_DATE_TIME);
        backgroundForDateTimeMap = (Map<DateTime, Integer>) caldroidData.get(CaldroidFragment.BACKGROUND_FOR_DATETIME_MAP);
        textColorForDateTimeMap = (Map<DateTime, Integer>) caldroidData.get(CaldroidFragment.TEXT_COLOR_FOR_DATETIME_MAP);
        datetimeList = daysOfMonth(month, year, (Integer) caldroidData.get(CaldroidFragment.START_DAY_OF_WEEK),
                (Boolean) caldroidData.get(CaldroidFragment.SIX_WEEKS_IN_CALENDAR));
    }

    private static ArrayList<DateTime> daysOfMonth(int month, int year, int startDayOfWeek, boolean sixWeeks) {
        DateTime firstDay = DateTime.forDateOnly(year, month, 1);
        int daysBefore = (firstDay.getWeekDay() - startDayOfWeek + 7) % 7;
        int cells = daysBefore + firstDay.getNumDaysInMonth();
        cells = sixWeeks ? 42 : (cells + 6) / 7 * 7;
        ArrayList<DateTime> days = new ArrayList<DateTime>(cells);
        DateTime day = firstDay.minusDays(daysBefore);
        for (int i = 0; i < cells; i++) {
            days.add(day);
            day = day.plusDays(1);
        }
        return days;
    }

    /** Gives the cell of the day at the position its text and look. */
    protected abstract void customizeTextView(int position, TextView cellView);

    /**
     * Puts the background drawable and text colour that the fragment holds for this day (its per-day
     * resources) over the look customizeTextView() gave the cell.
     */
    protected void setCustomResources(DateTime dateTime, TextView textView) {
        Integer background = backgroundForDateTimeMap.get(dateTime);
        if (background != null) {
            textView.setBackgroundResource(background);
        }
        Integer textColor = textColorForDateTimeMap.get(dateTime);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    public int getCount() {
        return datetimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return datetimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            int height = Math.round(44 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        customizeTextView(position, cell);
        return cell;
    }
}
