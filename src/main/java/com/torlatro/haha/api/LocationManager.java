/*
 * Keeps the latest device position and the last position the server accepted, both in static
 * CurrentLocation records, and decides when to push updates. requestLocation is throttled by a
 * configured minute interval, then starts a fix whose ReceiveLocationListener calls back into
 * shouldReport, checkAndReport or updateCurrentLocation. A new position goes out as an
 * UploadLocation packet when the socket is usable, otherwise as the "Message"/"update_lnglat" HTTP
 * request. On HTTP success, UpdateLocationListener calls commitLocation, which copies the current
 * record into the reported one and posts a change notice. The single instance is created lazily on
 * the first getInstance call.
 */
package com.torlatro.haha.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.model.detail.Geo;
import com.baidu.location.BDLocation;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.net.SocketConnection;
import com.torlatro.haha.net.packet.UploadLocation;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.util.LocationHelper;
import com.torlatro.haha.util.SharedPrefs;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class LocationManager {
	private static LocationManager instance;

	/**
	 * Package-visible so ReceiveLocationListener can stop it once a fix arrives.
	 */
	LocationHelper locationHelper = new LocationHelper();

	protected RequestQueue requestQueue;

	public interface LocationCallback {
		void onSuccess();

		void onError(int code, String message);
	}

	private LocationManager() {
		requestQueue = HahaApplication.getInstance().getRequestQueue();

	}

	public static LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}

		return instance;
	}

	/**
	 * Tags each request with this manager, so the queue's cancelAll with this tag can drop them
	 * together.
	 */
	private void addRequest(Request request) {
		request.setTag(this);
		requestQueue.add(request);
	}

	/**
	 * Unlike updateCurrentLocation, this always uses HTTP and forwards the caller's callback. A
	 * null location or Double.MIN_VALUE coordinates change nothing, and the callback is then never
	 * called.
	 */
	public void updateLocation(BDLocation bdLocation, LocationCallback callback) {

		if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE
				&& bdLocation.getLatitude() != Double.MIN_VALUE) {
			currentLocation.setAddress(bdLocation.getAddrStr());
			currentLocation.setLastUpdateTime(System.currentTimeMillis());
			currentLocation.setLat(bdLocation.getLatitude());
			currentLocation.setLng(bdLocation.getLongitude());

			updateLocationOnServer(callback);
		}

	}

	public void updateLocationOnServer(LocationCallback callback) {

		Map<String, String> params = BaseRequest.newParams();

		CurrentLocation location = LocationManager.getInstance()
				.getCurrentLocation();
		params.put("lng", String.valueOf(location.getLng()));
		params.put("lat", String.valueOf(location.getLat()));
		params.put("is_operate_driver",
				String.valueOf(0));

		StringResultRequest request = new StringResultRequest("Message",
				"update_lnglat", params, new UpdateLocationListener(this,
						callback), new UpdateLocationErrorListener(this,
						callback));

		addRequest(request);
	}

	/**
	 * A last update time of 0 in this record is read by shouldReport as never having reported.
	 */
	private static CurrentLocation lastReportedLocation = new CurrentLocation();

	private static CurrentLocation currentLocation = new CurrentLocation();

	/**
	 * 获取定位信息。
	 */
	public void requestLocation(boolean restainInterval, int listener) {

		// Passing restainInterval as true skips the throttle. Elapsed milliseconds divided by
		// 60000 give whole minutes: 150000 ms gives 2, so with a 3-minute interval the call
		// returns without locating.
		if (!restainInterval) {
			int minuteInterval = SharedPrefs.SystemConfig
					.getUploadLocationInterval();
			
			long duration = System.currentTimeMillis()
					- lastReportedLocation.getLastUpdateTime();

			long seconds = duration / (1000 * 60);

			if (seconds < minuteInterval) {
				// 距离上一次上报时间在间隔以内，不上报
				return;
			}
		}

		Context applicationContext = HahaApplication
				.getInstance().getApplicationContext();

		locationHelper.locate(applicationContext, new ReceiveLocationListener(
				this, listener, restainInterval));
	}

	/**
	 * The first report always passes. Later ones pass when 1000 times Geo.distance from the last
	 * reported point reaches the configured distance, e.g. a scaled value of 250 against 200
	 * reports and 150 does not. A null location never passes.
	 */
	boolean shouldReport(BDLocation bdLocation) {

		boolean shouldReportLocation = false;

		if (bdLocation == null) {

			shouldReportLocation = false;
		} else {
			if (lastReportedLocation.getLastUpdateTime() == 0) {

				shouldReportLocation = true;
			} else {
				int lastDistance = SharedPrefs.SystemConfig
						.getUploadLocationDistance();// 在该距离内不重复上报

				double distanceM = 1000 * Geo.distance(
						bdLocation.getLatitude(), bdLocation.getLongitude(),
						lastReportedLocation.getLat(),
						lastReportedLocation.getLng());

				if (distanceM >= lastDistance) {
					shouldReportLocation = true;
				} else {

					shouldReportLocation = false;
				}
			}
		}

		return shouldReportLocation;
	}

	public CurrentLocation getCurrentLocation() {

		return currentLocation;
	}

	public void checkAndReport(BDLocation bdLocation) {
		if (shouldReport(bdLocation)) {
			updateCurrentLocation(bdLocation);
		}
	}

	/**
	 * Replaces both records with new objects; a reference taken earlier from getCurrentLocation
	 * keeps pointing at the old one.
	 */
	public void reset() {
		lastReportedLocation = new CurrentLocation();
		currentLocation = new CurrentLocation();

	}

	public void updateCurrentLocation(BDLocation bdLocation) {

		if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE
				&& bdLocation.getLatitude() != Double.MIN_VALUE) {
			currentLocation.setAddress(bdLocation.getAddrStr());
			currentLocation.setLastUpdateTime(System.currentTimeMillis());
			currentLocation.setLat(bdLocation.getLatitude());
			currentLocation.setLng(bdLocation.getLongitude());

			// When the socket is usable, the upload is queued as a pending packet event. Otherwise
			// it goes over HTTP with no callback.
			if (SocketConnection.isSocketUsable()) {
				EventBus.getDefault().post(new PendingPacket(new UploadLocation()));

			} else {
				updateLocationOnServer(null);
			}
		}
	}

	/**
	 * 记录已上报的位置并发出位置变化通知
	 */
	public void commitLocation() {
		// Runs only after a position has been stored, so the reported record is never overwritten
		// from a record that was never filled.
		if (currentLocation.getLastUpdateTime() > 0) {
			lastReportedLocation.copy(currentLocation);
			EventBus.getDefault().post(new PendingNotify("key_notify_location_changed", "value_ok"));
		}
	}
}
