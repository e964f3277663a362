package com.torlatro.haha.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.net.ImClient;

class LoginStateReceiver extends BroadcastReceiver {
	final NetworkService service;

	LoginStateReceiver(NetworkService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (TextUtils.equals(action, "intent_action_user_login")) {
			ImClient.getInstance().reconnect("new login");
		} else if (TextUtils.equals(action,
				"intent_action_user_logout")) {
			ImClient.getInstance().reconnect(
					"login out & device login");
		}

	}

}
