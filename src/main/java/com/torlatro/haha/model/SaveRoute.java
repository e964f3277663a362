/*
 * Holds one saved route as an ORMLite row that can also travel between Android components as a
 * Parcelable. Each end of the route is kept as address text, city and a longitude/latitude pair.
 * getStartGeo and getEndGeo pack these into new Geo objects, while updateStartGEO and updateEndGEO
 * write the address and coordinates back from one. The route time lives twice, as the string
 * save_route_time and the millisecond value start_time: setStart_time writes both, and
 * getStart_time rebuilds the milliseconds from the string on every call. writeToParcel and the
 * Parcel constructor must list the fields in the same order.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.model.detail.Geo;
import com.j256.ormlite.field.DatabaseField;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * Only fields marked DatabaseField become columns. save_route_id is filled in by the database on
 * insert, and allowGeneratedIdInsert lets a row that already carries an id keep it.
 */
public class SaveRoute implements Parcelable {
	// start

	@DatabaseField(generatedId=true,allowGeneratedIdInsert=true)
	private int save_route_id;

	@DatabaseField
	private int fk_user_id;
	@DatabaseField
	private String save_route_start;
	@DatabaseField
	private String save_route_start_city;
	@DatabaseField
	private double save_route_start_lng;
	@DatabaseField
	private double save_route_start_lat;
	// end
	@DatabaseField
	private String save_route_end;
	@DatabaseField
	private String save_route_end_city;

	@DatabaseField
	private double save_route_end_lng;
	@DatabaseField
	private double save_route_end_lat;

	@DatabaseField
	private String save_route_time;
	@DatabaseField
	private int save_route_status;
	// 检索次数
	@DatabaseField
	private int search_count;
	@DatabaseField
	private int save_route_type;
	
	@DatabaseField
	private String save_route_update_time;
	@DatabaseField
	private int save_route_delete;
	@DatabaseField
	private String save_route_delete_time;
	@DatabaseField
	private String save_route_create_time;
	/**
	 * Stored as a column, but getStart_time recomputes it from save_route_time on each call, so
	 * the value loaded from the database is replaced as soon as that getter runs.
	 */
	@DatabaseField
	private long start_time;
	public int getFk_user_id() {
		return fk_user_id;
	}

	public String getSave_route_create_time() {
		return save_route_create_time;
	}

	public int getSave_route_delete() {
		return save_route_delete;
	}

	public String getSave_route_delete_time() {
		return save_route_delete_time;
	}

	public String getSave_route_end() {
		return save_route_end;
	}

	public String getSave_route_end_city() {
		return save_route_end_city;
	}

	public double getSave_route_end_lat() {
		return save_route_end_lat;
	}

	public double getSave_route_end_lng() {
		return save_route_end_lng;
	}

	public int getSave_route_id() {
		return save_route_id;
	}

	public String getSave_route_start() {
		return save_route_start;
	}

	public String getSave_route_start_city() {
		return save_route_start_city;
	}

	public double getSave_route_start_lat() {
		return save_route_start_lat;
	}

	public double getSave_route_start_lng() {
		return save_route_start_lng;
	}

	public int getSave_route_status() {
		return save_route_status;
	}

	public String getSave_route_time() {
		return save_route_time;
	}

	public int getSave_route_type() {
		return save_route_type;
	}

	public String getSave_route_update_time() {
		return save_route_update_time;
	}

	public int getSearch_count() {
		return search_count;
	}
	
	public Geo getStartGeo(){
		Geo result=new Geo();
		result.city=getSave_route_start_city();
		result.address=getSave_route_start();
		result.lat=getSave_route_start_lat();
		result.lng=getSave_route_start_lng();
		return result;
	}
	
	public Geo getEndGeo(){
		Geo result=new Geo();
		result.city=getSave_route_end_city();
		result.address=getSave_route_end();
		result.lat=getSave_route_end_lat();
		result.lng=getSave_route_end_lng();
		return result;
	}

	/**
	 * An empty or null time string yields the current clock time; otherwise the string is parsed
	 * by date4j and read as local time in the device's default zone. Either way the result is
	 * cached in start_time, so calling this getter changes the object.
	 */
	public long getStart_time() {
		if(TextUtils.isEmpty(save_route_time)){
			start_time=System.currentTimeMillis();
		}else{
			@SuppressWarnings("deprecation")
			DateTime format =new DateTime(save_route_time);
			start_time=format.getMilliseconds(TimeZone.getDefault());
		}
		return start_time;
	}

	/**
	 * Not annotated, so it never reaches the database; it survives only through the parcel.
	 */
	private long search_start_time;
	
	

	public void setFk_user_id(int fk_user_id) {
		this.fk_user_id = fk_user_id;
	}

	public void setSave_route_create_time(String save_route_create_time) {
		this.save_route_create_time = save_route_create_time;
	}

	public void setSave_route_delete(int save_route_delete) {
		this.save_route_delete = save_route_delete;
	}

	public void setSave_route_delete_time(String save_route_delete_time) {
		this.save_route_delete_time = save_route_delete_time;
	}

	public void setSave_route_end(String save_route_end) {
		this.save_route_end = save_route_end;
	}

	public void setSave_route_end_city(String save_route_end_city) {
		this.save_route_end_city = save_route_end_city;
	}

	public void setSave_route_end_lat(double save_route_end_lat) {
		this.save_route_end_lat = save_route_end_lat;
	}

	public void setSave_route_end_lng(double save_route_end_lng) {
		this.save_route_end_lng = save_route_end_lng;
	}

	public void setSave_route_id(int save_route_id) {
		this.save_route_id = save_route_id;
	}

	public void setSave_route_start(String save_route_start) {
		this.save_route_start = save_route_start;
	}

	public void setSave_route_start_city(String save_route_start_city) {
		this.save_route_start_city = save_route_start_city;
	}

	public void setSave_route_start_lat(double save_route_start_lat) {
		this.save_route_start_lat = save_route_start_lat;
	}

	public void setSave_route_start_lng(double save_route_start_lng) {
		this.save_route_start_lng = save_route_start_lng;
	}

	public void setSave_route_status(int save_route_status) {
		this.save_route_status = save_route_status;
	}

	public void setSave_route_time(String save_route_time) {
		this.save_route_time = save_route_time;
	}

	public void setSave_route_type(int save_route_type) {
		this.save_route_type = save_route_type;
	}

	public void setSave_route_update_time(String save_route_update_time) {
		this.save_route_update_time = save_route_update_time;
	}

	public void setSearch_count(int search_count) {
		this.search_count = search_count;
	}

	public long getSearch_start_time() {
		return search_start_time;
	}

	public void setSearch_start_time(long search_start_time) {
		this.search_start_time = search_start_time;
	}
	@SuppressWarnings("deprecation")
	public static final String FORMAT="HH:mm:ss";
	/**
	 * Formats the instant in the default zone into the text form that getStart_time parses back.
	 * The pattern has no fraction of a second, so the round trip drops milliseconds: if startTime
	 * lies 234 ms past a whole second, start_time keeps it here, but the next getStart_time
	 * returns a value 234 smaller.
	 */
	@SuppressWarnings("deprecation")
	public void setStart_time(long startTime) {
		DateTime format = DateTime.forInstant(startTime, TimeZone.getDefault());
		save_route_time=format.format("YYYY-MM-DD hh:mm:ss");
		start_time = startTime;
	}

	/**
	 * A null Geo clears the address to an empty string and both coordinates to 0, which makes
	 * validation fail. The start city is left as it was. The start text comes from getTitle, while
	 * updateEndGEO uses getFullName.
	 */
	public void updateStartGEO(Geo geo){
		if(geo==null){
			setSave_route_start("");
			setSave_route_start_lng(0);
			setSave_route_start_lat(0);
		}else{
			setSave_route_start(geo.getTitle());
			setSave_route_start_lng(geo.lng);
			setSave_route_start_lat(geo.lat);
		}
	}
	
	/**
	 * Same null handling as updateStartGEO; the end city is not touched either.
	 */
	public void updateEndGEO(Geo geo){
		if(geo==null){
			setSave_route_end("");
			setSave_route_end_lng(0);
			setSave_route_end_lat(0);
		}else{
			setSave_route_end(geo.getFullName());
			setSave_route_end_lng(geo.lng);
			setSave_route_end_lat(geo.lat);
		}
	}
	
	/**
	 * Each check is chained with &&, so the first failure skips the rest. A coordinate equal to
	 * exactly 0 counts as unset, which is the same value the update methods store for a missing
	 * Geo.
	 */
	public boolean validation(){
		boolean result=true;
		result=result&&!TextUtils.isEmpty(save_route_start);
		result=result&&!TextUtils.isEmpty(save_route_end);
		result=result&&!TextUtils.isEmpty(save_route_time);
		result=result&&save_route_end_lat!=0;
		result=result&&save_route_end_lng!=0;
		result=result&&save_route_start_lat!=0;
		result=result&&save_route_start_lng!=0;
		return result;
	}

	public SaveRoute() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here is the wire format. The Parcel constructor reads the same twenty values
		// in the same sequence, so adding or moving a field means changing both.
		dest.writeInt(save_route_id);
		dest.writeInt(fk_user_id);
		dest.writeString(save_route_start);
		dest.writeString(save_route_start_city);
		dest.writeDouble(save_route_start_lng);
		dest.writeDouble(save_route_start_lat);
		dest.writeString(save_route_end);
		dest.writeString(save_route_end_city);
		dest.writeDouble(save_route_end_lng);
		dest.writeDouble(save_route_end_lat);
		dest.writeString(save_route_time);
		dest.writeInt(save_route_status);
		dest.writeInt(search_count);
		dest.writeInt(save_route_type);
		dest.writeString(save_route_update_time);
		dest.writeInt(save_route_delete);
		dest.writeString(save_route_delete_time);
		dest.writeString(save_route_create_time);
		dest.writeLong(start_time);
		dest.writeLong(search_start_time);
	}

	/**
	 * Android uses this static CREATOR to rebuild SaveRoute objects and arrays from a parcel.
	 */
	public static final Parcelable.Creator<SaveRoute> CREATOR = new Parcelable.Creator<SaveRoute>() {
		public SaveRoute createFromParcel(Parcel in) {
			return new SaveRoute(in);
		}

		public SaveRoute[] newArray(int size) {
			return new SaveRoute[size];
		}
	};
	/**
	 * Takes start_time straight from the parcel without recomputing it, though the next
	 * getStart_time call overwrites it from save_route_time.
	 */
	protected SaveRoute(Parcel in) {
		save_route_id=in.readInt();
		fk_user_id=in.readInt();
		save_route_start=in.readString();
		save_route_start_city=in.readString();
		save_route_start_lng=in.readDouble();
		save_route_start_lat=in.readDouble();
		save_route_end=in.readString();
		save_route_end_city=in.readString();
		save_route_end_lng=in.readDouble();
		save_route_end_lat=in.readDouble();
		save_route_time=in.readString();
		save_route_status=in.readInt();
		search_count=in.readInt();
		save_route_type=in.readInt();
		save_route_update_time=in.readString();
		save_route_delete=in.readInt();
		save_route_delete_time=in.readString();
		save_route_create_time=in.readString();
		start_time=in.readLong();
		search_start_time=in.readLong();
	}
}
