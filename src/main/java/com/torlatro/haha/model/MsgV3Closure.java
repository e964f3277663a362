/*
 * A Parcelable creator for MsgV3 that rebuilds an instance through its Parcel constructor and
 * allocates typed arrays.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MsgV3Closure implements Parcelable.Creator<MsgV3> {
	@Override
	public MsgV3 createFromParcel(Parcel source) {
		return new MsgV3(source);
	}

	@Override
	public MsgV3[] newArray(int size) {
		return new MsgV3[size];
	}
	
}
