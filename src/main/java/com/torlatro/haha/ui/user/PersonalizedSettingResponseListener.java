/*
 * On success, hides loading and stores the route-visible value captured at construction in
 * SharedPrefs; the response body itself is never read.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.util.SharedPrefs;

class PersonalizedSettingResponseListener implements Response.Listener<String> {

	final PersonalizedSettingActivity activity;
	final int value;

	PersonalizedSettingResponseListener(PersonalizedSettingActivity activity, int value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onResponse(String response) {
		activity.hideLoading();
		SharedPrefs.OwnUserConfig.setRouteVisible(value);
	}
}
