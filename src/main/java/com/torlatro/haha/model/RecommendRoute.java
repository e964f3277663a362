/*
 * Pairs two recommendation counts with a SearchRouteResultV3 and moves them through an Android
 * Parcel. The two ints are written first and the route last via writeValue. The Parcel constructor
 * reads them back in that order for RecommendRouteCreator.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendRoute implements Parcelable {
	public int recommendCount;
	private int recommendUserCount;
	private SearchRouteResultV3 recommendRoute;

	
	public RecommendRoute(){}
	
	public int getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(int recommendCount) {
		this.recommendCount = recommendCount;
	}

	public int getRecommendUserCount() {
		return recommendUserCount;
	}

	public void setRecommendUserCount(int recommendUserCount) {
		this.recommendUserCount = recommendUserCount;
	}

	public SearchRouteResultV3 getRecommendRoute() {
		return recommendRoute;
	}

	public void setRecommendRoute(SearchRouteResultV3 recommendRoute) {
		this.recommendRoute = recommendRoute;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.recommendCount);
		dest.writeInt(this.recommendUserCount);
		// writeValue records the value's type, so a null route round-trips as null; the route's
		// class must be one Parcel.writeValue supports, or writing throws.
		dest.writeValue(this.recommendRoute);
	}

	protected RecommendRoute(Parcel in) {
		this.recommendCount = in.readInt();
		this.recommendUserCount = in.readInt();
		this.recommendRoute = (SearchRouteResultV3) in.readValue(SearchRouteResultV3.class.getClassLoader());
	}

	public static final Parcelable.Creator<RecommendRoute> CREATOR = new RecommendRouteCreator();

}
