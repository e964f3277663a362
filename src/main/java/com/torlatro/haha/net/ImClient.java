/*
 * Runs a single socket session. A lazily created instance holds one PacketReader and one
 * PacketWriter, and send puts outgoing packets on the writer's queue. When a reconnect is asked
 * for and the session is not usable, reconnectAfter bumps a counter and schedules a ReconnectTask.
 * That task's reconnectLoop connects, starts the reader thread and writes a login packet directly.
 * The reader and writer call reconnect when the stream ends or fails, and disconnect and shutdown
 * clear the writer's pending work.
 */
package com.torlatro.haha.net;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.net.packet.DeviceLogin;
import com.torlatro.haha.net.packet.IMPacket;
import com.torlatro.haha.net.packet.LoginPacket;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.SharedPrefs;

public class ImClient {

	private static ImClient instance;
	private Context appContext;
	PacketReader reader;
	PacketWriter writer;

	/**
	 * Read by PacketWriter.writePacket to decide whether each serialized packet goes through
	 * MoneyFormatter.encrypt before its line terminator is added.
	 */
	public static boolean encryptEnabled = true;

	private ImClient() {
		appContext = HahaApplication.getInstance().getApplicationContext();
		reader = new PacketReader(appContext);
		writer = new PacketWriter(appContext);
	}

	public static ImClient getInstance() {
		if (instance == null) {
			instance = new ImClient();
		}
		return instance;
	}

	public static void init() {
		if (instance == null) {
			instance = new ImClient();
			ImLogger.logMessage("SocketConnection", "init");
		}
	}

	/**
	 * Set when a ReconnectTask is handed to the executor and cleared by that task after
	 * reconnectLoop returns, so requests made while it is set only raise reconnectCount.
	 */
	boolean reconnectScheduled = false;

	/**
	 * Pending reconnect requests; reconnectLoop keeps trying while this is positive and resets it
	 * to 0 once connected or once the login packet is written.
	 */
	int reconnectCount = 0;

	/**
	 * 开启一个socket连接，并向服务器发送登录信息
	 * 
	 * @return 0 已发送登录信息或正在连接，-1 连接失败
	 */
	private int createSocket() {
		int SocketStatus = 0;
		ImLogger.logMessage("SocketConnection", "************************create socket begin********************");
		if (!isConnected()) {
			ChatUtils.runMaintenance();
			SocketStatus = SocketConnection.awaitConnected();
			if (SocketStatus == 1) {

				// 登陆消息
				reader.start();
				// The reader thread was started just above so the reply to this login is read; the
				// login is written on this thread, bypassing the writer's queue and WriterTask.
				try {
					IMPacket loginInfo = createLoginPacket();
					ImLogger.logMessage("SocketConnection", "LoginInfo:" + loginInfo.toString());
					writer.writePacket(loginInfo);
					SocketStatus = 0;
				} catch (Exception e) {
					e.printStackTrace();
					SocketStatus = -1;
				}
			} else if (SocketStatus == 0) {
			} else {
				SocketStatus = -1;
			}
		}
		return SocketStatus;
	}

	public static IMPacket createLoginPacket() {
		IMPacket loginInfo = null;
		if (SharedPrefs.OwnUserConfig.isLoggedIn()) {// 当前为已登陆状态
			// Mode is set before the packet is built, and isConnected compares it with the login
			// state. Logging in or out later therefore makes the open socket count as the wrong
			// mode, which leads to a new login.
			SocketConnection.getInstance().setMode(1);
			loginInfo = new LoginPacket();
		} else {// 当前为未登陆状态
			SocketConnection.getInstance().setMode(2);
			loginInfo = new DeviceLogin();
		}
		return loginInfo;
	}

	private boolean isConnected() {

		if (SocketConnection.isSocketUsable()
				&& SocketConnection.getInstance().getStatus() == 1) {

			// socket已建立连接情况下，判断模式是否正确
			int mode = SocketConnection.getInstance().getMode();
			// Mode 0 counts as correct for either login state.
			if (mode == 0) {
				ImLogger.logMessage("SocketConnection", "already Connect Correct " + mode);
				return true;
			}

			if ((SharedPrefs.OwnUserConfig.isLoggedIn() && mode == 1)
					|| !SharedPrefs.OwnUserConfig.isLoggedIn() && mode == 2) {
				ImLogger.logMessage("SocketConnection", "already Connect Correct ");
				return true;
			}
		}
		return false;
	}

	final void reconnectLoop() {
		// A -1 from createSocket leaves the count positive, so the loop tries again at once while
		// the network stays available.
		while (DialogUtils.isNetworkAvailable() && reconnectCount > 0) {

			if (isConnected()) {
				reconnectCount = 0;
				return;
			}

			int socketStatus = createSocket();
			if (socketStatus == 0) {
				reconnectCount = 0;
				break;
			}
		}
	}

	/**
	 * 内部写队列清空，并通知连接断开
	 */
	public void disconnect() {
		writer.clearPending();
		
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("action_contants_socket_disconnect_action"));
	}

	public void send(IMPacket packet) {
		writer.enqueue(packet);

		if (!DialogUtils.isNetworkAvailable()) {
			// disconnect clears the whole outgoing queue, so the packet just enqueued is dropped
			// unless a WriterTask has already taken it.
			disconnect();
		}
	}

	public void reconnect(String action) {
		reconnectAfter(action, 0);
	}

	public void reconnectAfter(String action, long time) {
		ImLogger.logMessage("SocketConnection", "ReConnect after " + time + "ml");

		Message msg = new Message();
		msg.what = 0;

		ImLogger.logMessage("SocketConnection", "get Action from:" + action);
		boolean flag = isConnected();

		if (!flag) {
			reconnectCount++;
			ImLogger.logMessage("SocketConnection", "reconnectSingle:" + reconnectCount + "");
			
			if (!reconnectScheduled) {
				reconnectScheduled = true;
				ResourceDownloader.getInstance().execute(new ReconnectTask(this));
			}
		}
	}

	/**
	 * 关闭所有连接
	 */
	public void shutdown() {
		closeSocket();
		writer.stop();
	}

	public void closeSocket() {
		SocketConnection.getInstance().close();
		if (writer != null) {
			writer.close();
		}
	}
}
