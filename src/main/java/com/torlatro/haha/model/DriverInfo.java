/*
 * Holds a driver's profile: identity and contact fields, registration and login times, identity
 * and driver verification flags with their times, three separate star ratings, the last reported
 * position, and visibility switches. Each field has a plain getter and setter, and nothing checks
 * or derives any value. It declares Parcelable, and describeContents reports no file descriptors.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverInfo implements Parcelable {

	/**
	 * Per the note, the field name is the JSON key, so renaming a field changes which key fills
	 * it.
	 */
	private String user_name;// json key 是user_name
	private String user_nick;
	private String user_avatar;
	private String small_avatar;
	private int user_sex;// 性别
	private String user_token;// 用户token 登录凭证
	private String user_mobile;// 手机号码
	private String user_email;// email
	private String user_id_card;// 身份证号
	private String user_reg_time;// 注册时间
	private String user_login_time;// 最后登陆时间
	/**
	 * The verification flags are ints whose codes are not defined in this class; each stays 0
	 * until it is set.
	 */
	private int user_verify;// 实名认证
	private String user_verify_time;// 实名认证时间
	private int user_driver_verify;// 司机认证
	private String user_driver_verify_time;// 司机认证时间
	/**
	 * Three ratings are kept apart: user_star from clients, user_driver_star from the back end,
	 * and driver_show_star as the one to display. Nothing here computes one from the others.
	 */
	private int user_star;// 客户端司机评分
	private int user_driver_star;// 后台司机评分
	private int driver_show_star;// 展示的司机评分
	/**
	 * Longitude and latitude default to 0.0 when never set, so an unset position looks the same as
	 * a real point at 0,0.
	 */
	private double user_lng;// 司机当前位置-经度
	private double user_lat;// 司机当前位置-纬度
	/**
	 * The location timestamp is an unparsed string, like the other time fields.
	 */
	private String user_gps_time;// 司机定位时间
	private int user_id;// 用户id
	/**
	 * These open switches are ints rather than booleans, so callers decide which codes count as
	 * open.
	 */
	private int user_etc_open;// 其他联系方式是否打开
	private int user_mobile_open;// 手机是否打开
	private int user_open;// 用户状态是否打开

	/**
	 * Creates an empty profile in which every int and double starts at 0 and every String at null
	 * until a setter fills it.
	 */
	public DriverInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getDriver_show_star() {
		return driver_show_star;
	}

	public String getSmall_avatar() {
		return small_avatar;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public int getUser_driver_star() {
		return user_driver_star;
	}

	public int getUser_driver_verify() {
		return user_driver_verify;
	}

	public String getUser_driver_verify_time() {
		return user_driver_verify_time;
	}

	public String getUser_email() {
		return user_email;
	}

	public int getUser_etc_open() {
		return user_etc_open;
	}

	public String getUser_gps_time() {
		return user_gps_time;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_id_card() {
		return user_id_card;
	}

	public double getUser_lat() {
		return user_lat;
	}

	public double getUser_lng() {
		return user_lng;
	}

	public String getUser_login_time() {
		return user_login_time;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public int getUser_mobile_open() {
		return user_mobile_open;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public int getUser_open() {
		return user_open;
	}

	public String getUser_reg_time() {
		return user_reg_time;
	}

	public int getUser_sex() {
		return user_sex;
	}

	public int getUser_star() {
		return user_star;
	}

	public String getUser_token() {
		return user_token;
	}

	public int getUser_verify() {
		return user_verify;
	}

	public String getUser_verify_time() {
		return user_verify_time;
	}

	public void setDriver_show_star(int driver_show_star) {
		this.driver_show_star = driver_show_star;
	}

	public void setSmall_avatar(String small_avatar) {
		this.small_avatar = small_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public void setUser_driver_star(int user_driver_star) {
		this.user_driver_star = user_driver_star;
	}

	public void setUser_driver_verify(int user_driver_verify) {
		this.user_driver_verify = user_driver_verify;
	}

	public void setUser_driver_verify_time(String user_driver_verify_time) {
		this.user_driver_verify_time = user_driver_verify_time;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public void setUser_etc_open(int user_etc_open) {
		this.user_etc_open = user_etc_open;
	}

	public void setUser_gps_time(String user_gps_time) {
		this.user_gps_time = user_gps_time;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_id_card(String user_id_card) {
		this.user_id_card = user_id_card;
	}

	public void setUser_lat(double user_lat) {
		this.user_lat = user_lat;
	}

	public void setUser_lng(double user_lng) {
		this.user_lng = user_lng;
	}

	public void setUser_login_time(String user_login_time) {
		this.user_login_time = user_login_time;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public void setUser_mobile_open(int user_mobile_open) {
		this.user_mobile_open = user_mobile_open;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	public void setUser_open(int user_open) {
		this.user_open = user_open;
	}

	public void setUser_reg_time(String user_reg_time) {
		this.user_reg_time = user_reg_time;
	}

	public void setUser_sex(int user_sex) {
		this.user_sex = user_sex;
	}

	public void setUser_star(int user_star) {
		this.user_star = user_star;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public void setUser_verify(int user_verify) {
		this.user_verify = user_verify;
	}

	public void setUser_verify_time(String user_verify_time) {
		this.user_verify_time = user_verify_time;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
