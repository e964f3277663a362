package com.torlatro.haha.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.SystemNoticeManager;
import com.torlatro.haha.api.ChatApi;
import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.cache.MsgPacketWorker;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.cache.UserBatcher;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.CommondObject;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.DataSyncManager;
import com.torlatro.haha.net.ServerPacket;
import com.torlatro.haha.net.ImClient;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.MsgDao;
import com.torlatro.haha.ui.chat.pending.PendingLocation;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.util.CommondHandler;
import com.torlatro.haha.util.ExceptionPacketUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MsgPushHandler;
import com.torlatro.haha.util.MsgUtils;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkService extends Service {

	private long lastNotifyTime = 0l;
	BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);

	BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

	BroadcastReceiver messageReceiver = new NetworkEventReceiver(this);

	static final String logTag = NetworkService.class.getSimpleName();

	public static boolean isRunning;

	public class LocalBinder extends Binder {
	}

	public static void sendSelfMessage(Context context, String params) {
		broadcastTransMessage(context, "extra_selfsend_mess", params);
	}

	public static void broadcastTransMessage(Context context, String msgType,
			String params) {
		Intent intent = new Intent();
		intent.setAction("action_network_trans_message_received");
		intent.setPackage(context.getPackageName());
		intent.putExtra("trans_extra_type", msgType);
		intent.putExtra("trans_extra_info", params);
		context.sendBroadcast(intent);
	}

	DataSyncManager connection;

	ReceiveThread receiveThread;
	Handler handler;
	IBinder binder = new LocalBinder();

	void handleCommond(Intent intent) {
		CommondObject commondObject = intent.getParcelableExtra("commond");
		if (commondObject != null) {
			Logger.logDebug(logTag, "type:" + commondObject.getType());

			if ("passenger_route".equals(commondObject.getType())
					|| "route".equals(commondObject.getType())
					|| "repost_route".equals(commondObject.getType())
					|| "repost_passenger".equals(commondObject.getType())) {
				CommondHandler.handleRouteCommond(commondObject);
			} else if ("group_verify".equals(commondObject.getType())) {
				CommondHandler.handleGroupVerifyCommond(commondObject);
			} else if ("quote".equals(commondObject.getType())) {
				CommondHandler.handleQuoteCommond(commondObject);
			} else if ("msg".equals(commondObject.getType())) {
				CommondHandler.handleMsgCommond(commondObject);
			}
		}
	}

	private void showNotification(ChatV3 chat, int unalarm) {
		boolean flag = true;
		if (ChatUtils.getUnreadCount(chat) == 0 || unalarm == 1) {
			return;
		}

		if ((System.currentTimeMillis() - lastNotifyTime) / 1000 < 4) {
			flag = false;
		}

		lastNotifyTime = System.currentTimeMillis();
		Notification notification = ChatUtils.buildNotification(this, chat,
				flag);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(100, notification);

	}

	private static List<ChatV3> chatList = new ArrayList<ChatV3>();

	/**
	 * 接受系统消息处理
	 */
	public static void handleSystemMessage(MsgV3 systemMsg) {

		if (ChatUtils.getChatSortFlag() == 0) {
			return;
		}

		if (systemMsg != null
				&& systemMsg.getContent_type() == 11
				&& (systemMsg.getSystem_type() == 50
						|| systemMsg.getSystem_type() == 47
						|| systemMsg.getSystem_type() == 51
						|| systemMsg.getSystem_type() == 39
						|| systemMsg.getSystem_type() == 37 || systemMsg
						.getSystem_type() == 65)) {

			SystemNoticeManager.getInstance().handleSystemNotice(
					systemMsg.getMsg_content());
		}
	}

	public static void sendRequest(String url) {
		if (!TextUtils.isEmpty(url)) {
			new ServerPacket(url).dispatch();
		}
	}

	public static void setChatList(List<ChatV3> list) {
		chatList.clear();
		chatList.addAll(list);
	}

	private class ReceiveThread extends HandlerThread implements Handler.Callback {

		public ReceiveThread(String name) {
			super(name);
		}

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 102) {
				MsgV3 receivedMessage = msg.getData()
						.getParcelable("msg");
				MsgUtils.saveReceivedMsg(receivedMessage);
			} else if (msg.what == 103) {
				Bundle bundle = msg.getData();
				int sendId = bundle.getInt("groupId", -1);
				int chatId = bundle.getInt("msgId", -1);
				String msgType = bundle.getString("type");
				if (msgType.equals("single")) {
					if (chatId == -1) {
						return false;
					}

					if (sendId != -1) {
						ChatApi.deleteGroupMessage(chatId, sendId);
					} else {
						ChatApi.deleteChatMessage(chatId);
					}

				} else if (msgType.equals("single_notice")) {
					if (chatId == -1) {
						return false;
					}

					ChatApi.deleteSystemNotice(chatId);

				} else if (msgType.equals("bar")) {

					ChatV3 chat = bundle.getParcelable("chat");
					if (chat.getMsg_biz_type() == 6) {
						ChatApi.deleteBarWithUser(chat, chatId);
					} else if (chat.getMsg_biz_type() == 5) {
						ChatApi.deleteGroupBarMessage(chat, chatId);
					} else if (chat.getMsg_biz_type() == 9) {
						ChatApi.deleteBarMessage(chat, chatId);
					} else {
						ChatApi.deleteBarMessage(chat, chatId);
					}
				} else if (msgType.equals("clear")) {
					if (chatId == -1) {
						return false;
					}
					if (sendId != -1) {
						ChatApi.clearGroupChat(chatId, sendId);
					} else {
						ChatApi.clearChat(chatId);
					}

				} else if (msgType.equals("clear_notice")) {
					if (chatId == -1) {
						return false;
					}
					ChatApi.clearSystemNotice(chatId);
				}

			} else if (msg.what == 104) {
				ChatV3 chat = msg.getData().getParcelable("chat");
				if (chat.getMsg_biz_type() == 6
						|| chat.getMsg_biz_type() == 10) {
					ChatApi.setPrivateMemberTop(chat);
				} else if (chat.getMsg_biz_type() == 5) {

					ChatApi.setGroupMemberTop(chat);
				}
			} else if (msg.what == 106) {
				Bundle bundle = msg.getData();
				int receiverId = bundle.getInt("receiverId");
				int type = bundle.getInt("isInform");
				ChatApi.setPrivateMemberMsg(receiverId, type);
			} else if (msg.what == 107) {
				ImLogger.logMessage(logTag,
						"receive WHAT_START_SENDSLOWMSG");
				ExceptionPacketUtils.scheduleUpload();
			}

			return true;
		}

	}

	private void startReceiveThread() {
		receiveThread = new ReceiveThread("ReceiveThread");
		receiveThread.start();
		handler = new Handler(receiveThread.getLooper(), receiveThread);
		Message msg = handler.obtainMessage();
		msg.what = 107;
		ImLogger.logMessage(logTag,
				"send WHAT_START_SENDSLOWMSG");
		handler.sendMessageDelayed(msg, 600 * 1000);
	}

	void handleTransMessage(Intent intent) {
		String msgType = intent.getStringExtra("trans_extra_type");
		String msgParams = intent.getStringExtra("trans_extra_info");
		if ("extra_selfsend_mess".equals(msgType)) {
			MsgPushHandler.dispatchMessages(msgParams);
		} else if ("extra_accept_order".equals(msgType)) {
			MsgPushHandler.handleTradeStatus(msgParams);
		}
	}

	private void updateVerifyStatus(String params) throws JSONException {

		JSONObject json = new JSONObject(params);
		int msgId = Integer.parseInt(json.optString("msg_id"));
		JSONObject aboutJson = new JSONObject(json.optString("about"));
		int verifyStatus = aboutJson.getInt("quote_status");

		DatabaseHelper databaseHelper = OpenHelperManager.getHelper(HahaApplication.getInstance().getApplicationContext(), DatabaseHelper.class);
		MsgDao msgDao = new MsgDao(databaseHelper);
		List<MsgV3> list = msgDao.findByMsgId(msgId);
		if (list != null && list.size() > 0) {
			for (MsgV3 message : list) {
				if (message.getDismiss_flag() == 2) {
					continue;
				}
				message.setVerify_status(verifyStatus);
				try {
					msgDao.getDao().update(message);

					Intent intent = new Intent(
							"action_contants_modify_message");
					intent.putExtra("msg", message);
					LocalBroadcastManager.getInstance(NetworkService.this).sendBroadcast(
							intent);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void registerReceivers() {
		IntentFilter networkFilter = new IntentFilter();
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkFilter);

		IntentFilter userLogFilter = new IntentFilter();
		userLogFilter.addAction("intent_action_user_login");
		userLogFilter.addAction("intent_action_user_logout");
		HahaApplication.registerAppReceiver(this, loginReceiver, userLogFilter);

		IntentFilter messageFilter = new IntentFilter();
		messageFilter
				.addAction("action_network_modify_location");
		messageFilter
				.addAction("action_network_im_message_received");
		messageFilter
				.addAction("action_network_show_new_notifycation");
		messageFilter.addAction("action_network_delete_message");
		messageFilter.addAction("action_network_set_chattop");
		messageFilter
				.addAction("action_network_receive_activity");
		messageFilter.addAction("action_network_no_message");
		messageFilter
				.addAction("action_network_quote_price_status");
		messageFilter.addAction("action_network_logout");
		messageFilter.addAction("action_network_trans_message_received");
		messageFilter.addAction("action_network_commond_message");
		messageFilter.addAction("action_network_user_unlog");
		HahaApplication.registerAppReceiver(this, messageReceiver, messageFilter);

		EventBus.getDefault().register(this, 1);
	}

	final void handleChatNotification(Intent bundle) {
		int chatId = bundle.getIntExtra("chat_id", 0);
		int unalarm = bundle.getIntExtra("unalarm", 0);

		ChatDao chatDao = ChatDao.getInstance();
		try {
			ChatV3 chat = chatDao.getChatById(chatId);
			showNotification(chat, unalarm);
		} catch (SQLException e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}

	private void scheduleRestart() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(
				"action_launch_netWorkService");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 10秒后打开
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 10,
				pendingIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		isRunning = true;
		ImLogger.logMessage(logTag,
				"onCreate");
		ImClient.init();
		ImClient.getInstance().reconnect("service oncreate");

		connection = new DataSyncManager(this);
		connection.requestLoad();

		startReceiveThread();
		registerReceivers();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_REDELIVER_INTENT;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);

		isRunning = false;
		scheduleRestart();
	}

	@Override
	public void onDestroy() {
		ImLogger.logMessage(logTag,
				"im service finish");
		super.onDestroy();

		isRunning = false;
		unregisterReceiver(networkReceiver);
		unregisterReceiver(loginReceiver);
		unregisterReceiver(messageReceiver);

		connection.release();
		SystemNoticeManager.getInstance().clear();
		ImClient.getInstance().shutdown();
		EventBus.getDefault().unregister(this);
		ResourceDownloader.getInstance().shutdown();
		UserBatcher.getInstance().clearInstance();
		MsgPacketWorker.getInstance().reset();
		scheduleRestart();
	}

	public void onEventMainThread(PendingLocation pendingLocation) {
		if (pendingLocation != null && !pendingLocation.isDone()) {
			LocationManager.getInstance().checkAndReport(
					pendingLocation.getLocation());
		}
	}

	public void onEventMainThread(PendingPacket packet) {
		if (!packet.isDone()) {
			packet.setDone(true);
			try {
				ImClient.getInstance().send(packet.getPacket());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void onEventMainThread(PendingMessage pendingMessage) {
		Logger.logWarn(logTag, "sendNotification"
				+ pendingMessage.isDone());
		if (!pendingMessage.isDone()) {
			showNotification(pendingMessage.getChat(), pendingMessage.getMsg()
					.isUnalarm());
			Logger.logWarn(logTag, "sendNotification");
		}

	}

	public void onEventMainThread(PendingRequest pendingRequest) {
		if (pendingRequest != null && !pendingRequest.isDone()) {
			if ("key_object_chatid_msg_ids".equals(pendingRequest.getKey())) {
				pendingRequest.setDone(true);
				Bundle bundle = pendingRequest.getExtras();
				Intent intent = bundle.getParcelable("intent");
				ChatV3 chat = (ChatV3) intent.getParcelableExtra("chat");
				showNotification(chat, 0);
				Logger.logWarn(logTag, "sendNotification");
			}
		}
	}

}
