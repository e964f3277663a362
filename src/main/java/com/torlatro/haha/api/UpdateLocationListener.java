/*
 * On a successful update_lnglat reply, commits the current location as reported and posts its
 * change notice. It then tells the caller's callback, if one was given.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;

class UpdateLocationListener implements Response.Listener<String> {

    final LocationManager locationManager;
    final LocationManager.LocationCallback callback;

    UpdateLocationListener(final LocationManager locationManager,
			final LocationManager.LocationCallback callback) {
		this.locationManager = locationManager;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		locationManager.commitLocation();

		if (callback != null) {
			callback.onSuccess();
		}

	}
}
