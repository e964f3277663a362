/*
 * Handles a remote-logout packet by broadcasting an app-wide logout intent. The intent's info text
 * tells the user the account signed in on another device.
 */
package com.torlatro.haha.net.push;

import android.content.Intent;

import com.torlatro.haha.HahaApplication;

/** 在其他设备登录后的退出登录通知 */
public class RemoteLogoutHandler extends PacketHandler {

	public RemoteLogoutHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		/**发送退出登录广播 */
	    Intent msgRecevierIntent = new Intent("action_network_logout");
	    msgRecevierIntent.putExtra("info", "您已经在另一台设备上登录，请重新登录！");
	    HahaApplication.getInstance().sendBroadcast(msgRecevierIntent);
	}

}
