/*
 * Holds one price quote: its ids, its price, a numeric status and the quoting User, plus a lookup
 * from the status code to a display label. It is written to a Parcel field by field, with the User
 * going through Java serialization. QuotedCreator reads it back through the protected constructor
 * in the same order.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.model.detail.User;

public class Quoted implements Parcelable {

	private int quote_id;

	private int fk_user_id;

	private double quote_price;

	private int quote_status;

	private User user;

	public Quoted() {
	}

	public int getFk_user_id() {
		return fk_user_id;
	}

	public int getQuote_id() {
		return quote_id;
	}

	public double getQuote_price() {
		return quote_price;
	}

	public int getQuote_status() {
		return quote_status;
	}

	/**
	 * Maps status codes 0 through 6 to fixed Chinese labels. Any other code, such as 7 or -1,
	 * matches no case and leaves statusDesc null, so callers must handle a null result.
	 */
	public String getStatusDesc() {
		String statusDesc = null;
		switch (getQuote_status()) {
		case 0:
			statusDesc = "待确认";
			break;
		case 1:
			statusDesc = "已确认";
			break;
		case 2:
			statusDesc = "被抢单";
			break;
		case 3:
			statusDesc = "已重新报价";
			break;
		case 4:
			statusDesc = "乘客取消交易";
			break;
		case 5:
			statusDesc = "车主取消交易";
			break;
		case 6:
			statusDesc = "报价失效";
			break;
		default:
			break;
		}
		return statusDesc;
	}

	public User getUser() {
		return user;
	}

	public void setFk_user_id(int fk_user_id) {
		this.fk_user_id = fk_user_id;
	}

	public void setQuote_id(int quote_id) {
		this.quote_id = quote_id;
	}

	public void setQuote_price(double quote_price) {
		this.quote_price = quote_price;
	}

	public void setQuote_status(int quote_status) {
		this.quote_status = quote_status;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.quote_id);
		dest.writeInt(this.fk_user_id);
		dest.writeDouble(this.quote_price);
		dest.writeInt(this.quote_status);
		// writeSerializable needs User to be Serializable; a null user is written as null and
		// comes back as null from readSerializable.
		dest.writeSerializable(this.user);
	}

	/**
	 * Field order here must match writeToParcel: id, user id, price, status, user.
	 */
	protected Quoted(Parcel in) {
		this.quote_id = in.readInt();
		this.fk_user_id = in.readInt();
		this.quote_price = in.readDouble();
		this.quote_status = in.readInt();
		this.user = (User) in.readSerializable();
	}

	public static final Parcelable.Creator<Quoted> CREATOR = new QuotedCreator();

}
