package com.torlatro.haha.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.net.ImClient;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.ImLogger;

class NetworkStateReceiver extends BroadcastReceiver {

	final NetworkService service;

	NetworkStateReceiver(NetworkService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ImLogger.logMessage(NetworkService.logTag, "网络状态改变");
		if (DialogUtils.isNetworkAvailable(context)) {
			ImLogger.logMessage(NetworkService.logTag, "net connect");
			ImClient.getInstance().reconnect("net connect");
			LocalBroadcastManager.getInstance(context).sendBroadcast(
					new Intent("action_contants_net_connect"));
		} else {
			ImLogger.logMessage(NetworkService.logTag, "net disconnect");
			ImClient.getInstance().closeSocket();
			ResourceDownloader.getInstance().clearAll();
			LocalBroadcastManager.getInstance(context).sendBroadcast(
					new Intent("action_contants_net_disconnect"));
		}
	}

}
