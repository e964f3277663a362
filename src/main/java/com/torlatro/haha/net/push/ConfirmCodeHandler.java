/*
 * Acts on a server confirmation code. "0" commits the current location, "1" pushes a location
 * update to the server, and any other or missing code does nothing.
 */
package com.torlatro.haha.net.push;

import com.torlatro.haha.api.LocationManager;

import org.json.JSONObject;

/** 根据服务器返回的 code 处理位置上报：0 提交位置，1 更新位置 */
public class ConfirmCodeHandler extends PacketHandler {

	public ConfirmCodeHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		JSONObject json = getBody();
		String code = json.optString("code");
		if ("0".equals(code)) {
			LocationManager.getInstance().commitLocation();
		} else if ("1".equals(code)) {
			LocationManager.getInstance().updateLocationOnServer(null);
		}
	}

}
