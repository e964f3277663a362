/*
 * Forwards a failed update_lnglat request's code and message to the caller's callback, if there is
 * one. Nothing is committed here, so later distance checks still compare against the previously
 * reported point.
 */
package com.torlatro.haha.api;

class UpdateLocationErrorListener implements BaseRequest.ErrorCallback {

	final LocationManager locationManager;
	final LocationManager.LocationCallback callback;

	UpdateLocationErrorListener(final LocationManager locationManager,
			final LocationManager.LocationCallback callback) {
		this.locationManager = locationManager;
		this.callback = callback;
	}

	@Override
	public void onError(int code, String message) {
		if (callback != null) {
			callback.onError(code, message);
		}
	}
}
