/*
 * Parcelable.Creator that rebuilds RecommendRoute objects from a Parcel through its protected
 * constructor, reachable because both classes share a package.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendRouteCreator implements Parcelable.Creator<RecommendRoute> {
	@Override
	public RecommendRoute createFromParcel(Parcel source) {
		return new RecommendRoute(source);
	}

	@Override
	public RecommendRoute[] newArray(int size) {
		return new RecommendRoute[size];
	}
}
