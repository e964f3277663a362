/*
 * Builds a C1008 packet with the device's current longitude and latitude, sampled from
 * LocationManager at construction. It also carries an isOperateDriver flag that is always the text
 * 0.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;

import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.model.MsgV3;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLocation extends IMPacket {
	String lng;
	String lat;

	public UploadLocation() {
		super("C1008");
		// Coordinates are taken once here, so a packet built earlier and sent later carries the
		// older position.
		CurrentLocation currentLoaction = LocationManager.getInstance()
				.getCurrentLocation();
		this.lng = String.valueOf(currentLoaction.getLng());
		this.lat = String.valueOf(currentLoaction.getLat());
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("lng", this.lng);
		obj.put("lat", this.lat);
		obj.put("isOperateDriver", String.valueOf(0));
		return obj;
	}

	@Override
	public MsgV3 getMsg() {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
