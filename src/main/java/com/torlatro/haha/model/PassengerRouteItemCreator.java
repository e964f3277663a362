/*
 * Parcelable.Creator that Android calls to rebuild PassengerRouteItem objects from a Parcel
 * through its protected constructor, which is reachable because both classes share a package.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PassengerRouteItemCreator implements
		Parcelable.Creator<PassengerRouteItem> {
	@Override
	public PassengerRouteItem createFromParcel(Parcel source) {
		return new PassengerRouteItem(source);
	}

	@Override
	public PassengerRouteItem[] newArray(int size) {
		return new PassengerRouteItem[size];
	}
}
