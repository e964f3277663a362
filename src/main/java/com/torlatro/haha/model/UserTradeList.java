/*
 * Holds one page of the current user's trades together with trade reminders and paging counters,
 * and passes them between components as a Parcelable. Either list may be null, and a presence byte
 * written ahead of each one keeps that distinction through a parcel round trip.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 当前用户所有的行程
 */
public class UserTradeList implements Parcelable {

    private ArrayList<Trade> list;

    private int count;

    /**
     * 订单提醒
     */
    private ArrayList<TradeMsgItem> trade_msg;

    private int total_count;

    private int p;

    private int page_count;

    private int undone_count;

    public UserTradeList() {
    }

    public int getCount() {
        return count;
    }

    public ArrayList<Trade> getList() {
        return list;
    }

    /**
     * 获取页索引
     */
    public int getP() {
        return p;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public ArrayList<TradeMsgItem> getTrade_msg() {
        return trade_msg;
    }

    public int getUndone_count() {
        return undone_count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<Trade> list) {
        this.list = list;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTrade_msg(ArrayList<TradeMsgItem> trade_msg) {
        this.trade_msg = trade_msg;
    }

    public void setUndone_count(int undone_count) {
        this.undone_count = undone_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the list flag and items, count, the reminder flag and items, then the
        // four counters. The Parcel constructor reads them in this same order, so a change on one
        // side needs the matching change on the other.
        if (list == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(list);
        }
        dest.writeInt(this.count);
        if (trade_msg == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList writes each TradeMsgItem as a Parcelable value, which is rebuilt through
            // TradeMsgItem.CREATOR on read.
            dest.writeList(trade_msg);
        }
        dest.writeInt(this.total_count);
        dest.writeInt(this.p);
        dest.writeInt(this.page_count);
        dest.writeInt(this.undone_count);
    }

    protected UserTradeList(Parcel in) {
        // A flag of 1 means the list was present, and its items are read with the element class's
        // loader so their classes resolve. Any other flag leaves the field null, not empty.
        if (in.readByte() == 1) {
            list = new ArrayList<Trade>();
            in.readList(list, Trade.class.getClassLoader());
        } else {
            list = null;
        }
        this.count = in.readInt();
        if (in.readByte() == 1) {
            trade_msg = new ArrayList<TradeMsgItem>();
            in.readList(trade_msg, TradeMsgItem.class.getClassLoader());
        } else {
            trade_msg = null;
        }
        this.total_count = in.readInt();
        this.p = in.readInt();
        this.page_count = in.readInt();
        this.undone_count = in.readInt();
    }

    public static final Parcelable.Creator<UserTradeList> CREATOR = new Parcelable.Creator<UserTradeList>() {
        public UserTradeList createFromParcel(Parcel source) {
            return new UserTradeList(source);
        }

        public UserTradeList[] newArray(int size) {
            return new UserTradeList[size];
        }
    };

    /**
     * Delegates to Object's default, so it prints only the class name and hash and none of the
     * fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
