/*
 * Wraps one page of passenger route items together with three counters, so the list can pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor exchange
 * the counters first, then a presence byte, then the list, and they have to keep that order.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyPassengerRouteList implements Parcelable {

	private ArrayList<PassengerRouteItem> passengerRouteItems;
	private int page_count;
	private int p;
	private int count;

	public int getCount() {
		return count;
	}

	public int getP() {
		return p;
	}

	public int getPage_count() {
		return page_count;
	}

	public ArrayList<PassengerRouteItem> getPassengerRouteItems() {
		return passengerRouteItems;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setP(int p) {
		this.p = p;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public void setPassengerRouteItems(
			ArrayList<PassengerRouteItem> passengerRouteItems) {
		this.passengerRouteItems = passengerRouteItems;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public String toString() {
		
		// Returns the default Object form, which includes neither the counters nor the items.
		return super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(page_count);
		dest.writeInt(p);
		dest.writeInt(count);
		// A marker byte comes before the list so that a null list comes back as null after the
		// round trip instead of becoming an empty list.
		if (passengerRouteItems == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(passengerRouteItems);
		}
	}

	public static final Parcelable.Creator<MyPassengerRouteList> CREATOR = new Parcelable.Creator<MyPassengerRouteList>() {

		@Override
		public MyPassengerRouteList createFromParcel(Parcel source) {
			return new MyPassengerRouteList(source);
		}

		@Override
		public MyPassengerRouteList[] newArray(int size) {
			return new MyPassengerRouteList[size];
		}
	};

	public MyPassengerRouteList() {
		super();
	}

	protected MyPassengerRouteList(Parcel in) {
		this.page_count = in.readInt();
		this.p = in.readInt();
		this.count = in.readInt();
		// Any marker other than 1 gives a null list; the item class loader is passed so readList
		// can rebuild the PassengerRouteItem entries.
		if (in.readByte() == 0x01) {
			passengerRouteItems = new ArrayList<PassengerRouteItem>();
			in.readList(passengerRouteItems,
					PassengerRouteItem.class.getClassLoader());
		} else {
			passengerRouteItems = null;
		}
	}

}
