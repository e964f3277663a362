package com.torlatro.haha.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * @className: LocationHelper
 * @classDescription: 百度定位：定位一次，拿到结果后停止
 */
public class LocationHelper {

	private LocationClient client;

	/**
	 * 两点间距离（公里）
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * 6378.137;
	}

	/**
	 * 开始定位；结果（含地址）交给 listener 一次
	 */
	public synchronized void locate(Context context, BDLocationListener listener) {
		stop();
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		client = new LocationClient(context.getApplicationContext());
		client.setLocOption(option);
		client.registerLocationListener(new OnceListener(this, listener));
		client.start();
	}

	public synchronized void stop() {
		if (client != null) {
			client.stop();
			client = null;
		}
	}

	static class OnceListener implements BDLocationListener {

		final LocationHelper helper;

		final BDLocationListener target;

		OnceListener(LocationHelper helper, BDLocationListener target) {
			this.helper = helper;
			this.target = target;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			helper.stop();
			target.onReceiveLocation(location);
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			target.onReceivePoi(location);
		}
	}
}
