/*
 * Holds one page of a route search response: a list of SearchRouteItem entries, a list of
 * LongRouteSuggest entries, paging counters and a direction. The direction is kept both as the raw
 * page_direction string and as the PageDirection enum. setPage_direction keeps the two in step,
 * while setPageDirection changes only the enum. The object is Parcelable, writing and reading its
 * fields in one fixed order, with marker bytes so that null lists stay null.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class SearchRouteResultV3 implements Parcelable {
	/**
	 * Maps the strings "next" and "pre" to constants; matching uses the string value, not the enum
	 * name.
	 */
	public static enum PageDirection {
		Next("next"), Pre("pre");
		String value;

		PageDirection(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public static PageDirection getDefault() {
			return Next;
		}
		/**
		 * Returns the first constant whose value equals the input, otherwise Next. For example,
		 * "pre" gives Pre, while "Pre", "previous" and null all give Next.
		 */
		public static PageDirection nameToValue(String value){
			for(PageDirection item:PageDirection.values()){
				if(TextUtils.equals(item.getValue(), value)){
					return item;
				}
			}
			return getDefault();
		}
	}

	private PageDirection pageDirection;
	
	public PageDirection getPageDirection() {
		return pageDirection;
	}

	/**
	 * Leaves page_direction untouched, so after this call the string and the enum can disagree.
	 */
	public void setPageDirection(PageDirection pageDirection) {
		this.pageDirection = pageDirection;
	}
	private boolean isLong;

	public boolean isLong() {
		return isLong;
	}

	public void setLong(boolean isLong) {
		this.isLong = isLong;
	}

	
	private String lastScore;

	public String getLastScore() {
		return lastScore;
	}

	public void setLastScore(String lastScore) {
		this.lastScore = lastScore;
	}

	private String date;
	private int sex;
	private String page_direction;
	private int next_page;
	private int pre_page;
	private int p_num;
	private long next_count;
	private long pre_count;
	private int page_count;
	private int p;
	private ArrayList<SearchRouteItem> list;
	private ArrayList<LongRouteSuggest> suggest;

	public SearchRouteResultV3() {
	}

	public String getDate() {
		return date;
	}

	public ArrayList<SearchRouteItem> getList() {
		return list;
	}

	public long getNext_count() {
		return next_count;
	}

	public int getNext_page() {
		return next_page;
	}

	public int getP() {
		return p;
	}

	public int getP_num() {
		return p_num;
	}

	public int getPage_count() {
		return page_count;
	}

	public String getPage_direction() {
		return page_direction;
	}

	public long getPre_count() {
		return pre_count;
	}

	public int getPre_page() {
		return pre_page;
	}

	public int getSex() {
		return sex;
	}

	public ArrayList<LongRouteSuggest> getSuggest() {
		return suggest;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setList(ArrayList<SearchRouteItem> list) {
		this.list = list;
	}

	public void setNext_count(long next_count) {
		this.next_count = next_count;
	}

	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}

	public void setP(int p) {
		this.p = p;
	}

	public void setP_num(int p_num) {
		this.p_num = p_num;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	/**
	 * Also derives pageDirection, so an unrecognised string still sets the enum to Next.
	 */
	public void setPage_direction(String page_direction) {
		this.page_direction = page_direction;
		pageDirection=PageDirection.nameToValue(page_direction);
	}

	public void setPre_count(long pre_count) {
		this.pre_count = pre_count;
	}

	public void setPre_page(int pre_page) {
		this.pre_page = pre_page;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSuggest(ArrayList<LongRouteSuggest> suggest) {
		this.suggest = suggest;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores the enum through its Serializable form and also accepts null; the
		// constructor reverses it with readValue.
		dest.writeValue(pageDirection);
		dest.writeString(date);
		dest.writeInt(sex);
		dest.writeString(page_direction);
		dest.writeInt(next_page);
		dest.writeInt(pre_page);
		dest.writeInt(p_num);
		dest.writeLong(next_count);
		dest.writeLong(pre_count);
		dest.writeInt(page_count);
		dest.writeInt(p);
		// A leading byte separates a null list (0) from a present one (1 followed by the list), so
		// the reader restores null rather than an empty list. The same scheme follows for suggest.
		if (list == null) {
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeList(list);
		}
		if (suggest == null) {
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeList(suggest);
		}
		// Stored as a single byte, 1 for true and 0 for false; the reader treats only 1 as true.
		dest.writeByte((byte) (isLong ? 0x01 : 0x00));
		dest.writeString(lastScore);
	}

	public static final Parcelable.Creator<SearchRouteResultV3> CREATOR = new Parcelable.Creator<SearchRouteResultV3>() {
		public SearchRouteResultV3 createFromParcel(Parcel in) {
			return new SearchRouteResultV3(in);
		}

		public SearchRouteResultV3[] newArray(int size) {
			return new SearchRouteResultV3[size];
		}
	};

	/**
	 * Reads the values in exactly the order writeToParcel wrote them: the enum, date, sex,
	 * page_direction, the seven paging numbers, both lists, isLong and lastScore.
	 */
	protected SearchRouteResultV3(Parcel in) {
		pageDirection=(PageDirection) in.readValue(PageDirection.class.getClassLoader());
		date = in.readString();
		sex = in.readInt();
		page_direction = in.readString();
		next_page = in.readInt();
		pre_page = in.readInt();
		p_num = in.readInt();
		next_count = in.readLong();
		pre_count = in.readLong();
		page_count = in.readInt();
		p = in.readInt();
		// Any marker byte other than 1 leaves the list null.
		if (in.readByte() == 0x01) {
			list = new ArrayList<SearchRouteItem>();
			in.readList(list, SearchRouteItem.class.getClassLoader());
		} else {
			list = null;
		}
		if (in.readByte() == 0x01) {
			suggest = new ArrayList<LongRouteSuggest>();
			in.readList(suggest, SearchRouteItem.class.getClassLoader());
		} else {
			suggest = null;
		}
		isLong = in.readByte() == 0x01;
		lastScore = in.readString();
	}

}
