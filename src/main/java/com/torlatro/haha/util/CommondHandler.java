package com.torlatro.haha.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.CommondObject;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.MsgDao;

import java.sql.SQLException;
import java.util.List;

/**
 * @className: CommondHandler
 * @classDescription: 服务器命令（C1013）：把线路、报价、群验证和消息的新状态写进本地消息，并通知界面刷新。
 *                    命令按 update_timestamp 生效，旧于消息上次修改时间的命令不再处理。
 */
public class CommondHandler {

	private static MsgDao getMsgDao() {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		return new MsgDao(helper);
	}

	/**
	 * 线路、拼车请求及其转发的状态或删除
	 */
	public static void handleRouteCommond(CommondObject commond) {
		MsgDao dao = getMsgDao();
		List<MsgV3> msgs;
		String type = commond.getType();
		if (CommondObject.TYPE_ROUTE.equals(type)) {
			msgs = dao.findByRoute(commond.getId(), 0);
		} else if (CommondObject.TYPE_REPOST_ROUTE.equals(type)) {
			msgs = dao.findByRoute(commond.getId(), 1);
		} else if (CommondObject.TYPE_PASSENGER_ROUTE.equals(type)) {
			msgs = dao.findByPassagerRouteAndRepost(commond.getId(), 0);
		} else {
			msgs = dao.findByPassagerRouteAndRepost(commond.getId(), 1);
		}
		for (MsgV3 msg : msgs) {
			if (isNewer(commond, msg)) {
				msg.setRoute_status(commond.getStatus());
				msg.setRoute_delete(commond.getDelete());
				save(dao, msg, commond);
			}
		}
	}

	/**
	 * 入群申请被处理
	 */
	public static void handleGroupVerifyCommond(CommondObject commond) {
		MsgDao dao = getMsgDao();
		updateVerifyStatus(dao, dao.findByMsgId(commond.getId()), commond);
	}

	/**
	 * 报价状态变化
	 */
	public static void handleQuoteCommond(CommondObject commond) {
		MsgDao dao = getMsgDao();
		updateVerifyStatus(dao, dao.findByQuoteId(commond.getId()), commond);
	}

	/**
	 * 消息状态变化；delete 为 1 时消息被撤除
	 */
	public static void handleMsgCommond(CommondObject commond) {
		MsgDao dao = getMsgDao();
		for (MsgV3 msg : dao.findByMsgId(commond.getId())) {
			if (isNewer(commond, msg)) {
				msg.setVerify_status(commond.getStatus());
				if (commond.getDelete() == 1) {
					msg.setDismiss_flag(1);
				}
				save(dao, msg, commond);
			}
		}
	}

	private static void updateVerifyStatus(MsgDao dao, List<MsgV3> msgs, CommondObject commond) {
		for (MsgV3 msg : msgs) {
			if (isNewer(commond, msg)) {
				msg.setVerify_status(commond.getStatus());
				msg.setNeed_verify(commond.getStatus() == 0 ? 1 : 0);
				save(dao, msg, commond);
			}
		}
	}

	private static boolean isNewer(CommondObject commond, MsgV3 msg) {
		return commandTime(commond) >= msg.getLastcommandmodifytime();
	}

	/**
	 * 命令时间换算成毫秒（消息的修改时间以毫秒记）；秒级的时间戳小于 10^11
	 */
	private static long commandTime(CommondObject commond) {
		long ts = commond.getUpdate_timestamp();
		return ts < 100000000000L ? ts * 1000 : ts;
	}

	private static void save(MsgDao dao, MsgV3 msg, CommondObject commond) {
		msg.setLastcommandmodifytime(commandTime(commond));
		try {
			dao.getDao().update(msg);
		} catch (SQLException e) {
			Logger.logError("CommondHandler", e.getMessage(), e);
			return;
		}
		Intent intent = new Intent("action_contants_modify_message");
		intent.putExtra("msg", msg);
		LocalBroadcastManager.getInstance(HahaApplication.getInstance()).sendBroadcast(intent);
	}
}
