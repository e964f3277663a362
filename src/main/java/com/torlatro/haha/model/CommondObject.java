/*
 * Holds one command record parsed from a JSON object. It keeps a type string meant to be compared
 * with the TYPE_ constants, numeric id, status, delete and user fields, a message, an update
 * timestamp, and a key-value map decoded from a query-style params string. Numeric fields go
 * through getInt and getLong, which accept numbers or numeric strings and fall back to 0. The
 * record crosses Android components as a Parcelable, with the map carried as a Serializable.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommondObject implements Parcelable {

	/**
	 * The possible values of type; the parser stores whatever string arrives without checking it
	 * against these.
	 */
	public static final String TYPE_MSG="msg",TYPE_PASSENGER_ROUTE="passenger_route",TYPE_ROUTE="route",TYPE_QUOTE="quote",TYPE_GROUP_VERIFY="group_verify",TYPE_REPOST_ROUTE="repost_route",TYPE_REPOST_PASSENGER_ROUTE="repost_passenger";
	
	int id;
	
	String type;
	
	int status;
	
	int delete;
	
	int user_id;
	
	String msg;
	
	private HashMap<String, String> params;

	long update_timestamp;

	public CommondObject(JSONObject jo) {
		this.type=jo.optString("type");
		this.id=getInt(jo, "id" , 0);
		this.delete=getInt(jo, "delete" , 0);
		this.status=getInt(jo, "status" , 0);
		this.msg=jo.optString("msg");
		this.user_id=getInt(jo, "user_id" , 0);
		this.update_timestamp=getLong(jo, "update_timestamp" , 0);
		// params stays null when the key is missing or null and also when the string is empty;
		// callers of getParams must handle null.
		if(!jo.isNull("params")){
			String params=jo.optString("params");
			if(!TextUtils.isEmpty(params)){
				// Splits "a=1&b=2" into {a=1, b=2}. A pair without "=", such as "c", maps c to "",
				// and "a=1=2" keeps only "1" because just the first two split parts are read. A
				// later duplicate key replaces an earlier one.
				String[] pars=params.split("&");
				if(this.params==null)
					this.params=new HashMap<String, String>();
				for(String p:pars){
					String[] a=p.split("=");
					this.params.put(a[0], a.length > 1 ? a[1] : "");
				}
			}
		}
	}
	
	/**
	 * Reads the value as a string and parses it, so both 5 and "5" give 5. A missing or null key,
	 * a non-integer such as "5.5", or a number outside int range returns def.
	 */
	int getInt(JSONObject jo ,String field, int def ){
		if(!jo.isNull(field))
			try {
				return Integer.valueOf(jo.getString(field));
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (NumberFormatException nfe){
				nfe.printStackTrace();
			}
		return def;
	}

	/**
	 * Follows the same rule as getInt but uses Long.parseLong, so values beyond int range are
	 * kept.
	 */
	long getLong(JSONObject jo ,String field, long def){
		if(!jo.isNull(field))
			try {
				return Long.parseLong(jo.getString(field));
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (NumberFormatException nfe){
				nfe.printStackTrace();
			}
		return def;
	}
	
	public int getDelete() {
		return delete;
	}

	public int getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}
	
	public HashMap<String, String> getParams() {
		return params;
	}

	public int getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public long getUpdate_timestamp() {
		return update_timestamp;
	}
	public int getUser_id() {
		return user_id;
	}

	public void setDelete(int delete) {
		this.delete = delete;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	
	public void setType(String type) {
		this.type = type;
	}

	public void setUpdate_timestamp(long update_timestamp) {
		this.update_timestamp = update_timestamp;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	@Override
	public String toString() {
		return "CommondObject{id=" + id + ", type=" + type + ", status="
				+ status + ", delete='" + delete + "', update_timestamp=" + update_timestamp
				+ ", user_id='" + user_id + "', msg='" + msg + "', params='" + params
				+ "'}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in the private Parcel constructor.
		dest.writeString(this.type);
		dest.writeInt(this.id);
		dest.writeInt(this.status);
		dest.writeInt(this.delete);
		dest.writeString(this.msg);
		dest.writeLong(this.update_timestamp);
		dest.writeInt(this.user_id);
		dest.writeSerializable(this.params);
	}

	private CommondObject(Parcel in) {
		this.type = in.readString();
		this.id = in.readInt();
		this.status = in.readInt();
		this.delete = in.readInt();
		this.msg = in.readString();
		this.update_timestamp = in.readLong();
		this.user_id = in.readInt();
		// The map comes back through Java serialization; null params round-trip as null.
		this.params = (HashMap<String, String>) in.readSerializable();
	}

	/**
	 * Android looks up this field by name to rebuild instances from a Parcel.
	 */
	public static Parcelable.Creator<CommondObject> CREATOR = new Creator<CommondObject>() {
		@Override
		public CommondObject createFromParcel(Parcel in) {
			return new CommondObject(in);
		}

		@Override
		public CommondObject[] newArray(int size) {
			return new CommondObject[size];
		}
	};
}
