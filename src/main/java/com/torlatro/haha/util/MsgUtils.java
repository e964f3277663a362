package com.torlatro.haha.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgAction;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.UrlMsgAction;
import com.torlatro.haha.net.packet.SendReadStatusPacket;
import com.torlatro.haha.net.push.NoticeHandler;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.MsgDao;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.ui.chat.pending.PendingRequest;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgUtils {

	/**
	 * 更新消息的审核状态
	 * 
	 * @param msg
	 *            消息对象
	 * @param verify_status
	 *            审核状态
	 * @return 成功返回0 失败返回-1
	 */
	public static int updateVerifyStatus(MsgV3 msg, int verify_status) {
		// Returns -1 for a null message or a failed write, and 0 on success. createOrUpdate
		// inserts the row if it is not already stored.
		if (msg == null) {
			return -1;
		}
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(
				HahaApplication.getInstance().getApplicationContext(),
				DatabaseHelper.class);
		MsgDao msgDao = new MsgDao(dbHelper);
		msg.setVerify_status(verify_status);
		try {
			msgDao.getDao().createOrUpdate(msg);
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * 合并消息
	 * 
	 * @param localMsgs
	 *            本地消息库中匹配同类消息的消息
	 * @param msg
	 *            服务器同步下来需要合并的消息
	 * @param needUpdate
	 *            是否用新消息更新未删除的本地消息
	 * @param isDelete
	 *            是否删除已下架的本地消息
	 * @return 更新的消息条数
	 */
	public static int mergeLocalMsgs(List<MsgV3> localMsgs, MsgV3 msg,
			boolean needUpdate, boolean isDelete) {
		return mergeLocalMsgsWithOptions(localMsgs, msg, needUpdate, isDelete,
				false);
	}

	/**
	 * Merges one server message into the local rows that match it and returns how many rows were
	 * written. The same msg object is reused for every row, so its _id ends up as the _id of the
	 * last row it was written over.
	 */
	public static int mergeLocalMsgsWithOptions(List<MsgV3> localMsgs,
			MsgV3 msg, boolean needUpdate, boolean isDelete, boolean needRead) {

		int sum = 0;
		if (localMsgs != null && localMsgs.size() > 0 && msg != null) {
			// A group verify message replaces all matching local rows with a single row and counts
			// as 1. If either SQL call fails, the method falls through to the per-row merge below.
			if (msg.isGroupVerifyMsg()) {
				try {
					getMsgDao().getDao().delete(localMsgs);
					getMsgDao().getDao().createOrUpdate(msg);
					sum = 1;
					return sum;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			for (MsgV3 item : localMsgs) {
				if (item.getDismiss_flag() == 0) {
					// 未删除 更新状态

					if (needRead) {
						sendReadStatusIfNeeded(item);
					}

					if (needUpdate) {
						msg.set_id(item.get_id());
						try {
							getMsgDao().getDao().update(msg);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						++sum;
					}
				} else if (item.getDismiss_flag() == 1) {
					ImLogger.logMessage("MsgUtils",
							"item.getDismiss_flag()==1:" + item.toString());
					// 已删除 更新状态
					msg.set_id(item.get_id());
					// Keeps the higher of the local and incoming verify_status, so a status
					// already advanced on this device is not lowered by an older server copy.
					if (item.getVerify_status() > msg.getVerify_status()) {
						msg.setVerify_status(item.getVerify_status());
						ImLogger.logMessage("MsgUtils",
								"local recode verify_status");
					}
					try {
						getMsgDao().getDao().update(msg);
						++sum;
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else if (item.getDismiss_flag() == 2) {
					// 已下架 删除信息
					if (isDelete) {
						try {
							getMsgDao().getDao().deleteById(item.get_id());
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return sum;
	}

	public static MsgV3 queryMsgById(int _id) {
		MsgV3 msg = null;
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper helper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		MsgDao dao = new MsgDao(helper);
		try {
			msg = dao.getDao().queryForId(_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public static MsgV3 buildMsgFromIntent(Context context, ChatV3 chat,
			Intent data) {
		String msg_type = data.getStringExtra("msg_type");
		MsgV3 msg = new MsgV3();

		msg.setIm_packet_id(MessageTypes.newMessageId());

		if ("text".equals(msg_type)) {
			msg.setMsg_content(data.getStringExtra("value"));
		}

		else if ("image".equals(msg_type)) {
			String thumb = data.getStringExtra("thumb_url");
			String source = data.getStringExtra("url");
			msg.setMsg_content(context.getResources().getString(
					R.string.picture_content_info));
			msg.setMsg_property(thumb);
			msg.setMsg_url(source);

		}

		else if ("link".equals(msg_type)) {
			String content = data.getStringExtra("content");
			String property = data.getStringExtra("property");
			msg.setMsg_content(content);
			msg.setMsg_property(property);

		}

		else if ("audio".equals(msg_type)) {
			String url = data.getStringExtra("url");
			int duration = data.getIntExtra("duration", 0);
			msg.setMsg_content(context.getResources().getString(
					R.string.audio_content_info));
			msg.setMsg_url(url);
			JsonObject duration_json = new JsonObject();
			// The duration is stored as a string inside the property JSON, for example
			// {"duration":"12"}.
			duration_json.addProperty("duration", String.valueOf(duration));
			msg.setMsg_property(duration_json.toString());
		}

		else if ("video".equals(msg_type)) {
			String url = data.getStringExtra("url");
			msg.setMsg_url(url);

		}

		else if ("location".equals(msg_type)) {
			String url = data.getStringExtra("url");
			String poi = data.getStringExtra("poi");
			String name = data.getStringExtra("name");
			String lat = data.getStringExtra("lat");
			String lng = data.getStringExtra("lng");
			JSONObject property = new JSONObject();
			try {
				property.put("lat", lat);
				property.put("lng", lng);
				property.put("name", name);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONObject property2 = new JSONObject();

			try {
				property2.put("location", property);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			msg.setMsg_property(property.toString());
			msg.setMsg_url(url);
			msg.setMsg_content(context.getResources().getString(
					R.string.location_content_info));
		}

		// For a msg_type not listed above, only the fields below are set.
		msg.setContent_type(MessageTypes.contentTypeFromName(msg_type));
		msg.setSync(0);
		msg.setMsg_status(-1);
		msg.setMsg_time(System.currentTimeMillis());
		// Marks the message as outgoing with status -1 and not yet synced. msg_to is set only for
		// biz types 6, 10 and 5 and is otherwise left at its default.
		msg.setMsg_sendorreceive(2);
		msg.setMsg_from(SharedPrefs.OwnUserConfig.getId());
		msg.setMsg_biz_type(chat.getMsg_biz_type());
		if (chat.getMsg_biz_type() == 6
				|| chat.getMsg_biz_type() == 10) {
			msg.setMsg_to(chat.getUser_id());
		} else if (chat.getMsg_biz_type() == 5) {
			msg.setMsg_to(chat.getGroup_id());
		}
		return msg;
	}

	/**
	 * 获取会话中最新的消息
	 * 
	 * @param chat
	 *            会话
	 * @return 最新的消息
	 */
	public static MsgV3 getLastMsg(ChatV3 chat) {
		return getMsgDao().findLatestMessage(chat);
	}

	/**
	 * 直接转发时创建新消息
	 * 
	 * @param fromMsg
	 *            被转发的消息
	 * @param chat
	 *            目标会话
	 * @return 新消息
	 */
	public static MsgV3 copyMsgToChat(MsgV3 fromMsg, ChatV3 chat) {
		MsgV3 msg = new MsgV3();
		msg.copy(fromMsg);
		// Clearing _id and msg_id and setting a fresh packet id makes the copy a new, unsent row
		// that is not matched back to the message it came from.
		msg.set_id(0);
		msg.setMsg_id(0);
		msg.setSync(0);
		msg.setMsg_status(-1);
		msg.setMsg_time(System.currentTimeMillis());
		msg.setMsg_sendorreceive(2);
		msg.setMsg_from(SharedPrefs.OwnUserConfig.getId());
		msg.setMsg_biz_type(chat.getMsg_biz_type());
		msg.setChat_id(chat.get_id());
		msg.setIsRepost(1);

		msg.setIm_packet_id(MessageTypes.newMessageId());

		if (chat.getMsg_biz_type() == 6
				|| chat.getMsg_biz_type() == 10) {
			msg.setMsg_to(chat.getUser_id());
		} else if (chat.getMsg_biz_type() == 5) {
			msg.setMsg_to(chat.getGroup_id());

		}
		return msg;
	}

	public static MsgV3 parseMsgV3(String message, int msg_biz_type,
			int isUnalarm) {
		ImLogger.logMessage("MsgUtils", "parseMsgV3 bodyInfo:" + message);
		JSONObject body = null;
		try {
			body = new JSONObject(message);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Returns null when the body is not valid JSON or cannot be parsed into a message.
		if (body == null) {
			return null;
		}
		try {
			MsgV3 msg = parseMsgFromBody(body, msg_biz_type);
			if (msg == null) {
				return null;
			}

			msg.setUnalarm(isUnalarm);

			// Audio is queued for download and flagged unread. Images queue msg_property, and
			// locations queue msg_url.
			if (msg.getContent_type() == MessageTypes.contentTypeFromName("audio")) {
				ResourceDownloader.getInstance().queueAudio(msg.getMsg_url());
				
				msg.setAudio_unread(1);
				
			} else if (msg.getContent_type() == MessageTypes.contentTypeFromName("image")) {
				ResourceDownloader.getInstance().queueImage(
						msg.getMsg_property());
			} else if(msg.getContent_type() == MessageTypes.contentTypeFromName("location")){
				ResourceDownloader.getInstance().queueImage2(msg.getMsg_url(), null);
			}
			return msg;
		} catch (JSONException e) {
			e.printStackTrace();
			ImLogger.logMessage("MsgUtils", "parseMsgV3 JSONException e:"
					+ e.getMessage());
		}
		return null;
	}

	public static MsgV3 parseMsgFromJson(JSONObject api) {
		MsgV3 msg = new MsgV3();
		msg.setMsg_id(api.optInt("msg_id"));
		int my_id = SharedPrefs.OwnUserConfig.getId();
		int sender = api.optInt("msg_sender_id");
		int msg_receiver_id = api.optInt("msg_receiver_id");

		// Direction comes from comparing the sender with the signed-in user. A message whose
		// visible flag is "0" on this user's side is dropped and returned as null.
		if (my_id == sender) {
			msg.setMsg_sendorreceive(2);
			msg.setMsg_status(0);
			if (api.optString("msg_from_visible").equals("0")) {
				return null;
			}
		} else {
			msg.setMsg_sendorreceive(1);
			msg.setMsg_status(1);

			if (api.optString("msg_to_visible").equals("0")) {
				return null;
			}
		}
		msg.setMsg_from(sender);
		msg.setMsg_to(msg_receiver_id);

		msg.setReceive_type(api.optInt("msg_receiver_type"));
		msg.setMsg_biz_type(api.optInt("msg_biz_type"));

		int msgType = api.optInt("msg_content_type");
		msg.setContent_type(msgType);

		if (msgType == 22
				|| msgType == 23
				|| msgType == 26
				|| msgType == 27) {
			msg.setIsRepost(1);
		}

		msg.setMsg_content(api.optString("msg"));
		String msgTime = api.optString("msg_time");
		if (!TextUtils.isEmpty(msgTime)) {
			msg.setMsg_time(DateUtils.parseDate(msgTime).getTime());
		}
		msg.setMsg_property(api.optString("msg_property"));

		msg.setUser_id(api.optInt("user_id"));
		msg.setUser_nick(api.optString("user_nick"));
		msg.setSex(api.optInt("user_sex"));
		msg.setUser_avatar(api.optString("user_avatar"));
		msg.setUser_driver_verify(api.optInt("user_driver_verify"));
		msg.setData1(api.optString("about"));
		msg.setSystem_type(api.optInt("type"));
		msg.setDirty(0);// 只要是接口的就是sync
		msg.setSync(1);
		msg.setMsg_host_id(api.optInt("msg_host_id"));
		msg.setHost_user_id(api.optInt("host_user_id"));
		// 处理data1
		if (!TextUtils.isEmpty(msg.getData1())) {

			try {
				parseData1(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		msg.setData2(api.optString("relevance"));
		msg.setMsg_url(api.optString("msg_url"));

		// Both coordinates share one try, so if lat fails to parse, lng is left unset too. An
		// empty string also throws here, so missing coordinates keep their default values.
		try {
			msg.setMsg_lat(Double.valueOf(api.optString("msg_lat")));
			msg.setMsg_lng(Double.valueOf(api.optString("msg_lng")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		msg.setMsg_distance("");

		return msg;
	}

	public static MsgV3 parseMsgByHeader(JSONObject resultInfo, int chatType) {
		MsgV3 msg = null;
		if (null == resultInfo || resultInfo.isNull("header")
				|| resultInfo.isNull("body"))
			return msg;
		// These four headers carry chat message bodies, and C1003 carries a notice. Any other
		// header, or a missing header or body, yields null.
		if (TextUtils.equals("C1002", resultInfo.optString("header"))
				|| TextUtils.equals("C1004", resultInfo.optString("header"))
				|| TextUtils.equals("C1006", resultInfo.optString("header"))
				|| TextUtils.equals("C1007", resultInfo.optString("header"))) {
			msg = MsgUtils.parseMsgV3(resultInfo.optString("body"), chatType, 0);
			return msg;
		} else if (TextUtils.equals("C1003", resultInfo.optString("header"))) {
			try {
				msg = new NoticeHandler().parseNotice(new JSONObject(resultInfo
						.optString("body")));
				return msg;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return msg;
	}

	/**
	 * Fills verify, quote, trade and route fields from the JSON held in data1. For content types
	 * 12 and 11, a verify_status of 0 marks the message as needing verification.
	 */
	private static void parseData1(MsgV3 msg) throws JSONException {
		if (null == msg || TextUtils.isEmpty(msg.getData1())) {
			return;
		}
		JSONObject data1 = new JSONObject(msg.getData1());
		if (msg.getContent_type() == 12) {
			switch (msg.getSystem_type()) {
			case 33:
				msg.setVerify_status(data1.optInt("group_verify_status"));
				break;
			case 34:
				msg.setVerify_status(data1.optInt("group_verify_accept"));
				break;
			case 35:
				msg.setVerify_status(data1.optInt("group_verify_status"));
				break;
			default:
				msg.setVerify_status(-1);
				break;

			}
			if (msg.getVerify_status() == 0) {
				msg.setNeed_verify(1);
			}

		} else if (msg.getContent_type() == 11) {
			if (!data1.isNull("trade_id")) {
				msg.setTrade_id(Integer.parseInt(data1.optString("trade_id")));
			}
			if (!data1.isNull("quote_id")) {
				msg.setQuote_id(Integer.parseInt(data1.optString("quote_id")));
			}
			if (!data1.isNull("passenger_route_id")) {
				msg.setMsg_passager_route_id(data1.optInt("passenger_route_id"));
			}

			switch (msg.getSystem_type()) {
			case 36:
			case 37:
				msg.setVerify_status(data1.optInt("quote_status"));
				break;
			case 50:
			case 51:
				msg.setVerify_status(data1.optInt("trade_status"));
				break;
			default:
				msg.setVerify_status(-1);
				break;
			}
			if (msg.getVerify_status() == 0) {
				msg.setNeed_verify(1);
			}

		} else {

			if (!data1.isNull("passenger_route_id")) {
				msg.setMsg_passager_route_id(Integer.parseInt(data1
						.optString("passenger_route_id")));
			}
			if (!data1.isNull("route_id")) {
				msg.setMsg_route_id(Integer.parseInt(data1
						.optString("route_id")));
			}
			if (!data1.isNull("route_start_time")) {
				msg.setMsg_route_start_time(data1.optString("route_start_time"));
			}
			if (!data1.isNull("passenger_route_time")) {
				msg.setMsg_passager_route_start_time(data1
						.optString("passenger_route_time"));
			}
			// 字段缺失时忽略异常
			try {
				// The passenger_route_* keys take precedence over route_*. If a later key is
				// missing, getInt throws, but any field set before the throw keeps its value.
				if (!data1.isNull("passenger_route_delete")) {
					msg.setRoute_delete(data1.getInt("passenger_route_delete"));
					msg.setRoute_status(data1.getInt("passenger_route_status"));
					msg.setSeat(data1.getInt("passenger_route_seats"));
				} else if (!data1.isNull("route_delete")) {
					msg.setRoute_delete(data1.getInt("route_delete"));
					msg.setRoute_status(data1.getInt("route_status"));
					msg.setSeat(data1.getInt("route_seats_available"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static MsgDao getMsgDao() {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper helper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		return new MsgDao(helper);
	}

	public static List<MsgAction> parseMsgActions(String actionText) {
		List<MsgAction> actions = null;
		try {
			// "[[]]" is treated as an empty action list. Malformed JSON also yields an empty list,
			// so callers get null from this path only if nothing was parsed at all.
			if ("[[]]".equals(actionText)) {
				actions = Lists.newArrayList();
				return actions;
			}
			JSONArray array = new JSONArray(actionText);
			actions = new ArrayList<MsgAction>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject action = array.getJSONObject(i);
				String msg_type = action.optString("msg_type",
						"");
				String desc = action.optString("desc", "");
				// A web_url action takes its target from "url", while a phone action reads the
				// number from "id" as a string. Every other type reads "id" as an int and carries
				// its "params" along.
				if (msg_type.equals("web_url")) {
					String url = action.optString("url", "");
					actions.add(new UrlMsgAction(url, desc, msg_type));
				} else if (msg_type.equals("phone")) {
					String phoneNum = action.optString("id", "");
					actions.add(new UrlMsgAction(phoneNum, desc, msg_type));
				} else {
					int id = action.optInt("id");
					MsgAction msgAction = new MsgAction(id, desc, msg_type);
					String params = action.optString("params",
							"");
					msgAction.setParams(params);
					actions.add(msgAction);
				}
			}
		} catch (JSONException e) {
			Logger.logError("MsgUtils", e.getMessage(), e);
			actions = Lists.newArrayList();
		}
		return actions;
	}

	public static void handleMsgEvent(int quoteId, int msgType) {
		// Only event type 18013 is handled. Matching messages are looked up by passenger route
		// using quoteId, set to verify status 1, and broadcast one by one.
		if (msgType == 18013) {
			Context context = HahaApplication.getInstance().getApplicationContext();
			DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
			MsgDao dao = new MsgDao(dbHelper);
			List<MsgV3> list = dao.findByPassagerRoute(quoteId);
			if (null != list && list.size() > 0) {
				for (MsgV3 v : list) {
					if (updateVerifyStatus(v, 1) == 0) {
						Intent i = new Intent(
								"action_contants_modify_message");
						i.putExtra("msg", v);
						LocalBroadcastManager.getInstance(context).sendBroadcast(i);
					}
				}
			}

		}
	}

	public static void applyMsgActions(TextView textView, String orginalMessage,
			String actionText) {
		Context context = textView.getContext();
		List<MsgAction> actions = parseMsgActions(actionText);
		int[][] ranges = new int[actions.size()][2];

		// Each "$#" placeholder is replaced in turn by the next action's desc, and the range is
		// taken from the text as it stands after the earlier replacements. Example: "Call $# or
		// $#" with descs "us" and "web" gives the ranges [5,7] and [11,14].
		for (int i = 0; i < actions.size(); i++) {
			String desc = actions.get(i).getDesc();
			int start = orginalMessage.indexOf("$#");
			int end = start + desc.length();
			// quoteReplacement makes a "$" or "\" in desc appear literally instead of being read
			// as a group reference.
			orginalMessage = orginalMessage.replaceFirst("\\$#",
					Matcher.quoteReplacement(desc));
			ranges[i][0] = start;
			ranges[i][1] = end;
		}

		SpannableString string = new SpannableString(orginalMessage);

		for (int i = 0; i < ranges.length; i++) {
			int[] range = ranges[i];
			// When there are more actions than placeholders, indexOf returns -1, and that range is
			// skipped here, so no span is set for it.
			if (range[0] < 0 || range[0] > string.length() || range[1] < 0
					|| range[1] > string.length()) {
				continue;
			}
			string.setSpan(new ForegroundColorSpan(Color.parseColor("#2db5c1")),
					range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(new ActionClickableSpan(actions, i, context),
					range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(string);
	}

	/**
	 * Records a dismissed server message as a placeholder row with dismiss_flag 1, so a later
	 * merge recognises it. A non-numeric id is ignored, and no second placeholder is created when
	 * one already exists.
	 */
	public static void recordDismissedMsg(ChatV3 chat, String msgId) {
		int msg_id = -1;
		try {
			msg_id = Integer.parseInt(msgId);
		} catch (NumberFormatException e) {
			return;
		}
		MsgV3 dismissedMsg = new MsgV3();
		dismissedMsg.setChat_id(chat.get_id());
		dismissedMsg.setMsg_biz_type(chat.getMsg_biz_type());
		dismissedMsg.setMsg_time(System.currentTimeMillis());

		dismissedMsg.setMsg_id(msg_id);
		dismissedMsg.setDismiss_flag(1);
		try {
			if (getMsgDao().findPersisted(dismissedMsg) == null) {
				getMsgDao().getDao().create(dismissedMsg);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 消息保存入口
	 * 
	 * @param msg
	 *            接口消息
	 */
	public static void saveReceivedMsg(MsgV3 msg) {
		if (null != msg) {
			try {
				Context context = HahaApplication.getInstance().getApplicationContext();
				DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
						DatabaseHelper.class);
				MsgDao dao = new MsgDao(dbHelper);
				ChatV3 chat = null;
				if (msg.getChat_id() > 0) {
					chat = ChatDao.getInstance().getChatById(msg.getChat_id());
				}
				if (null == chat) {
					chat = ChatUtils.updateChatFromMsg(msg);
				}
				int num = 0;
				if (null != chat) {
					msg.setChat_id(chat.get_id());
					List<MsgV3> locals = dao.findRelatedMessages(msg);
					int changes = 0;
					if (null != locals && locals.size() > 0) {
						// Local rows are overwritten with the new content only for biz type 9.
						// Rows are never deleted here, and read receipts may be sent for the rows
						// that match.
						changes = mergeLocalMsgsWithOptions(locals, msg,
								msg.getMsg_biz_type() == 9,
								false, true);
					} else {
						try {
							getMsgDao().getDao().createOrUpdate(msg);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						// num is 1 only for a fresh insert. It feeds the unread count for received
						// messages, while messages sent from this device always add 0.
						num = 1;
					}
					if (msg.getMsg_sendorreceive() == 2) {
						ChatUtils.addUnreadMsg(chat, 0, msg);
					} else {
						ChatUtils.addUnreadMsg(chat, num, msg);
					}

					// Biz type 9 is broadcast even when nothing was inserted or changed.
					if (num > 0
							|| changes > 0
							|| msg.getMsg_biz_type() == 9) {
						Intent intent = new Intent(
								"action_contants_chat_activity_add_message");
						intent.putExtra("msg", msg);
						intent.putExtra("chat", chat);
						LocalBroadcastManager.getInstance(context)
								.sendBroadcast(intent);

						// Only received messages are posted as a PendingMessage.
						if (msg.getMsg_sendorreceive() == 1) {
							PendingMessage pending = new PendingMessage(chat,
									msg);
							EventBus.getDefault().post(pending);
						}
					}

				}

			} catch (SQLException e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * 消息保存入口
	 * 
	 * @param msgs
	 *            接口消息
	 */
	public static void saveReceivedMsgs(List<MsgV3> msgs) {
		if (null != msgs && msgs.size() > 0) {
			Context context = HahaApplication.getInstance().getApplicationContext();
			DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
			MsgDao dao = new MsgDao(dbHelper);
			// The chat is resolved from the first message only, so every message in the list is
			// assumed to belong to that same chat.
			ChatV3 chat = ChatUtils.updateChatFromMsg(msgs.get(0));
			if (null != chat) {
				int beforeLastmsgId = chat.getLast_msg_msgid();
				try {
					int num = 0;
					int changes = 0;
					String keys = "";
					for (MsgV3 msg : msgs) {
						msg.setChat_id(chat.get_id());
						List<MsgV3> locals = dao.findRelatedMessages(msg);

						if (null != locals && locals.size() > 0) {
							changes += mergeLocalMsgsWithOptions(locals, msg,
									false, false, true);
						} else {
							ImLogger.logMessage("MsgUtils",
									"localList == null||localList.size()<=0:"
											+ msg.toString());

							dao.getDao().createOrUpdate(msg);
							// Tracks the highest msg_id among newly inserted messages. The chat's
							// last message is rewritten only when that highest id beats the one
							// the chat had before.
							if (chat.getLast_msg_msgid() < msg.getMsg_id()) {
								chat.setLast_msg_msgid(msg.getMsg_id());
								chat.setMsg(msg);
							}

							num++;
						}
						// Collects _ids as a comma list. Example: rows 4 and 7 give "4,7,", and
						// the trailing comma is cut off before the list is put into the intent.
						keys += msg.get_id() + ",";
					}
					if (chat.getLast_msg_msgid() > beforeLastmsgId) {
						ChatUtils.updateLastMsg(chat, chat.getMsg());
					}
					// Only newly inserted messages add to the unread count; merged ones do not.
					chat.setUnread_num(chat.getUnread_num() + num);
					ChatDao.getInstance().saveChatKeepId(chat);
					if (num > 0 || changes > 0) {
						PendingNotify ids = new PendingNotify(
								"key_notify_chatids",
								String.valueOf(chat.get_id()));
						EventBus.getDefault().post(ids);

						Intent intent = new Intent(
								"action_contants_receive_msg_chatlist");
						intent.putExtra("chat", chat);
						if (!TextUtils.isEmpty(keys)) {
							intent.putExtra("_ids",
									keys.substring(0, keys.length() - 1));
						}
						Bundle bundle = new Bundle();
						bundle.putParcelable("intent", intent);
						// The same intent is both broadcast and handed to EventBus inside a
						// PendingRequest.
						PendingRequest pending = new PendingRequest(
								"key_object_chatid_msg_ids", bundle);
						EventBus.getDefault().post(pending);
						LocalBroadcastManager.getInstance(context)
								.sendBroadcast(intent);
					}
				} catch (SQLException e1) {
					e1.printStackTrace();
				}

			}
		}
	}

	public static void saveChatMsgs(List<MsgV3> msgs, ChatV3 chat)
			throws SQLException {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		MsgDao dao = new MsgDao(dbHelper);
		// lastMsg is the message with the highest msg_id. An empty list passes null to
		// addUnreadMsg.
		MsgV3 lastMsg = null;
		for (MsgV3 msg : msgs) {
			if (null == lastMsg || lastMsg.getMsg_id() < msg.getMsg_id()) {
				lastMsg = msg;
			}
			msg.setChat_id(chat.get_id());
			// A SQLException from the lookup propagates to the caller, but a failed insert is only
			// logged.
			List<MsgV3> locals = dao.findRelatedMessages(msg);

			if (null != locals && locals.size() > 0) {
				mergeLocalMsgs(locals, msg, true, true);
			} else {
				try {
					getMsgDao().getDao().create(msg);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		ChatUtils.addUnreadMsg(chat, 0, lastMsg);
	}

	public static MsgV3 queryMsgByImPacketId(String imPacketId) {
		MsgV3 msg = null;
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		MsgDao dao = new MsgDao(dbHelper);
		msg = dao.findByPacketId(imPacketId);
		return msg;
	}

	/**
	 * 将消息体中的通用信息转换成MsgV3类型
	 * 
	 * @param body
	 *            消息体
	 * @param msg_biz_type
	 *            消息业务类型
	 * @return 解析出的消息
	 * @throws JSONException
	 */
	private static MsgV3 parseMsgFromBody(JSONObject body, int msg_biz_type)
			throws JSONException {
		MsgV3 msg = new MsgV3();
		try {
			// A missing or non-numeric msgId leaves msg_id at its default instead of failing the
			// whole parse.
			msg.setMsg_id(Integer.parseInt(body.optString("msgId")));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		msg.setMsg_biz_type(msg_biz_type);

		int from = body.optInt("from");
		int to = body.optInt("to");

		msg.setMsg_sendorreceive(1);
		msg.setMsg_from(from);
		msg.setMsg_to(to);
		msg.setContent_type(MessageTypes.contentTypeFromName(body
				.optString("type")));
		String time = body.optString("time");

		if (!TextUtils.isEmpty(time)) {
			try {
				msg.setMsg_time(Long.valueOf(time));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		msg.setMsg_content(body.optString("content"));
		msg.setMsg_status(1);
		msg.setMsg_url(body.optString("url"));
		msg.setMsg_property((body.optString("property")));
		try {
			msg.setMsg_lng(Double.parseDouble(body.optString("lng")) );
			msg.setMsg_lat(Double.parseDouble(body.optString("lat")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		msg.setMsg_distance("");
		msg.setDirty(0);
		msg.setSync(1);
		return msg;
	}

	public static void notifySendErrors() {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		MsgDao dao = new MsgDao(dbHelper);
		// The chat reset and the broadcast happen only when at least one message status was reset.
		if (dao.resetFailedStatus() > 0) {
			try {
				ChatDao.getInstance().resetFailedSendStatus();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(
					"action_contants_send_msgs_err");
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	public static void updateMsgStatusByChat(int quote_id,
			int verifyMsgTypePassed) {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		MsgDao dao = new MsgDao(dbHelper);
		List<MsgV3> list = dao.findByQuoteId(quote_id);
		if (null != list && list.size() > 0) {
			for (MsgV3 v : list) {
				if (updateVerifyStatus(v, verifyMsgTypePassed) == 0) {
					Intent i = new Intent(
							"action_contants_modify_message");
					i.putExtra("msg", v);
					LocalBroadcastManager.getInstance(context).sendBroadcast(i);
				}
			}
		}
	}

	public static void deleteMsg(MsgV3 data) {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
				DatabaseHelper.class);
		MsgDao dao = new MsgDao(dbHelper);
		dao.saveMessage(data);
	}

	public static void markSendStatus(int msg_id, int chat_id) {
		if (msg_id > 0) {
			Context context = HahaApplication.getInstance().getApplicationContext();
			DatabaseHelper dbHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
			MsgDao dao = new MsgDao(dbHelper);
			// -2 marks the message as unsent. The chat and the UI are updated only when a row
			// actually changed.
			if (dao.markUnsentById(msg_id) > 0) {
				ChatDao.getInstance().updateLastMsgSendStatus(msg_id,
						-2);
				Intent intent = new Intent(
						"action_contants_modify_send_status");
				intent.putExtra("_ids", String.valueOf(msg_id));
				intent.putExtra("type", -2);
				intent.putExtra("chatId", chat_id);
				intent.putExtra("lastMsg_id", msg_id);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		}

	}

	public static void sendReadReceipt(MsgV3 msg) {
		// Receipts are sent only for received biz-type-6 messages with a positive sender. The
		// local row is marked read before the packet is queued.
		if (msg != null
				&& msg.getMsg_biz_type() == 6
				&& msg.getMsg_sendorreceive() == 1
				&& msg.getMsg_from() > 0) {
			updateMsgRecord(msg);
			SendReadStatusPacket packet = new SendReadStatusPacket();
			// The receipt goes back to the sender, with this message's recipient as the from
			// field.
			packet.setFrom(msg.getMsg_to());
			packet.setTo(msg.getMsg_from());
			packet.addMsgId(String.valueOf(msg.getMsg_id()));
			PendingPacket pending = new PendingPacket(packet);
			EventBus.getDefault().post(pending);
		}
	}

	private static void sendReadStatusIfNeeded(MsgV3 item) {
		if (item != null
				&& item.getMsg_biz_type() == 6
				&& item.getMsg_status() == 2) {
			sendReadReceipt(item);
		}
	}

	private static void updateMsgRecord(MsgV3 msg) {
		if (msg != null
				&& msg.getMsg_sendorreceive() != 2
				&& msg.getMsg_biz_type() == 6) {
			getMsgDao().markAsRead(msg);
		}
	}

}
