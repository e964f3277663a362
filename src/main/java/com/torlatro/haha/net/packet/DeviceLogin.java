/*
 * Builds the device-login request under header C1005. Field initializers capture the device
 * identifier, app version and Build.MODEL when an instance is created. buildBody then copies them,
 * along with fixed encrypt and platform strings, into the JSON body. It carries no chat message,
 * so getMsg returns null.
 */
package com.torlatro.haha.net.packet;

import android.os.Build;
import android.os.Parcel;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.AppVersionUtil;
import com.torlatro.haha.util.DeviceIdUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLogin extends IMPacket {
	/**
	 * These run once per instance at construction, so the body reflects the device state at that
	 * moment rather than at send time.
	 */
	String deviceId = DeviceIdUtil.getDeviceId(HahaApplication.getContext());
	String encrypt = "threeDES";
	String platform = "Android";
	String appVersion = AppVersionUtil.getAppVersion(HahaApplication.getContext());
	String deviceModel = Build.MODEL;

	public DeviceLogin() {
		super("C1005");
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("deviceIdentifier", deviceId);
		obj.put("encrypt", encrypt);
		obj.put("platform", platform);
		obj.put("appversion", appVersion);
		obj.put("devicemodel", deviceModel);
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
