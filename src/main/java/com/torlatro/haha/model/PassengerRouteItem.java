/*
 * Holds one passenger route together with an edit value, a quote count, a list of Quoted offers
 * and a Trade, and flattens them to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and PassengerRouteItemCreator rebuilds
 * instances through that constructor. Equality and hashing look only at the passenger route, so
 * two items with the same route but different quotes or trades count as equal.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PassengerRouteItem implements Parcelable {

	private PassengerRoute passengerRoute;
	private int edit;
	/**
	 * Set on its own by setQuote_num, never derived from the size of quotes, so the two can
	 * disagree.
	 */
	private int quote_num;
	private ArrayList<Quoted> quotes;
	private Trade trade;

	public PassengerRouteItem() {
	}

	public int getEdit() {
		return edit;
	}

	public PassengerRoute getPassengerRoute() {
		return passengerRoute;
	}

	public int getQuote_num() {
		return quote_num;
	}

	public ArrayList<Quoted> getQuotes() {
		return quotes;
	}

	public Trade getTrade() {
		return trade;
	}

	public void setEdit(int edit) {
		this.edit = edit;
	}

	public void setPassengerRoute(PassengerRoute passengerRoute) {
		this.passengerRoute = passengerRoute;
	}

	public void setQuote_num(int quote_num) {
		this.quote_num = quote_num;
	}

	public void setQuotes(ArrayList<Quoted> quotes) {
		this.quotes = quotes;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue also records the value's type, so a null route or trade comes back as null;
		// the objects must be of a type Parcel.writeValue supports, or writing throws.
		dest.writeValue(passengerRoute);
		dest.writeInt(edit);
		dest.writeInt(quote_num);
		// A flag byte comes before the list so that a null list reads back as null instead of as
		// an empty list.
		if (quotes == null) {
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeList(quotes);
		}
		dest.writeValue(trade);
	}

	public static final Parcelable.Creator<PassengerRouteItem> CREATOR = new PassengerRouteItemCreator();

	/**
	 * Reads in exactly the order writeToParcel wrote; swapping any two steps on either side shifts
	 * every later value.
	 */
	protected PassengerRouteItem(Parcel in) {
		this.passengerRoute = (PassengerRoute) in.readValue(PassengerRoute.class
				.getClassLoader());
		this.edit = in.readInt();
		this.quote_num = in.readInt();
		if (in.readByte() == 0x01) {
			this.quotes = new ArrayList<Quoted>();
			in.readList(this.quotes, Quoted.class.getClassLoader());
		} else {
			this.quotes = null;
		}
		this.trade = (Trade) in.readValue(Trade.class.getClassLoader());
	}

	@Override
	public boolean equals(Object o) {
		// Two items whose routes are both null are equal.
		return this==o || (o instanceof  PassengerRouteItem && (passengerRoute!=null?passengerRoute.equals(((PassengerRouteItem) o).passengerRoute) :((PassengerRouteItem) o).passengerRoute==null));
	}

	@Override
	public int hashCode() {
		return passengerRoute!=null?passengerRoute.hashCode():0;
	}
}
