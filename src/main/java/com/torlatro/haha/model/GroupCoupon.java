/*
 * Extends Coupon with group-discount data: group price, total price, member and usage counts,
 * group id and display texts, and makes it Parcelable so it can cross Android component
 * boundaries. The only constructor takes a Parcel and reads fourteen fields in the same order
 * writeToParcel writes them, so the two lists must change together. Inherited Coupon state and the
 * last flag are not part of this layout. The setters let callers adjust any field after the object
 * is rebuilt.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 拼团优惠券
 */
public class GroupCoupon extends Coupon implements Parcelable {

    // 拼团优惠卡ID
    String group_discount_id;

    /**
     * Written with writeDouble and read with readDouble, so the exact double value survives the
     * round trip.
     */
    double total_price;
    // 拼团人数
    int group_discount_count;
    // 拼单人员姓名
    String group_name;
    // 拼团人信息（姓名+已拼单）
    String group_desc;
    String text_a;
    String text_c;
    // 1：拼团信息 0： 自己拼单
    int is_group;
    String user_nick;
    int user_discount_count;
    // 拼团用作做为下单方,使用了多少张拼团卡
    int user_discount_use;
    /**
     * Parcelled as a plain int between user_discount_use and group_id; its position in both
     * methods must match.
     */
    int user_discount_make;
    // 拼团车单ID
    int group_id;
    // 拼团价
    double group_discount_price;
    /**
     * Not part of the parcel layout, so an instance rebuilt from a Parcel always has last false
     * until setLast is called.
     */
    boolean last;

    /**
     * This is the only constructor, so no GroupCoupon can be made without a Parcel. The implicit
     * super() call runs Coupon's no-argument constructor, so inherited fields are not restored
     * from the parcel.
     */
    public GroupCoupon(Parcel src) {
        // The reads mirror writeToParcel's types one for one: string, double, int, then strings.
        // Reordering either side misaligns every later value.
        group_discount_id = src.readString();
        total_price = src.readDouble();
        group_discount_count = src.readInt();
        group_name = src.readString();
        group_desc = src.readString();
        text_a = src.readString();
        text_c = src.readString();
        is_group = src.readInt();
        user_nick = src.readString();
        user_discount_count = src.readInt();
        user_discount_use = src.readInt();
        user_discount_make = src.readInt();
        group_id = src.readInt();
        // group_discount_price is the fourteenth and last value; reading more here would run into
        // data the writer never produced.
        group_discount_price = src.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the fields declared in this class, in the order the Parcel constructor
        // expects.
        dest.writeString(group_discount_id);
        dest.writeDouble(total_price);
        dest.writeInt(group_discount_count);
        dest.writeString(group_name);
        dest.writeString(group_desc);
        dest.writeString(text_a);
        dest.writeString(text_c);
        dest.writeInt(is_group);
        dest.writeString(user_nick);
        dest.writeInt(user_discount_count);
        dest.writeInt(user_discount_use);
        dest.writeInt(user_discount_make);
        dest.writeInt(group_id);
        dest.writeDouble(group_discount_price);
    }

    /**
     * Android finds this static field by name when unpacking; it builds each instance through the
     * Parcel constructor.
     */
    public static final Creator<GroupCoupon> CREATOR = new Creator<GroupCoupon>() {

        @Override
        public GroupCoupon createFromParcel(Parcel source) {
            return new GroupCoupon(source);
        }

        @Override
        public GroupCoupon[] newArray(int size) {
            // Returns a null-filled array of the given size for Parcel to populate.
            return new GroupCoupon[size];
        }
    };

    public int getGroup_discount_count() {
        return group_discount_count;
    }

    public String getGroup_discount_id() {
        return group_discount_id;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public String getGroup_name() {
        return group_name;
    }

    /**
     * Returns the raw int; values other than 0 and 1 are neither rejected nor mapped here.
     */
    public int getIs_group() {
        return is_group;
    }

    public String getText_a() {
        return text_a;
    }

    public String getText_c() {
        return text_c;
    }

    public double getTotal_price() {
        return total_price;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public int getUser_discount_count() {
        return user_discount_count;
    }

    public int getUser_discount_make() {
        return user_discount_make;
    }

    public int getUser_discount_use() {
        return user_discount_use;
    }

    public int getGroup_id() {
        return group_id;
    }

    public double getGroup_discount_price() {
        return group_discount_price;
    }

    public void setGroup_discount_count(int group_discount_count) {
        this.group_discount_count = group_discount_count;
    }

    public void setGroup_discount_id(String group_discount_id) {
        this.group_discount_id = group_discount_id;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public void setText_a(String text_a) {
        this.text_a = text_a;
    }

    public void setText_c(String text_c) {
        this.text_c = text_c;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_discount_count(int user_discount_count) {
        this.user_discount_count = user_discount_count;
    }

    public void setUser_discount_make(int user_discount_make) {
        this.user_discount_make = user_discount_make;
    }

    public void setUser_discount_use(int user_discount_use) {
        this.user_discount_use = user_discount_use;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_discount_price(double group_discount_price) {
        this.group_discount_price = group_discount_price;
    }

    /**
     * Set only through setLast, never from parcel data.
     */
    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

}
