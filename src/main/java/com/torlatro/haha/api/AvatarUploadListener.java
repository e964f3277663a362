/*
 * Turns the JSON reply of an avatar upload into an UploadCallback call: onSuccess with a map of
 * "path" and "url" when "code" is 0 and both fields are present, onFailure otherwise. Replies that
 * arrive through onResultString go straight to onFailure.
 */
package com.torlatro.haha.api;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUploadListener extends ResultHandler {

	final GroupRequests.UploadCallback listener;

	AvatarUploadListener(GroupRequests.UploadCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code, Object result) {
		try {
			JSONObject json = new JSONObject((String) result);
			if (json.getInt("code") == 0) {
				if (json.isNull("list")) {
					listener.onFailure(-1000, "网络不给力，小哈很捉急");
				} else {
					JSONObject list = json.getJSONObject("list");
					// optString with a null default gives null for a missing key, so a reply
					// lacking either field fails.
					String file_path = list.optString("path", null);
					String file_url = list.optString("url", null);
					if (file_path != null && file_url != null) {
						Map<String, String> files = com.google.common.collect.Maps.newHashMap();
						files.put("path", file_path);
						files.put("url", file_url);
						listener.onSuccess(files);
					} else {
						listener.onFailure(-1000, "网络不给力，小哈很捉急");
					}
				}
			} else {
				listener.onFailure(json.getInt("code"), json.getString("msg"));
			}
		} catch (JSONException e) {
			// Unparsable JSON or a missing required key ends here with code -1000.
			e.printStackTrace();
			listener.onFailure(-1000, "网络不给力，小哈很捉急");
		}
	}

	@Override
	public void onResultString(int code, String result) {
		listener.onFailure(code, result);
	}

}
