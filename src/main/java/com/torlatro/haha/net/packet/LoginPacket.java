/*
 * Builds the account-login request under header C1001. The user id and token come from SharedPrefs
 * when the instance is created. The constructor adds the device identifier, model, platform, app
 * version and a fixed encrypt value. buildBody copies all of them into the JSON body, and there is
 * no chat message, so getMsg returns null.
 */
package com.torlatro.haha.net.packet;

import android.os.Build;
import android.os.Parcel;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.AppVersionUtil;
import com.torlatro.haha.util.DeviceIdUtil;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPacket extends IMPacket {

	/**
	 * Prefixing an empty string turns the stored id into text; these initializers run before the
	 * constructor body.
	 */
	private String username = "" + SharedPrefs.OwnUserConfig.getId();
	private String token = SharedPrefs.OwnUserConfig.getToken();
	private String encrypt;
	private String deviceIdentifier;
	private String deviceInfo;// 设备型号，如HTC G12
	private String platform;// Android
	private String appVersion;// 应用版本号

	public LoginPacket() {
		super("C1001");
		// This keeps the token key in the body, since putting a null value into a JSONObject
		// removes the key instead.
		if (token == null)
			token = "";
		encrypt = "threeDES";
		deviceIdentifier = DeviceIdUtil.getDeviceId(HahaApplication
				.getContext());
		deviceInfo = Build.MODEL;
		platform = "Android";
		appVersion = AppVersionUtil.getAppVersion(HahaApplication.getContext());
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("username", this.username);
		obj.put("token", this.token);
		obj.put("encrypt", this.encrypt);
		obj.put("deviceIdentifier", this.deviceIdentifier);
		obj.put("deviceInfo", this.deviceInfo);
		obj.put("platform", this.platform);
		obj.put("appversion", this.appVersion);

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
