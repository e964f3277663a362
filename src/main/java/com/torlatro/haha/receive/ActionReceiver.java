package com.torlatro.haha.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.torlatro.haha.service.NetworkService;

/**
 * 启动动作
 */
public class ActionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("NetworkService", "onReceive");
		String action = intent.getAction();
		if ("action_launch_netWorkService".equals(action)) {
			context.startService(new Intent(context, NetworkService.class));
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			boolean noConnectivity = intent.getBooleanExtra(
					ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			boolean use3GNetwork = false;
			ConnectivityManager connectMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				use3GNetwork = netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
			}
			Log.i("test", "Connect:" + noConnectivity + "\nUse3G:"
					+ use3GNetwork);

			if (!noConnectivity && !NetworkService.isRunning) {
				context.startService(new Intent(context, NetworkService.class));
			}
		}
	}
}
