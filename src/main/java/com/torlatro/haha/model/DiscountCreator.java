/*
 * Rebuilds a Discount from a Parcel through its protected constructor, which is reachable because
 * both classes share a package, and allocates Discount arrays.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscountCreator implements Parcelable.Creator<Discount> {

	@Override
	public Discount createFromParcel(Parcel source) {
		return new Discount(source);
	}

	@Override
	public Discount[] newArray(int size) {
		return new Discount[size];
	}
}
