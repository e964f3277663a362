/*
 * Holds one suggested route between a start point and an end point, each given as latitude,
 * longitude, city and district, plus a route count and an id. Gson fills the annotated fields from
 * JSON keys. The two Geo accessors repackage either endpoint as a detail Geo object, and the
 * Parcelable methods let an instance travel between Android components. The write side and read
 * side of the parcel list the fields in the same order, so a new field has to be added to both at
 * the same position.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LongRouteSuggest implements Parcelable {

    /**
     * Coordinates are plain doubles, so a JSON response without these keys leaves them at 0.0
     * instead of null.
     */
    @SerializedName(value = "start_latitude")
    private double startLat;
	
	
    @SerializedName(value = "start_longitude")
    private double startLng;
	
	
    @SerializedName(value = "start_city")
    private String startCity;

    @SerializedName(value = "start_district")
    private String startDistrict;
	
	
    @SerializedName(value = "end_latitude")
    private double endLat;
	
	
    @SerializedName(value = "end_longitude")
    private double endLng;
	
	
    @SerializedName(value = "end_city")
    private String endCity;

    @SerializedName(value = "end_district")
    private String endDistrict;
	
    @SerializedName(value = "route_count")
    private int routeCount;
	
    /**
     * Unlike the other fields it has no JSON key override, yet it is still written first in the
     * parcel.
     */
    private int id;
	
    public String getEndCity() {
        return endCity;
    }
    public String getEndDistrict() {
        return endDistrict;
    }
    
	
    /**
     * Builds a new Geo on every call, so changes to the returned object never reach this
     * suggestion; address gets the end city because the class keeps no separate address.
     */
    public com.app.model.detail.Geo getEndGeo(){
    	com.app.model.detail.Geo geo = new com.app.model.detail.Geo();
    	geo.lat = endLat;
    	geo.lng = endLng;
    	geo.city = endCity;
    	geo.district = endDistrict;
    	geo.address = endCity;
    	return geo;
    }
    
    public double getEndLat() {
        return endLat;
    }
    public double getEndLng() {
        return endLng;
    }
    public int getId() {
        return id;
    }
    public int getRouteCount() {
        return routeCount;
    }
    public String getStartCity() {
        return startCity;
    }
    public String getStartDistrict() {
        return startDistrict;
    }
    
    /**
     * Same as getEndGeo but for the start point; address again repeats the city.
     */
    public com.app.model.detail.Geo getStartGeo(){
    	com.app.model.detail.Geo geo = new com.app.model.detail.Geo();
    	geo.lat = startLat;
    	geo.lng = startLng;
    	geo.city = startCity;
    	geo.district = startDistrict;
    	geo.address = startCity;
    	return geo;
    }
    
    public double getStartLat() {
        return startLat;
    }
    public double getStartLng() {
        return startLng;
    }
    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }
    public void setEndDistrict(String endDistrict) {
        this.endDistrict = endDistrict;
    }
    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }
    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }
    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }
    public void setStartDistrict(String startDistrict) {
        this.startDistrict = startDistrict;
    }
    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }
    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }
    
	public LongRouteSuggest() {
		super();
	}
	/**
	 * Reads in exactly the order writeToParcel writes: id, then start latitude, longitude, city
	 * and district, then the same four for the end, then route count; any mismatch would shift
	 * every later value.
	 */
	LongRouteSuggest(Parcel in) {
		this.id = in.readInt();
		this.startLat = in.readDouble();
		this.startLng = in.readDouble();
		this.startCity = in.readString();
		this.startDistrict = in.readString();
		this.endLat = in.readDouble();
		this.endLng = in.readDouble();
		this.endCity = in.readString();
		this.endDistrict = in.readString();
		this.routeCount = in.readInt();
	}
	
    public int describeContents() {
		return 0;
	}

	/**
	 * Strings may be null here, and Parcel round-trips null strings, so an unset city or district
	 * comes back as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeDouble(this.startLat);
		dest.writeDouble(this.startLng);
		dest.writeString(this.startCity);
		dest.writeString(this.startDistrict);
		dest.writeDouble(this.endLat);
		dest.writeDouble(this.endLng);
		dest.writeString(this.endCity);
		dest.writeString(this.endDistrict);
		dest.writeInt(this.routeCount);
	}

	
	/**
	 * The Parcelable contract requires this so Android can rebuild single instances and arrays
	 * when unparcelling.
	 */
	public static Parcelable.Creator<LongRouteSuggest> CREATOR = new Parcelable.Creator<LongRouteSuggest>() {
		public LongRouteSuggest createFromParcel(Parcel source) {
			return new LongRouteSuggest(source);
		}

		public LongRouteSuggest[] newArray(int size) {
			return new LongRouteSuggest[size];
		}
	};
	
	
}
