/*
 * Records one past search as an ORMLite row. It keeps the full start and end location as separate
 * columns: province, city, district, address, poi and longitude/latitude. getStartGeo and
 * getEndGeo build a new Geo from those columns, and setStartGeo and setEndGeo copy the same seven
 * values back, so each pair round-trips every field it touches. The row also carries an int type,
 * an update time and an is_long int.
 */
package com.torlatro.haha.model;

import com.app.model.detail.Geo;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class SearchHistory {
	/**
	 * An Integer rather than int, so it stays null until the database assigns the generated key on
	 * insert.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField
	private String startProvince;
	@DatabaseField
	private double startLng;
	@DatabaseField
	private double startLat;
	@DatabaseField
	private String startPoi;
	@DatabaseField
	private String startAddress;
	@DatabaseField
	private String startDistrict;
	@DatabaseField
	private String startCity;
	@DatabaseField
	private String endProvince;
	@DatabaseField
	private double endLng;
	@DatabaseField
	private double endLat;
	@DatabaseField
	private String endPoi;
	@DatabaseField
	private String endAddress;
	@DatabaseField
	private String endDistrict;
	@DatabaseField
	private String endCity;
	@DatabaseField
	private int type;
	@DatabaseField
	private Date updateTime;
	/**
	 * Plain static constants rather than columns, since only DatabaseField-annotated fields are
	 * mapped.
	 */
	public final static int SEARCH_ROUTE=1;
	public final static int SEARCH_PASSENGER_ROUTE=2;
	@DatabaseField
	private int is_long;
	/**
	 * Delegates to Object.toString, so the output is the class name and hash code, not any
	 * location data.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	public String getEndAddress() {
		return endAddress;
	}

	public String getEndCity() {
		return endCity;
	}

	public String getEndDistrict() {
		return endDistrict;
	}

	/**
	 * Returns a fresh Geo on each call; editing it leaves this record unchanged until it is passed
	 * back to setEndGeo.
	 */
	public Geo getEndGeo(){
		Geo result=new Geo();
		result.lat=endLat;
		result.lng=endLng;
		result.city=endCity;
		result.address=endAddress;
		result.district=endDistrict;
		result.poi=endPoi;
		result.province=endProvince;
		return result;
	}
	
	public double getEndLat() {
		return endLat;
	}

	public double getEndLng() {
		return endLng;
	}

	public String getEndPoi() {
		return endPoi;
	}

	public String getEndProvince() {
		return endProvince;
	}

	public Integer getId() {
		return id;
	}

	public int getIs_long() {
		return is_long;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getStartCity() {
		return startCity;
	}

	public String getStartDistrict() {
		return startDistrict;
	}

	public Geo getStartGeo() {
		Geo result=new Geo();
		result.lat=startLat;
		result.lng=startLng;
		result.city=startCity;
		result.address=startAddress;
		result.district=startDistrict;
		result.poi=startPoi;
		result.province=startProvince;
		return result;
	}

	public double getStartLat() {
		return startLat;
	}

	public double getStartLng() {
		return startLng;
	}

	public String getStartPoi() {
		return startPoi;
	}

	public String getStartProvince() {
		return startProvince;
	}

	public int getType() {
		return type;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}

	public void setEndDistrict(String endDistrict) {
		this.endDistrict = endDistrict;
	}

	/**
	 * Copies every Geo field without a null check, so a null argument throws NullPointerException.
	 * SaveRoute.updateEndGEO, by contrast, clears its fields on null.
	 */
	public void setEndGeo(Geo geo){
		endLat=geo.lat;
		endLng=geo.lng;
		endCity=geo.city;
		endAddress=geo.address;
		endDistrict=geo.district;
		endPoi=geo.poi;
		endProvince=geo.province;;
	}
	
	public void setEndLat(double endLat) {
		this.endLat = endLat;
	}

	public void setEndLng(double endLng) {
		this.endLng = endLng;
	}

	public void setEndPoi(String endPoi) {
		this.endPoi = endPoi;
	}

	public void setEndProvince(String endProvince) {
		this.endProvince = endProvince;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIs_long(int is_long) {
		this.is_long = is_long;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public void setStartDistrict(String startDistrict) {
		this.startDistrict = startDistrict;
	}

	/**
	 * Same copy as setEndGeo for the start side, and it also requires a non-null Geo.
	 */
	public void setStartGeo(Geo geo){
		startLat=geo.lat;
		startLng=geo.lng;
		startCity=geo.city;
		startAddress=geo.address;
		startDistrict=geo.district;
		startPoi=geo.poi;
		startProvince=geo.province;
	}
	
	public void setStartLat(double startLat) {
		this.startLat = startLat;
	}

	public void setStartLng(double startLng) {
		this.startLng = startLng;
	}

	public void setStartPoi(String startPoi) {
		this.startPoi = startPoi;
	}

	public void setStartProvince(String startProvince) {
		this.startProvince = startProvince;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}


}
