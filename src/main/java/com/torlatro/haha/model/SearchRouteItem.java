/*
 * Wraps one entry of a route search result, holding a Route, a distance, a msg_id and a
 * page_direction string, and can be passed between components as a Parcelable.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlatro.haha.util.MoneyFormatter;

public class SearchRouteItem implements Parcelable {
	private String page_direction;
	private Route route;
	/**
	 * -1 marks an unknown distance, for which getDistanceString returns null.
	 */
	private long distance = -1;
	private int msg_id;

	public long getDistance() {
		return distance;
	}
	
	/**
	 * Any value below 1 other than -1 is clamped to 0 in the field itself, then divided by 1000
	 * and formatted with 2 decimals; for example, 1534 becomes 1.534 before formatting.
	 */
	public String getDistanceString(){
		if(distance==-1){
			return null;
		}
		if(distance<1){
			distance=0;
		}
		return MoneyFormatter.format(distance/1000.0, 2);
	}

	public int getMsg_id() {
		return msg_id;
	}

	public String getPage_direction() {
		return page_direction;
	}

	public Route getRoute() {
		return route;
	}
	/**
	 * With a Route, the answer comes from its missDepartureTime. Without one, an empty direction
	 * is never expired, and any direction other than "next_page" is.
	 */
	public boolean isExpired(){
		if(getRoute()!=null){
			return getRoute().missDepartureTime();
		}else{
			if(TextUtils.isEmpty(getPage_direction())){
				return false;
			}else{
				return !TextUtils.equals(getPage_direction(), "next_page");
			}
		}
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}

	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}

	public void setPage_direction(String page_direction) {
		this.page_direction = page_direction;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public SearchRouteItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(page_direction);
		// writeValue accepts a null route, and the constructor reads it back with Route's class
		// loader.
		dest.writeValue(route);
		dest.writeLong(distance);
		dest.writeInt(msg_id);
	}

	public static final Parcelable.Creator<SearchRouteItem> CREATOR = new Parcelable.Creator<SearchRouteItem>() {
		public SearchRouteItem createFromParcel(Parcel in) {
			return new SearchRouteItem(in);
		}

		public SearchRouteItem[] newArray(int size) {
			return new SearchRouteItem[size];
		}
	};

	protected SearchRouteItem(Parcel in) {
		page_direction = in.readString();
		route = (Route) in.readValue(Route.class.getClassLoader());
		distance = in.readLong();
		msg_id = in.readInt();
	}

}
