/*
 * Holds one route record as plain fields, with getters and setters that store and return values
 * unchanged and do no checks. Besides those accessors, getStartGeo and getEndGeo pack the start or
 * end city, address and coordinates into a fresh Geo. isVirtual derives a flag from virtual_id,
 * and toString prints most fields for logging. No constructor is declared, so a new instance has
 * zero numbers, null strings and a null driverinfo until setters fill them.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.model.detail.Geo;

public class RouteResult implements Parcelable {
	/**
	 * Kept as a String, unlike the double coordinates below; nothing in this class parses it, so
	 * its format is whatever the setter was given.
	 */
	private String distance;
	private int driver_star;
	private DriverInfo driverinfo;
	private int fk_add_mis_user_id;
	private int fk_modify_mis_user_id;
	private int fk_user_id;
	/**
	 * hour and minute are Strings stored as given; no code here combines them with
	 * route_start_time or checks their range.
	 */
	private String hour;
	/**
	 * These String lat and lng are separate from the double route_start_* and route_end_*
	 * coordinates; getStartGeo and getEndGeo read only the doubles, so setting these changes
	 * neither Geo.
	 */
	private String lat;
	private String lng;
	private String minute;
	private String query_start;
	private String route_car_brand;
	private String route_car_color;
	private String route_car_plate_number;
	/**
	 * route_cat, route_status, route_type and the other int codes are stored raw; this class maps
	 * none of them to labels, unlike Quoted.getStatusDesc.
	 */
	private int route_cat;
	/**
	 * Creation and update times are Strings, so nothing here parses, compares or orders them.
	 */
	private String route_create_time;
	private int route_delete;
	private String route_desc;
	private String route_end;
	private String route_end_city;
	private double route_end_lat;
	private double route_end_lng;
	private String route_end_name;
	/**
	 * route_id shows up in toString but plays no part in equality, because equals and hashCode are
	 * inherited from Object. Two results with the same route_id are still distinct keys in sets
	 * and maps.
	 */
	private int route_id;
	private double route_now;
	private int route_open;
	private String route_point;
	private double route_price;
	/**
	 * The three seat counts are independent; nothing here keeps route_seats_available at or below
	 * route_seats or route_seats_limit.
	 */
	private int route_seats;
	private int route_seats_available;
	private int route_seats_limit;

	private String route_start;
	private String route_start_city;
	private double route_start_lat;
	private double route_start_lng;
	private String route_start_name;
	private String route_start_time;
	private int route_status;
	/**
	 * The route_term_* flags are plain ints with no range check, so any value a setter gets is
	 * kept.
	 */
	private int route_term_eat;
	private String route_term_other;
	private int route_term_pet;
	private int route_term_sex;
	private int route_term_smoke;
	private int route_trunk_usable;
	private int route_type;
	private String route_update_time;
	private String via_point_names;
	/**
	 * Drives isVirtual: any value above 0 marks the route as virtual.
	 */
	private int virtual_id;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDistance() {
		return this.distance;
	}

	public int getDriver_star() {
		return this.driver_star;
	}

	public DriverInfo getDriverinfo() {
		return this.driverinfo;
	}

	/**
	 * Builds a new Geo on every call, so changing the returned object does not touch this route.
	 * The address comes from route_end, not route_end_name. Example: on a fresh instance the Geo
	 * gets a null city and address and lat and lng of 0.0.
	 */
	public Geo getEndGeo() {
		Geo endPoint = new Geo();
		endPoint.city = getRoute_end_city();
		endPoint.address = getRoute_end();
		endPoint.lat = getRoute_end_lat();
		endPoint.lng = getRoute_end_lng();
		return endPoint;
	}

	public int getFk_add_mis_user_id() {
		return this.fk_add_mis_user_id;
	}

	public int getFk_modify_mis_user_id() {
		return this.fk_modify_mis_user_id;
	}

	public int getFk_user_id() {
		return this.fk_user_id;
	}

	public String getHour() {
		return this.hour;
	}

	public String getLat() {
		return this.lat;
	}

	public String getLng() {
		return this.lng;
	}

	public String getMinute() {
		return this.minute;
	}

	public String getQuery_start() {
		return this.query_start;
	}

	public String getRoute_car_brand() {
		return this.route_car_brand;
	}

	public String getRoute_car_color() {
		return this.route_car_color;
	}

	public String getRoute_car_plate_number() {
		return this.route_car_plate_number;
	}

	public int getRoute_cat() {
		return this.route_cat;
	}

	public String getRoute_create_time() {
		return this.route_create_time;
	}

	public int getRoute_delete() {
		return this.route_delete;
	}

	public String getRoute_desc() {
		return this.route_desc;
	}

	public String getRoute_end() {
		return this.route_end;
	}

	public String getRoute_end_city() {
		return this.route_end_city;
	}

	public double getRoute_end_lat() {
		return this.route_end_lat;
	}

	public double getRoute_end_lng() {
		return this.route_end_lng;
	}

	public String getRoute_end_name() {
		return this.route_end_name;
	}

	public int getRoute_id() {
		return this.route_id;
	}

	public double getRoute_now() {
		return this.route_now;
	}

	public int getRoute_open() {
		return this.route_open;
	}

	public String getRoute_point() {
		return this.route_point;
	}

	public double getRoute_price() {
		return this.route_price;
	}

	public int getRoute_seats() {
		return this.route_seats;
	}

	public int getRoute_seats_available() {
		return this.route_seats_available;
	}

	public int getRoute_seats_limit() {
		return this.route_seats_limit;
	}

	public String getRoute_start() {
		return this.route_start;
	}

	public String getRoute_start_city() {
		return this.route_start_city;
	}

	public double getRoute_start_lat() {
		return this.route_start_lat;
	}

	public double getRoute_start_lng() {
		return this.route_start_lng;
	}

	public String getRoute_start_name() {
		return this.route_start_name;
	}

	public String getRoute_start_time() {
		return this.route_start_time;
	}

	public int getRoute_status() {
		return this.route_status;
	}

	public int getRoute_term_eat() {
		return this.route_term_eat;
	}

	public String getRoute_term_other() {
		return this.route_term_other;
	}

	public int getRoute_term_pet() {
		return this.route_term_pet;
	}

	public int getRoute_term_sex() {
		return this.route_term_sex;
	}

	public int getRoute_term_smoke() {
		return this.route_term_smoke;
	}

	public int getRoute_trunk_usable() {
		return this.route_trunk_usable;
	}

	public int getRoute_type() {
		return this.route_type;
	}

	public String getRoute_update_time() {
		return this.route_update_time;
	}

	/**
	 * Mirrors getEndGeo for the start side, taking the address from route_start rather than
	 * route_start_name. Each call returns a separate Geo.
	 */
	public Geo getStartGeo() {
		Geo startPoint = new Geo();
		startPoint.city = getRoute_start_city();
		startPoint.address = getRoute_start();
		startPoint.lat = getRoute_start_lat();
		startPoint.lng = getRoute_start_lng();
		return startPoint;
	}

	public String getVia_point_names() {
		return this.via_point_names;
	}

	public int getVirtual_id() {
		return this.virtual_id;
	}

	/**
	 * Example: virtual_id 12 gives true, while the default 0 or any negative value gives false.
	 */
	public boolean isVirtual() {
		return (this.virtual_id > 0);
	}

	/**
	 * Setters from here on assign the value as passed, with no null, range or format checks, and
	 * none of them updates any other field.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDriver_star(int driver_star) {
		this.driver_star = driver_star;
	}

	public void setDriverinfo(DriverInfo driverinfo) {
		this.driverinfo = driverinfo;
	}

	public void setFk_add_mis_user_id(int fk_add_mis_user_id) {
		this.fk_add_mis_user_id = fk_add_mis_user_id;
	}

	public void setFk_modify_mis_user_id(int fk_modify_mis_user_id) {
		this.fk_modify_mis_user_id = fk_modify_mis_user_id;
	}

	public void setFk_user_id(int fk_user_id) {
		this.fk_user_id = fk_user_id;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public void setQuery_start(String query_start) {
		this.query_start = query_start;
	}

	public void setRoute_car_brand(String route_car_brand) {
		this.route_car_brand = route_car_brand;
	}

	public void setRoute_car_color(String route_car_color) {
		this.route_car_color = route_car_color;
	}

	public void setRoute_car_plate_number(String route_car_plate_number) {
		this.route_car_plate_number = route_car_plate_number;
	}

	public void setRoute_cat(int route_cat) {
		this.route_cat = route_cat;
	}

	public void setRoute_create_time(String route_create_time) {
		this.route_create_time = route_create_time;
	}

	public void setRoute_delete(int route_delete) {
		this.route_delete = route_delete;
	}

	public void setRoute_desc(String route_desc) {
		this.route_desc = route_desc;
	}

	public void setRoute_end(String route_end) {
		this.route_end = route_end;
	}

	public void setRoute_end_city(String route_end_city) {
		this.route_end_city = route_end_city;
	}

	public void setRoute_end_lat(double route_end_lat) {
		this.route_end_lat = route_end_lat;
	}

	public void setRoute_end_lng(double route_end_lng) {
		this.route_end_lng = route_end_lng;
	}

	public void setRoute_end_name(String route_end_name) {
		this.route_end_name = route_end_name;
	}

	public void setRoute_id(int route_id) {
		this.route_id = route_id;
	}

	public void setRoute_now(double route_now) {
		this.route_now = route_now;
	}

	public void setRoute_open(int route_open) {
		this.route_open = route_open;
	}

	public void setRoute_point(String route_point) {
		this.route_point = route_point;
	}

	public void setRoute_price(double route_price) {
		this.route_price = route_price;
	}

	public void setRoute_seats(int route_seats) {
		this.route_seats = route_seats;
	}

	public void setRoute_seats_available(int route_seats_available) {
		this.route_seats_available = route_seats_available;
	}

	public void setRoute_seats_limit(int route_seats_limit) {
		this.route_seats_limit = route_seats_limit;
	}

	public void setRoute_start(String route_start) {
		this.route_start = route_start;
	}

	public void setRoute_start_city(String route_start_city) {
		this.route_start_city = route_start_city;
	}

	public void setRoute_start_lat(double route_start_lat) {
		this.route_start_lat = route_start_lat;
	}

	public void setRoute_start_lng(double route_start_lng) {
		this.route_start_lng = route_start_lng;
	}

	public void setRoute_start_name(String route_start_name) {
		this.route_start_name = route_start_name;
	}

	public void setRoute_start_time(String route_start_time) {
		this.route_start_time = route_start_time;
	}

	public void setRoute_status(int route_status) {
		this.route_status = route_status;
	}

	public void setRoute_term_eat(int route_term_eat) {
		this.route_term_eat = route_term_eat;
	}

	public void setRoute_term_other(String route_term_other) {
		this.route_term_other = route_term_other;
	}

	public void setRoute_term_pet(int route_term_pet) {
		this.route_term_pet = route_term_pet;
	}

	public void setRoute_term_sex(int route_term_sex) {
		this.route_term_sex = route_term_sex;
	}

	public void setRoute_term_smoke(int route_term_smoke) {
		this.route_term_smoke = route_term_smoke;
	}

	public void setRoute_trunk_usable(int route_trunk_usable) {
		this.route_trunk_usable = route_trunk_usable;
	}

	public void setRoute_type(int route_type) {
		this.route_type = route_type;
	}

	public void setRoute_update_time(String route_update_time) {
		this.route_update_time = route_update_time;
	}

	public void setVia_point_names(String via_point_names) {
		this.via_point_names = via_point_names;
	}

	public void setVirtual_id(int virtual_id) {
		this.virtual_id = virtual_id;
	}

	/**
	 * Lists most fields in no set order but leaves out driver_star, query_start, route_end_name,
	 * route_start_name, via_point_names and virtual_id. Results that differ only in those print
	 * the same. driverinfo is printed through its own toString, and a null string field prints as
	 * "null".
	 */
	@Override
	public String toString() {
		return "RouteResult [route_price=" + this.route_price
				+ ", route_term_pet=" + this.route_term_pet + ", route_desc="
				+ this.route_desc + ", route_start_lat="
				+ this.route_start_lat + ", route_status=" + this.route_status
				+ ", route_term_smoke=" + this.route_term_smoke
				+ ", route_seats=" + this.route_seats + ", route_end_lng="
				+ this.route_end_lng + ", fk_user_id=" + this.fk_user_id
				+ ", lng=" + this.lng + ", route_start_city="
				+ this.route_start_city + ", route_car_color="
				+ this.route_car_color + ", route_trunk_usable="
				+ this.route_trunk_usable + ", minute=" + this.minute
				+ ", route_end_lat=" + this.route_end_lat
				+ ", route_seats_available=" + this.route_seats_available
				+ ", distance=" + this.distance + ", route_seats_limit="
				+ this.route_seats_limit + ", route_id=" + this.route_id
				+ ", route_end=" + this.route_end + ", route_start="
				+ this.route_start + ", lat=" + this.lat + ", route_cat="
				+ this.route_cat + ", route_open=" + this.route_open
				+ ", route_term_other=" + this.route_term_other
				+ ", route_start_time=" + this.route_start_time
				+ ", route_delete=" + this.route_delete + ", route_term_sex="
				+ this.route_term_sex + ", hour=" + this.hour
				+ ", route_term_eat=" + this.route_term_eat
				+ ", route_car_brand=" + this.route_car_brand
				+ ", route_update_time=" + this.route_update_time
				+ ", route_car_plate_number=" + this.route_car_plate_number
				+ ", route_point=" + this.route_point + ", route_type="
				+ this.route_type + ", route_start_lng="
				+ this.route_start_lng + ", fk_modify_mis_user_id="
				+ this.fk_modify_mis_user_id + ", route_end_city="
				+ this.route_end_city + ", route_create_time="
				+ this.route_create_time + ", route_now=" + this.route_now
				+ ", fk_add_mis_user_id=" + this.fk_add_mis_user_id
				+ ", driverinfo=" + this.driverinfo + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes nothing; this class has no CREATOR to read it back.
	}

}
