/*
 * Stand-in for Caldroid's CaldroidFragment as the code's customised Caldroid has it (no served jar fits:
 * Caldroid 3.0.1 on Maven Central has no title/arrow setters and other cells). Shows one month: a title
 * row with arrows to the months before and after, the weekday names, and a grid of the days made by
 * getNewDatesGridAdapter(); a horizontal swipe changes the month when enableSwipe is set. Tapping a day
 * on or after the minimum date tells the CaldroidListener. Arguments read: month (1-12), year,
 * enableSwipe, sixWeeksInCalendar, startDayOfWeek (SUNDAY = 1 ... SATURDAY = 7).
 */
package com.roomorama.caldroid;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import hirondelle.date4j.DateTime;

public abstract class CaldroidFragment extends DialogFragment {

    public static final int MONDAY = Calendar.MONDAY;

    // keys of getCaldroidData(), read by CaldroidGridAdapter
    static final String SELECTED_DATES = "selectedDates";
    static final String MIN_DATE_TIME = "_minDateTime";
    static final String START_DAY_OF_WEEK = "startDayOfWeek";
    static final String SIX_WEEKS_IN_CALENDAR = "sixWeeksInCalendar";
    static final String BACKGROUND_FOR_DATETIME_MAP = "_backgroundForDateTimeMap";
    static final String TEXT_COLOR_FOR_DATETIME_MAP = "_textColorForDateTimeMap";

    private static final String[] WEEKDAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /** The days picked; subclasses change it and call refreshView(). */
    protected ArrayList<DateTime> selectedDates = new ArrayList<DateTime>();
    /** Data for custom grid adapters. */
    protected HashMap<String, Object> extraData = new HashMap<String, Object>();
    /** Per-day background drawable and text colour that the grid puts over a cell (see setCustomResources). */
    protected HashMap<DateTime, Integer> backgroundForDateTimeMap = new HashMap<DateTime, Integer>();
    protected HashMap<DateTime, Integer> textColorForDateTimeMap = new HashMap<DateTime, Integer>();

    private int month;
    private int year;
    private boolean enableSwipe;
    private boolean sixWeeksInCalendar;
    private int startDayOfWeek = Calendar.SUNDAY;
    private DateTime minDateTime;

    private CaldroidListener caldroidListener;
    private TextView monthTitleTextView;
    private int leftArrowResource = android.R.drawable.ic_media_previous;
    private int rightArrowResource = android.R.drawable.ic_media_next;
    private GridView dateGridView;

    /** The grid adapter of the days of a month; CaldroidGridAdapter lays the days out. */
    public abstract CaldroidGridAdapter getNewDatesGridAdapter(int month, int year);

    /** The calendar's state that the grid adapters read. */
    public HashMap<String, Object> getCaldroidData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(SELECTED_DATES, selectedDates);
        data.put(MIN_DATE_TIME, minDateTime);
        data.put(START_DAY_OF_WEEK, startDayOfWeek);
        data.put(SIX_WEEKS_IN_CALENDAR, sixWeeksInCalendar);
        data.put(BACKGROUND_FOR_DATETIME_MAP, backgroundForDateTimeMap);
        data.put(TEXT_COLOR_FOR_DATETIME_MAP, textColorForDateTimeMap);
        return data;
    }

    /** Days before this one cannot be picked. */
    public void setMinDate(Date minDate) {
        minDateTime = CalendarHelper.convertDateToDateTime(minDate);
    }

    /** The view that shows the month's title (year and month). */
    public void setMonthTitleTextView(TextView textView) {
        monthTitleTextView = textView;
    }

    public void setLeftArrowResource(int resId) {
        leftArrowResource = resId;
    }

    public void setRightArrowResource(int resId) {
        rightArrowResource = resId;
    }

    public void setCaldroidListener(CaldroidListener listener) {
        caldroidListener = listener;
    }

    /** Shows the current month again with the current selection; nothing to do before the view exists. */
    public void refreshView() {
        if (dateGridView == null || getActivity() == null) {
            return;
        }
        monthTitleTextView.setText(year + "年" + month + "月");
        dateGridView.setAdapter(getNewDatesGridAdapter(month, year));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        Bundle args = getArguments();
        if (args != null) {
            month = args.getInt("month", month);
            year = args.getInt("year", year);
            enableSwipe = args.getBoolean("enableSwipe", false);
            sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", false);
            startDayOfWeek = args.getInt("startDayOfWeek", Calendar.SUNDAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleRow = new LinearLayout(getActivity());
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        ImageView leftArrow = new ImageView(getActivity());
        leftArrow.setImageResource(leftArrowResource);
        leftArrow.setContentDescription("上个月");
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        leftArrow.setPadding(padding, padding, padding, padding);
        titleRow.addView(leftArrow);
        if (monthTitleTextView == null) {
            monthTitleTextView = new TextView(getActivity());
        } else if (monthTitleTextView.getParent() != null) {
            ((ViewGroup) monthTitleTextView.getParent()).removeView(monthTitleTextView);
        }
        monthTitleTextView.setGravity(Gravity.CENTER);
        titleRow.addView(monthTitleTextView,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView rightArrow = new ImageView(getActivity());
        rightArrow.setImageResource(rightArrowResource);
        rightArrow.setContentDescription("下个月");
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        rightArrow.setPadding(padding, padding, padding, padding);
        titleRow.addView(rightArrow);
        root.addView(titleRow);

        LinearLayout weekdayRow = new LinearLayout(getActivity());
        for (int i = 0; i < 7; i++) {
            TextView weekday = new TextView(getActivity());
            weekday.setGravity(Gravity.CENTER);
            weekday.setText(WEEKDAY_NAMES[(startDayOfWeek - 1 + i) % 7]);
            weekdayRow.addView(weekday, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(weekdayRow);

        dateGridView = new GridView(getActivity());
        dateGridView.setNumColumns(7);
        dateGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DateTime day = (DateTime) parent.getItemAtPosition(position);
                if (caldroidListener != null && (minDateTime == null || !day.lt(minDateTime))) {
                    caldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate(day), view);
                }
            }
        });
        final GestureDetector swipeDetector = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                            return false;
                        }
                        moveMonth(e2.getX() < e1.getX() ? 1 : -1);
                        return true;
                    }
                });
        dateGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (enableSwipe) {
                    swipeDetector.onTouchEvent(event);
                }
                return false;
            }
        });
        root.addView(dateGridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        refreshView();
        return root;
    }

    @Override
    public void onDestroyView() {
        dateGridView = null;
        super.onDestroyView();
    }

    /** Goes the given number of months forward (or back, when negative). */
    private void moveMonth(int months) {
        int index = year * 12 + (month - 1) + months;
        year = index / 12;
        month = index % 12 + 1;
        refreshView();
    }
}
