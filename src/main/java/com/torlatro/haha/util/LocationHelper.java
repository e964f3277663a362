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
