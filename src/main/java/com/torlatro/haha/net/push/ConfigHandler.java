/*
 * Applies a pushed system configuration. Each of three optional body fields is parsed as an
 * integer and stored in local config, and a new page number also triggers a version refresh.
 */
package com.torlatro.haha.net.push;

import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONObject;

/** 系统配置 */
public class ConfigHandler extends PacketHandler {

	public ConfigHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		
		JSONObject body = getBody();
		if(body!=null)
		{
			if (!body.isNull("slowValue")) {
				try {
					// A value that is not an integer string, such as "abc", is logged and skipped,
					// and the remaining fields are still applied.
					SharedPrefs.LocalConfig.setSlowValue(Integer.valueOf(body.optString("slowValue")));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			if (!body.isNull("uploadValue")) {
				try {
					SharedPrefs.LocalConfig.setUploadValue(Integer.valueOf(body.optString("uploadValue")));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			if (!body.isNull("pageNum")) {
				try {
					SharedPrefs.LocalConfig.setPageNum(Integer.valueOf(body.optString("pageNum")));
				    // This is inside the same try, so the refresh runs only after pageNum has
				    // parsed and been stored.
				    AppConfig.refreshVersion();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
