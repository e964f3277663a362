/*
 * Wraps a weekday code, 1 for Monday through 7 for Sunday, as a Parcelable and renders it as a
 * Chinese weekday label. Equality and hash use only the code, so objects for the same day are
 * interchangeable in sets and lists. Codes outside 1 to 7 are kept as they are but produce empty
 * names and values.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WeekObject implements Parcelable {
	public static final int MONDAY = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY = 6;
	public static final int SUNDAY = 7;

	public int code;

	private WeekObject(Parcel in) {
		code = in.readInt();
	}

	public WeekObject(int c) {
		code = c;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
	}

	public static Creator<WeekObject> CREATOR = new Creator<WeekObject>() {

		@Override
		public WeekObject createFromParcel(Parcel source) {
			return new WeekObject(source);
		}

		@Override
		public WeekObject[] newArray(int size) {
			return new WeekObject[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof WeekObject)) return false;

		WeekObject that = (WeekObject) o;

		if (code != that.code) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return code;
	}

	public String getName() {
		return getWeekName(code);
	}

	/**
	 * 获得指定周（整型表示）的中文表示
	 */
	String getWeekName(int week) {
		// Any code outside 1 to 7 matches no case and yields the empty string.
		String r = "";
		switch (week) {
		case MONDAY:
			r = "周一";
			break;
		case TUESDAY:
			r = "周二";
			break;
		case WEDNESDAY:
			r = "周三";
			break;
		case THURSDAY:
			r = "周四";
			break;
		case FRIDAY:
			r = "周五";
			break;
		case SATURDAY:
			r = "周六";
			break;
		case SUNDAY:
			r = "周日";
			break;

		}
		return r;
	}

	/**
	 * Works on the argument, not on this object's code. It returns the bare day character, or an
	 * empty string for codes outside 1 to 7.
	 */
	public String getSimpleWeekName(int week) {
		String r = "";
		switch (week) {
		case MONDAY:
			r = "一";
			break;
		case TUESDAY:
			r = "二";
			break;
		case WEDNESDAY:
			r = "三";
			break;
		case THURSDAY:
			r = "四";
			break;
		case FRIDAY:
			r = "五";
			break;
		case SATURDAY:
			r = "六";
			break;
		case SUNDAY:
			r = "日";
			break;

		}
		return r;
	}

	public String getValue() {
		if (code >= 1 && code <= 7) {
			return String.valueOf(code);
		}

		return "";
	}

	/**
	 * Joins the day names with single spaces, so MONDAY then FRIDAY gives "周一 周五". A null or empty
	 * list gives an empty string, and an out-of-range code adds an empty name between the spaces.
	 */
	public static String getWeekNames(ArrayList<WeekObject> days) {
		String weekNames = "";
		if (days != null && days.size() > 0) {
			final int len = days.size();
			weekNames += days.get(0).getName();
			for (int i = 1; i < len; i++) {
				weekNames += " " + days.get(i).getName();
			}

		}
		return weekNames;
	}

}
