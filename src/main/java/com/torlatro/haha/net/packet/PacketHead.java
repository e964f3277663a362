/*
 * Holds the header code and message id that head every packet. The id comes from MessageTypes at
 * construction and can be replaced only by a non-empty value. toJson emits both under the keys id
 * and header.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlatro.haha.util.MessageTypes;

import org.json.JSONException;
import org.json.JSONObject;

public class PacketHead implements Parcelable {
	private String header;
	private String id;

	public PacketHead(String header) {
		this.header = header;
		this.id = MessageTypes.newMessageId();
	}

	public String getId() {
		return id;
	}
	public void setId(String id){
		if (!TextUtils.isEmpty(id))
			this.id = id;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("id", id);
		object.put("header", header);

		return object;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
