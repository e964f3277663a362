/*
 * Holds one code record's fields, adds two display helpers, and is Parcelable so it can be passed
 * between Android components. The Parcel constructor and writeToParcel handle all twenty fields in
 * one fixed order, so a new field must be added at matching positions in both.
 * getHahaCodeExpireDate reformats the stored expiry string with date4j, and
 * getHahaCodeStatusString maps the numeric status to a label. Every time value is kept as a
 * String, and only the expiry helper parses one.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import hirondelle.date4j.DateTime;

public class HahaCode implements Parcelable {

	private String haha_code_id;// : "499"，
	private int fk_user_id;// : "20000101"，
	private String haha_code;// : "1600000003"，
	private int haha_code_purpose;// : 2，// 1、拉新 2、拉友券
	private int haha_code_type;// : 1，// abc三种券 1: A券 2: B券 3: C券
	private String haha_code_create_time;// : "2016-02-11 11:43:37"，
	private String haha_code_update_time;// : "2016-02-11 11:43:37"，
	private String haha_code_expire_time;// : "2016-02-11 11:43:37"，
	private int haha_code_delete;// : 0 // 1、已删除(慎用) 0、正常
	private String fk_mis_user_id;// : "",
	private int haha_code_used;// : "",// 是否已使用 0表示未使用，1表示已使用，->0
	private String haha_code_invited_mobile;// : "", // 被邀请人注册手机号 ->''
	private String haha_code_invited_user_id;// : "", // 被邀请人用户ID ->''
	private String haha_code_invited;// : "", // 描述文案 ->'人已接受邀请'
	private String haha_code_award;// : "", // 奖励文案 ->'送您2张A券'
	private int haha_code_discount_num;// : 0, // 赠送的奖励AABBBC卡数量 ->0
	private String title;// :"",//司机红包卡券标题 ->‘拉友券’
	private String haha_code_desc;// : "”，//描述字段 ->'分享到微信群聊、QQ群或UC头条,让想去的乘客尽快找到您'
	private String content;// : "xxx",// 页面内容 ->'您已有1张B券，去发三次愿望就能使用，去使用》》’
	private int haha_code_status;// : "",// 1未使用，2已发送，3已接受，4已过期（有效期结束，未使用），5已过期（有效期结束，未接受）
	
	

	/**
	 * Every field starts at its Java default, with strings null and ints 0. So a fresh instance
	 * reports an empty status label until haha_code_status is set.
	 */
	public HahaCode() {
		super();
	}

	/**
	 * Protected so that, within this class, only CREATOR calls it. Reads must follow
	 * writeToParcel's order exactly, since Parcel values carry no names.
	 */
	protected HahaCode(Parcel in) {
		haha_code_id = in.readString();
		fk_user_id = in.readInt();
		haha_code = in.readString();
		haha_code_purpose = in.readInt();
		haha_code_type = in.readInt();
		haha_code_create_time = in.readString();
		haha_code_update_time = in.readString();
		haha_code_expire_time = in.readString();
		haha_code_delete = in.readInt();
		fk_mis_user_id = in.readString();
		haha_code_used = in.readInt();
		haha_code_invited_mobile = in.readString();
		haha_code_invited_user_id = in.readString();
		haha_code_invited = in.readString();
		haha_code_award = in.readString();
		haha_code_discount_num = in.readInt();
		title = in.readString();
		haha_code_desc = in.readString();
		content = in.readString();
		// haha_code_status is the twentieth and last value, matching the final write in
		// writeToParcel.
		haha_code_status = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order defines the parcel layout the protected constructor reads back; ints and
		// strings must stay in the same positions.
		dest.writeString(haha_code_id);
		dest.writeInt(fk_user_id);
		dest.writeString(haha_code);
		dest.writeInt(haha_code_purpose);
		dest.writeInt(haha_code_type);
		dest.writeString(haha_code_create_time);
		dest.writeString(haha_code_update_time);
		dest.writeString(haha_code_expire_time);
		dest.writeInt(haha_code_delete);
		dest.writeString(fk_mis_user_id);
		dest.writeInt(haha_code_used);
		dest.writeString(haha_code_invited_mobile);
		dest.writeString(haha_code_invited_user_id);
		dest.writeString(haha_code_invited);
		dest.writeString(haha_code_award);
		dest.writeInt(haha_code_discount_num);
		dest.writeString(title);
		dest.writeString(haha_code_desc);
		dest.writeString(content);
		dest.writeInt(haha_code_status);
	}

	/**
	 * Android locates this static field by name to rebuild a HahaCode from a Parcel; it delegates
	 * to the protected constructor.
	 */
	public static final Creator<HahaCode> CREATOR = new Creator<HahaCode>() {
		@Override
		public HahaCode createFromParcel(Parcel in) {
			return new HahaCode(in);
		}

		@Override
		public HahaCode[] newArray(int size) {
			// Returns a null-filled array that Parcel fills when unpacking typed arrays.
			return new HahaCode[size];
		}
	};

	/**
	 * Wraps haha_code_expire_time in a date4j DateTime and formats it with date4j tokens, where
	 * YYYY is the year, MM the month and DD the day. A stored date-time string therefore comes
	 * back with its time of day dropped.
	 */
	public String getHahaCodeExpireDate() {
		DateTime df = new DateTime(haha_code_expire_time);
		return df.format("YYYY-MM-DD");
	}
	public String getHahaCodeStatusString() {
		// Starts as an empty string, so any status outside 1 to 5 returns "". For example, a
		// status of 3 returns the accepted label, while 0 on a new instance or 6 returns "".
		String str = "";
		switch (haha_code_status) {
		case 1:
			str = "未使用";
			break;
		case 2:
			str = "已发送";
			break;
		case 3:
			str = "已接受";
			break;
		case 4:
			// Cases 4 and 5 share the expired wording, and only the parenthesised part tells them
			// apart, so callers comparing labels must match the full string.
			str = "已过期(未使用)";
			break;
		case 5:
			str = "已过期(未接受)";
			break;
		}
		return str;
	}
	/**
	 * get set
	 */

	public String getHaha_code_id() {
		return haha_code_id;
	}

	public void setHaha_code_id(String haha_code_id) {
		this.haha_code_id = haha_code_id;
	}

	public int getFk_user_id() {
		return fk_user_id;
	}

	public void setFk_user_id(int fk_user_id) {
		this.fk_user_id = fk_user_id;
	}

	public String getHaha_code() {
		return haha_code;
	}

	public void setHaha_code(String haha_code) {
		this.haha_code = haha_code;
	}

	public int getHaha_code_purpose() {
		return haha_code_purpose;
	}

	public void setHaha_code_purpose(int haha_code_purpose) {
		this.haha_code_purpose = haha_code_purpose;
	}

	public int getHaha_code_type() {
		return haha_code_type;
	}

	public void setHaha_code_type(int haha_code_type) {
		this.haha_code_type = haha_code_type;
	}

	public String getHaha_code_create_time() {
		return haha_code_create_time;
	}

	public void setHaha_code_create_time(String haha_code_create_time) {
		this.haha_code_create_time = haha_code_create_time;
	}

	public String getHaha_code_update_time() {
		return haha_code_update_time;
	}

	public void setHaha_code_update_time(String haha_code_update_time) {
		this.haha_code_update_time = haha_code_update_time;
	}

	public String getHaha_code_expire_time() {
		return haha_code_expire_time;
	}

	public void setHaha_code_expire_time(String haha_code_expire_time) {
		this.haha_code_expire_time = haha_code_expire_time;
	}

	public int getHaha_code_delete() {
		return haha_code_delete;
	}

	public void setHaha_code_delete(int haha_code_delete) {
		this.haha_code_delete = haha_code_delete;
	}

	public String getFk_mis_user_id() {
		return fk_mis_user_id;
	}

	public void setFk_mis_user_id(String fk_mis_user_id) {
		this.fk_mis_user_id = fk_mis_user_id;
	}

	public int getHaha_code_used() {
		return haha_code_used;
	}

	public void setHaha_code_used(int haha_code_used) {
		this.haha_code_used = haha_code_used;
	}

	public String getHaha_code_invited_mobile() {
		return haha_code_invited_mobile;
	}

	public void setHaha_code_invited_mobile(String haha_code_invited_mobile) {
		this.haha_code_invited_mobile = haha_code_invited_mobile;
	}

	public String getHaha_code_invited_user_id() {
		return haha_code_invited_user_id;
	}

	public void setHaha_code_invited_user_id(String haha_code_invited_user_id) {
		this.haha_code_invited_user_id = haha_code_invited_user_id;
	}

	public String getHaha_code_invited() {
		return haha_code_invited;
	}

	public void setHaha_code_invited(String haha_code_invited) {
		this.haha_code_invited = haha_code_invited;
	}

	public String getHaha_code_award() {
		return haha_code_award;
	}

	public void setHaha_code_award(String haha_code_award) {
		this.haha_code_award = haha_code_award;
	}

	public int getHaha_code_discount_num() {
		return haha_code_discount_num;
	}

	public void setHaha_code_discount_num(int haha_code_discount_num) {
		this.haha_code_discount_num = haha_code_discount_num;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHaha_code_desc() {
		return haha_code_desc;
	}

	public void setHaha_code_desc(String haha_code_desc) {
		this.haha_code_desc = haha_code_desc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getHaha_code_status() {
		return haha_code_status;
	}

	public void setHaha_code_status(int haha_code_status) {
		this.haha_code_status = haha_code_status;
	}

}
