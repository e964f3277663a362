/*
 * Holds one discount coupon record: its code, value, owner and trade ids, lifecycle times, ad
 * texts and the campaign it belongs to, each with a plain getter and setter. It extends Coupon and
 * implements Parcelable. writeToParcel writes the fields in a fixed sequence, and the protected
 * Parcel constructor reads them back in that same sequence. CREATOR hands the constructor to
 * Android through DiscountCreator. getDiscountUsedDesc turns the numeric discount_used status into
 * a display label.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount extends Coupon implements Parcelable {

	private String discount_id;
	private String discount_code;// 明文二维码
	/**
	 * Kept as a double and carried across a parcel with writeDouble and readDouble, so the value
	 * keeps binary floating-point precision rather than exact decimal cents.
	 */
	private double discount_value;// 优惠券价值
	private int fk_trade_id;// 使用者订单id
	/**
	 * The creation, expiry, delete and update times are all raw strings, and nothing in this class
	 * parses or compares them.
	 */
	private String discount_create_time;// 创建时间
	private String discount_expire_time;// 到期时间
	private String discount_channel;// 发布渠道
	private int fk_user_id;// 优惠券使用者id
	private String discount_batch;// 券的批次
	private String text_a;// 广告语A
	private String text_b;// 广告语B
	private String text_c;// 广告语C
	private int active_discount_limit;// 每个活动最多可领取总数
	private int fk_haha_code_id;// 哈哈券跟踪码表ID
	private String discount_active;
	private String discount_delete; // 用户删除标志
	private String discount_delete_time;
	private String invite_name;
	private String discount_update_time;
	/**
	 * This is the usage status that getDiscountUsedDesc reads. Only 1, 2 and 3 have their own
	 * labels; 0, which is also the default when the field is never set, and any other value fall
	 * back to the unused label.
	 */
	private int discount_used;
	private int fk_mis_user_id;
	/**
	 * The active_* fields describe the campaign that issued the discount; its start and end times
	 * are also unparsed strings.
	 */
	private int active_id;
	private String active_name;
	private String active_desc;
	private String active_start_time;
	private String active_end_time;

	/**
	 * 团购折扣放在这个字段中
	 */
	private String group_discount_id;

	/**
	 * Returns 0 because every value written to the parcel is a plain string or number, and none is
	 * a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getActive_desc() {
		return active_desc;
	}

	public int getActive_discount_limit() {
		return active_discount_limit;
	}

	public String getActive_end_time() {
		return active_end_time;
	}

	public int getActive_id() {
		return active_id;
	}

	public String getActive_name() {
		return active_name;
	}

	public String getActive_start_time() {
		return active_start_time;
	}

	/**
	 * Starts from the unused label and overwrites it only for 1 (used), 2 (expired) and 3
	 * (transferred). For example, discount_used 0 and discount_used 7 both yield the unused label.
	 */
	public String getDiscountUsedDesc() {
		String state = "未使用";
		switch (discount_used) {
		case 1:
			state = "已使用";
			break;
		case 2:
			state = "已过期";
			break;
		case 3:
			state = "已转赠";
			break;
		}

		return state;
	}

	public String getDiscount_active() {
		return discount_active;
	}

	public String getDiscount_batch() {
		return discount_batch;
	}

	public String getDiscount_channel() {
		return discount_channel;
	}

	public String getDiscount_code() {
		return discount_code;
	}

	public String getDiscount_create_time() {
		return discount_create_time;
	}

	public String getDiscount_delete() {
		return discount_delete;
	}

	public String getDiscount_delete_time() {
		return discount_delete_time;
	}

	public String getDiscount_expire_time() {
		return discount_expire_time;
	}

	public String getDiscount_id() {
		return discount_id;
	}

	public String getDiscount_update_time() {
		return discount_update_time;
	}

	public int getDiscount_used() {
		return discount_used;
	}

	public double getDiscount_value() {
		return discount_value;
	}

	public int getFk_haha_code_id() {
		return fk_haha_code_id;
	}

	public int getFk_mis_user_id() {
		return fk_mis_user_id;
	}

	public int getFk_trade_id() {
		return fk_trade_id;
	}

	public int getFk_user_id() {
		return fk_user_id;
	}

	public String getGroup_discount_id() {
		return group_discount_id;
	}

	public String getInvite_name() {
		return invite_name;
	}

	public String getText_a() {
		return text_a;
	}

	public String getText_b() {
		return text_b;
	}

	public String getText_c() {
		return text_c;
	}

	public void setActive_desc(String active_desc) {
		this.active_desc = active_desc;
	}

	public void setActive_discount_limit(int active_discount_limit) {
		this.active_discount_limit = active_discount_limit;
	}

	public void setActive_end_time(String active_end_time) {
		this.active_end_time = active_end_time;
	}

	public void setActive_id(int active_id) {
		this.active_id = active_id;
	}

	public void setActive_name(String active_name) {
		this.active_name = active_name;
	}

	public void setActive_start_time(String active_start_time) {
		this.active_start_time = active_start_time;
	}

	public void setDiscount_active(String discount_active) {
		this.discount_active = discount_active;
	}

	public void setDiscount_batch(String discount_batch) {
		this.discount_batch = discount_batch;
	}

	public void setDiscount_channel(String discount_channel) {
		this.discount_channel = discount_channel;
	}

	public void setDiscount_code(String discount_code) {
		this.discount_code = discount_code;
	}

	public void setDiscount_create_time(String discount_create_time) {
		this.discount_create_time = discount_create_time;
	}

	public void setDiscount_delete(String discount_delete) {
		this.discount_delete = discount_delete;
	}

	public void setDiscount_delete_time(String discount_delete_time) {
		this.discount_delete_time = discount_delete_time;
	}

	public void setDiscount_expire_time(String discount_expire_time) {
		this.discount_expire_time = discount_expire_time;
	}

	public void setDiscount_id(String discount_id) {
		this.discount_id = discount_id;
	}

	public void setDiscount_update_time(String discount_update_time) {
		this.discount_update_time = discount_update_time;
	}

	public void setDiscount_used(int discount_used) {
		this.discount_used = discount_used;
	}

	public void setDiscount_value(double discount_value) {
		this.discount_value = discount_value;
	}

	public void setFk_haha_code_id(int fk_haha_code_id) {
		this.fk_haha_code_id = fk_haha_code_id;
	}

	public void setFk_mis_user_id(int fk_mis_user_id) {
		this.fk_mis_user_id = fk_mis_user_id;
	}

	public void setFk_trade_id(int fk_trade_id) {
		this.fk_trade_id = fk_trade_id;
	}

	public void setFk_user_id(int fk_user_id) {
		this.fk_user_id = fk_user_id;
	}

	public void setGroup_discount_id(String group_discount_id) {
		this.group_discount_id = group_discount_id;
	}

	public void setInvite_name(String invite_name) {
		this.invite_name = invite_name;
	}

	public void setText_a(String text_a) {
		this.text_a = text_a;
	}

	public void setText_b(String text_b) {
		this.text_b = text_b;
	}

	public void setText_c(String text_c) {
		this.text_c = text_c;
	}

	@Override
	public String toString() {
		// Builds a new string on each call, listing the fields in roughly the same order as the
		// parcel layout, for logging and debugging.
		return "Discount{" + "discount_id='" + discount_id + '\''
				+ ", discount_code='" + discount_code + '\''
				+ ", discount_value=" + discount_value + ", fk_trade_id="
				+ fk_trade_id + ", fk_user_id=" + fk_user_id
				+ ", discount_active='" + discount_active + '\''
				+ ", discount_batch='" + discount_batch + '\''
				+ ", discount_channel='" + discount_channel + '\''
				+ ", discount_used=" + discount_used
				+ ", discount_create_time='" + discount_create_time + '\''
				+ ", discount_update_time='" + discount_update_time + '\''
				+ ", discount_expire_time='" + discount_expire_time + '\''
				+ ", discount_delete='" + discount_delete + '\''
				+ ", discount_delete_time='" + discount_delete_time + '\''
				+ ", fk_mis_user_id=" + fk_mis_user_id
				+ ", fk_haha_code_id=" + fk_haha_code_id + ", active_id="
				+ active_id + ", active_name='" + active_name + '\''
				+ ", active_desc='" + active_desc + '\''
				+ ", active_start_time='" + active_start_time + '\''
				+ ", active_end_time='" + active_end_time + '\''
				+ ", active_discount_limit=" + active_discount_limit
				+ ", invite_name='" + invite_name + '\'' + ", text_a='" + text_a
				+ '\'' + ", text_b='" + text_b + '\'' + ", text_c='" + text_c
				+ '\'' + '}';
	}

	/**
	 * The write order here defines the parcel layout, which holds 27 values. The Parcel
	 * constructor must read the same types in exactly this sequence. Adding, removing or
	 * reordering a field on only one side makes every later value land in the wrong field. The
	 * flags argument is ignored. Null strings are allowed, since readString gives them back as
	 * null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.discount_id);
		dest.writeString(this.discount_code);
		dest.writeDouble(this.discount_value);
		dest.writeInt(this.fk_trade_id);
		dest.writeInt(this.fk_user_id);
		dest.writeString(this.discount_active);
		dest.writeString(this.discount_batch);
		dest.writeString(this.discount_channel);
		dest.writeInt(this.discount_used);
		dest.writeString(this.discount_create_time);
		dest.writeString(this.discount_update_time);
		dest.writeString(this.discount_expire_time);
		dest.writeString(this.discount_delete);
		dest.writeString(this.discount_delete_time);
		dest.writeInt(this.fk_mis_user_id);
		dest.writeInt(this.fk_haha_code_id);
		dest.writeInt(this.active_id);
		dest.writeString(this.active_name);
		dest.writeString(this.active_desc);
		dest.writeString(this.active_start_time);
		dest.writeString(this.active_end_time);
		dest.writeInt(this.active_discount_limit);
		dest.writeString(this.invite_name);
		dest.writeString(this.text_a);
		dest.writeString(this.text_b);
		dest.writeString(this.text_c);
		dest.writeString(this.group_discount_id);
	}

	/**
	 * Mirrors writeToParcel value for value, so for example a readInt at a position where
	 * writeDouble was used would misalign everything after it. The superclass is built through its
	 * no-argument constructor, so only the fields declared here come from the parcel.
	 */
	protected Discount(Parcel in) {
		this.discount_id = in.readString();
		this.discount_code = in.readString();
		this.discount_value = in.readDouble();
		this.fk_trade_id = in.readInt();
		this.fk_user_id = in.readInt();
		this.discount_active = in.readString();
		this.discount_batch = in.readString();
		this.discount_channel = in.readString();
		this.discount_used = in.readInt();
		this.discount_create_time = in.readString();
		this.discount_update_time = in.readString();
		this.discount_expire_time = in.readString();
		this.discount_delete = in.readString();
		this.discount_delete_time = in.readString();
		this.fk_mis_user_id = in.readInt();
		this.fk_haha_code_id = in.readInt();
		this.active_id = in.readInt();
		this.active_name = in.readString();
		this.active_desc = in.readString();
		this.active_start_time = in.readString();
		this.active_end_time = in.readString();
		this.active_discount_limit = in.readInt();
		this.invite_name = in.readString();
		this.text_a = in.readString();
		this.text_b = in.readString();
		this.text_c = in.readString();
		this.group_discount_id = in.readString();
	}

	/**
	 * Android looks up this public static field by name when it rebuilds a Discount from a Parcel.
	 * Without it, unparcelling fails.
	 */
	public static final Parcelable.Creator<Discount> CREATOR = new DiscountCreator();
}
