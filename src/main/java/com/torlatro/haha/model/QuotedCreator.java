/*
 * Parcelable.Creator that rebuilds Quoted objects from a Parcel by calling its protected
 * constructor, visible from this same package.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

final class QuotedCreator implements Parcelable.Creator<Quoted> {
	@Override
	public Quoted createFromParcel(Parcel source) {
		return new Quoted(source);
	}

	@Override
	public Quoted[] newArray(int size) {
		return new Quoted[size];
	}
}
