/*
 * Holds one reminder entry from a trade message list: route endpoints and start time, prices and
 * amounts, counts, a balance flag, display texts, and a list of per-trade Item records. Callers
 * fill it through the setters. It moves between Android components as a Parcelable: writeToParcel
 * writes every field in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR ties the two together. The nested Item carries a state, a date and a trade id, and
 * is compared by trade id alone, so two Items for the same trade are equal whatever their state or
 * date.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p/>
 * 提醒列表中的信息
 */
public class TradeMsgItem implements Parcelable {

    private String text_a;
    private String text_b;
    private String trade_add_time;
    private String trade_save_time;

    private int trade_count;    // 总订单条数
    private double seats_price;    // 单票价
    private double total_amt;    // 总金额
    private double premium_price;    // 加价
    private int premium_user_detail;    // 加价人数
    private int bal_enough;    // 余额是否充足
    private int trade_count_day;    // 日订单条数

    /**
     * Starts empty so the Parcel constructor can append decoded Items straight into it, and so
     * writeToParcel can take its size even when no setter was called.
     */
    private ArrayList<Item> trade_item = new ArrayList<>();

    private String route_start;    // 起始站
    private String route_end;    // 终点站
    private int trade_msg_id;    // 订单消息id
    private String nick_name;
    private String route_start_time;
    private double trade_amt;
    private String activity_desc;

    public TradeMsgItem() {
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public int getBal_enough() {
        return bal_enough;
    }

    public String getNick_name() {
        return nick_name;
    }

    public double getPremium_price() {
        return premium_price;
    }

    public int getPremium_user_detail() {
        return premium_user_detail;
    }

    public String getRoute_end() {
        return route_end;
    }

    public String getRoute_start() {
        return route_start;
    }

    public String getRoute_start_time() {
        return route_start_time;
    }

    public double getSeats_price() {
        return seats_price;
    }

    public String getText_a() {
        return text_a;
    }

    public String getText_b() {
        return text_b;
    }

    public double getTotal_amt() {
        return total_amt;
    }

    public String getTrade_add_time() {
        return trade_add_time;
    }

    public double getTrade_amt() {
        return trade_amt;
    }

    public int getTrade_count() {
        return trade_count;
    }

    public int getTrade_count_day() {
        return trade_count_day;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this object and in what
     * writeToParcel later writes.
     */
    public ArrayList<Item> getTrade_item() {
        return trade_item;
    }

    public int getTrade_msg_id() {
        return trade_msg_id;
    }

    public String getTrade_save_time() {
        return trade_save_time;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }

    public void setBal_enough(int bal_enough) {
        this.bal_enough = bal_enough;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPremium_price(double premium_price) {
        this.premium_price = premium_price;
    }

    public void setPremium_user_detail(int premium_user_detail) {
        this.premium_user_detail = premium_user_detail;
    }

    public void setRoute_end(String route_end) {
        this.route_end = route_end;
    }

    public void setRoute_start(String route_start) {
        this.route_start = route_start;
    }

    public void setRoute_start_time(String route_start_time) {
        this.route_start_time = route_start_time;
    }

    public void setSeats_price(double seats_price) {
        this.seats_price = seats_price;
    }

    public void setText_a(String text_a) {
        this.text_a = text_a;
    }

    public void setText_b(String text_b) {
        this.text_b = text_b;
    }

    public void setTotal_amt(double total_amt) {
        this.total_amt = total_amt;
    }

    public void setTrade_add_time(String trade_add_time) {
        this.trade_add_time = trade_add_time;
    }

    public void setTrade_amt(double trade_amt) {
        this.trade_amt = trade_amt;
    }

    public void setTrade_count(int trade_count) {
        this.trade_count = trade_count;
    }

    public void setTrade_count_day(int trade_count_day) {
        this.trade_count_day = trade_count_day;
    }

    /**
     * Replaces the list reference outright; the given list is shared with the caller, not copied.
     */
    public void setTrade_item(ArrayList<Item> trade_item) {
        this.trade_item = trade_item;
    }

    public void setTrade_msg_id(int trade_msg_id) {
        this.trade_msg_id = trade_msg_id;
    }

    public void setTrade_save_time(String trade_save_time) {
        this.trade_save_time = trade_save_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. The Parcel constructor reads the same fields in the
     * same sequence, so adding, removing or reordering a field in one method needs the identical
     * change in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text_a);
        dest.writeString(this.text_b);
        dest.writeString(this.trade_add_time);
        dest.writeString(this.trade_save_time);
        dest.writeInt(this.trade_count);
        dest.writeDouble(this.seats_price);
        dest.writeDouble(this.total_amt);
        dest.writeDouble(this.premium_price);
        dest.writeInt(this.premium_user_detail);
        dest.writeInt(this.bal_enough);
        dest.writeInt(this.trade_count_day);
        // The Items are copied into a Parcelable array because writeParcelableArray takes an
        // array. Each element records its class name so the reader can locate Item's CREATOR.
        final Parcelable[] itemArray = new Parcelable[trade_item.size()];
        trade_item.toArray(itemArray);
        dest.writeParcelableArray(itemArray, flags);
        dest.writeString(this.route_start);
        dest.writeString(this.route_end);
        dest.writeInt(this.trade_msg_id);
        dest.writeString(this.nick_name);
        // premium_user_detail and bal_enough are written a second time here. The Parcel
        // constructor reads them again at the matching position, so both copies must stay for the
        // later fields to line up.
        dest.writeInt(this.premium_user_detail);
        dest.writeInt(this.bal_enough);
        dest.writeString(this.route_start_time);
        dest.writeDouble(this.trade_amt);
        dest.writeString(this.activity_desc);
    }

    /**
     * Rebuilds an instance in writeToParcel's order. A mismatch in type or position would shift
     * every later read and corrupt the remaining fields.
     */
    protected TradeMsgItem(Parcel in) {
        this.text_a = in.readString();
        this.text_b = in.readString();
        this.trade_add_time = in.readString();
        this.trade_save_time = in.readString();
        this.trade_count = in.readInt();
        this.seats_price = in.readDouble();
        this.total_amt = in.readDouble();
        this.premium_price = in.readDouble();
        this.premium_user_detail = in.readInt();
        this.bal_enough = in.readInt();
        this.trade_count_day = in.readInt();
        // Item's class loader is passed so the framework can resolve the Item class named in the
        // parcel. Each element is then cast back to Item and appended to the still-empty
        // trade_item list.
        final Parcelable[] parcelables = in.readParcelableArray(Item.class.getClassLoader());
        for (Parcelable parcelable : parcelables) {
            trade_item.add((Item) parcelable);
        }
        this.route_start = in.readString();
        this.route_end = in.readString();
        this.trade_msg_id = in.readInt();
        this.nick_name = in.readString();
        // Reads the repeated pair that writeToParcel emits after nick_name, overwriting the
        // earlier values with the same numbers.
        this.premium_user_detail = in.readInt();
        this.bal_enough = in.readInt();
        this.route_start_time = in.readString();
        this.trade_amt = in.readDouble();
        this.activity_desc = in.readString();
    }

    /**
     * Android's parceling code uses this static field to rebuild TradeMsgItem instances and arrays
     * of them.
     */
    public static final Parcelable.Creator<TradeMsgItem> CREATOR = new Parcelable.Creator<TradeMsgItem>() {
        public TradeMsgItem createFromParcel(Parcel source) {
            return new TradeMsgItem(source);
        }

        public TradeMsgItem[] newArray(int size) {
            return new TradeMsgItem[size];
        }
    };

    /**
     * A single trade entry inside a reminder, parceled as state, date and trade_id in that order.
     */
    public static class Item implements Parcelable {

        /**
         * 同意
         */
        public static final int ACCEPT = 0;

        /**
         * 取消
         */
        public static final int CANCEL = 1;

        /**
         * 未改变
         */
        public static final int NO_CHANGE = 2;

        public int state;

        public long date;

        public int trade_id;

        public Item() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.state);
            dest.writeLong(this.date);
            dest.writeInt(this.trade_id);
        }

        /**
         * Reads the fields in the order Item.writeToParcel writes them: int, long, int.
         */
        protected Item(Parcel in) {
            this.state = in.readInt();
            this.date = in.readLong();
            this.trade_id = in.readInt();
        }

        /**
         * The hash uses only trade_id, matching equals, so Items behave consistently in hash sets
         * and in maps keyed on the trade.
         */
        @Override
        public int hashCode() {
            return trade_id;
        }

        /**
         * Equality ignores state and date: an Item for trade 42 marked ACCEPT equals one for trade
         * 42 marked CANCEL, so contains or indexOf finds an entry by trade alone. The exact class
         * check means a subclass instance never equals an Item.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            return trade_id == item.trade_id;

        }

        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }


}
