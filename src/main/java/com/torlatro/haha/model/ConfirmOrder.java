/*
 * Bundles an order kind (ROUTE_ORDER, PASSENGER_ROUTE_ORDER or DIRECT_DEBIT_ORDER) with a Route
 * and a TradeActive so they can travel together as a Parcelable. Either reference may be null, and
 * writeValue records that.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmOrder implements Parcelable {

    public static final int ROUTE_ORDER = 1;

    public static final int PASSENGER_ROUTE_ORDER = 2;

    public static final int DIRECT_DEBIT_ORDER= 3;

    private int type;

    private Route route;

    private TradeActive tradeActive;

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public TradeActive getTradeActive() {
        return tradeActive;
    }

    public void setTradeActive(TradeActive tradeActive) {
        this.tradeActive = tradeActive;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Returns Object's default form of class name and hash, not the field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its kind, and readValue needs the class loaders of Route
        // and TradeActive to rebuild them. The three writes must stay in the same order as the
        // reads in the Parcel constructor.
        dest.writeValue(this.route);
        dest.writeValue(this.tradeActive);
        dest.writeInt(this.type);
    }

    public ConfirmOrder() {
    }

    protected ConfirmOrder(Parcel in) {
        this.route = (Route) in.readValue(Route.class.getClassLoader());
        this.tradeActive = (TradeActive) in.readValue(TradeActive.class.getClassLoader());
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<ConfirmOrder> CREATOR = new Parcelable.Creator<ConfirmOrder>() {
        public ConfirmOrder createFromParcel(Parcel source) {
            return new ConfirmOrder(source);
        }

        public ConfirmOrder[] newArray(int size) {
            return new ConfirmOrder[size];
        }
    };
}
