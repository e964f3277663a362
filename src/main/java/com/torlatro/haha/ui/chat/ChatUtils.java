package com.torlatro.haha.ui.chat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.PacketReceiveDao;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgAction;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.SystemContent;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.util.ChatCache;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.SharedPrefs;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 会话（ChatV3）的业务操作：标题与摘要、未读数、最后一条消息、置顶与提醒设置、
 * 从消息找到所属会话、打开聊天界面、会话列表的保存与排序、新消息通知。
 * <p>
 * 业务类型 msg_biz_type：1 附近，2 上下班，3 随便看看，4 活动，5 群聊，6 私聊，
 * 7 推荐请求，8 推荐线路，9 系统消息，10 哈哈小助手。
 */
public class ChatUtils {

	private static final String TAG = "ChatUtils";

	/** 两次清理过期的收包记录之间至少间隔一天 */
	private static final long MAINTENANCE_INTERVAL = 24L * 60 * 60 * 1000;

	/** 置顶在前（按置顶时间），然后按最后消息时间，浏览过的会话排在最后 */
	private static final Comparator<ChatV3> CHAT_ORDER = new Comparator<ChatV3>() {
		@Override
		public int compare(ChatV3 lhs, ChatV3 rhs) {
			int lhsGroup = sortGroup(lhs);
			int rhsGroup = sortGroup(rhs);
			if (lhsGroup != rhsGroup) {
				return lhsGroup > rhsGroup ? -1 : 1;
			}
			if (lhsGroup == 1 && lhs.getSort_time() != rhs.getSort_time()) {
				return lhs.getSort_time() > rhs.getSort_time() ? -1 : 1;
			}
			long lhsTime = lhs.getTime() == null ? 0 : lhs.getTime().getTime();
			long rhsTime = rhs.getTime() == null ? 0 : rhs.getTime().getTime();
			if (lhsTime != rhsTime) {
				return lhsTime > rhsTime ? -1 : 1;
			}
			return 0;
		}

		private int sortGroup(ChatV3 chat) {
			if (chat.getSort_id() > 0) {
				return 1;
			}
			return chat.getSort_id() < 0 ? -1 : 0;
		}
	};

	/**
	 * 数据库创建时以及每次取会话列表前，确保“附近”和“上下班”两个会话存在
	 */
	public static void initDefaultChats() {
		ChatDao dao = ChatDao.getInstance();
		for (int bizType = 1; bizType <= 2; bizType++) {
			ChatV3 chat = new ChatV3();
			chat.setMsg_biz_type(bizType);
			try {
				if (dao.findChat(chat) == null) {
					chat.setTitle(defaultTitle(bizType));
					chat.setDesc("");
					chat.setLast_msg_id(-1);
					dao.saveChat(chat);
				}
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * 当前用户的会话列表，已排序
	 */
	public static List<ChatV3> getChatList() {
		initDefaultChats();
		List<ChatV3> chats = ChatDao.getInstance().getChats();
		Collections.sort(chats, CHAT_ORDER);
		return chats;
	}

	static void sortChats(List<ChatV3> chats) {
		Collections.sort(chats, CHAT_ORDER);
	}

	/**
	 * 保存首页接口下发的会话：已存在的会话用服务器的数据更新，本地消息关联（last_msg_id）保留
	 */
	public static void saveChats(Context context, List<ChatV3> chats) {
		ChatDao dao = ChatDao.getInstance();
		for (ChatV3 chat : chats) {
			try {
				ChatV3 stored = dao.findChat(chat);
				if (stored == null) {
					chat.setLast_msg_id(-1);
					dao.saveChat(chat);
				} else {
					stored.setTitle(chat.getTitle());
					stored.setAvatar(chat.getAvatar());
					stored.setTime(chat.getTime());
					stored.setDistance(chat.getDistance());
					stored.setDesc(chat.getDesc());
					stored.setUnread_num(chat.getUnread_num());
					stored.setData(chat.getData());
					stored.setSort_id(chat.getSort_id());
					stored.setSort_time(chat.getSort_time());
					stored.setShow_message(chat.getShow_message());
					stored.setGroup_type(chat.getGroup_type());
					stored.setGroup_verified(chat.getGroup_verified());
					if (chat.getMsg() != null) {
						stored.setMsg(chat.getMsg());
						stored.setLast_msg_msgid(chat.getLast_msg_msgid());
						stored.setLast_msg_sender_id(chat.getLast_msg_sender_id());
						stored.setLast_msg_send_status(chat.getLast_msg_send_status());
					}
					dao.saveChatKeepId(stored);
					chat.set_id(stored.get_id());
				}
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * 用数据库中保存的内容刷新 chat（按本地 id，没有 id 时按会话身份）；没保存过的会话保持不变
	 */
	public static void refreshChat(ChatV3 chat) {
		if (chat == null) {
			return;
		}
		try {
			ChatV3 stored = chat.get_id() != null ? ChatDao.getInstance().getChatById(chat.get_id())
					: ChatDao.getInstance().findChat(chat);
			if (stored != null) {
				MsgV3 msg = chat.getMsg();
				chat.copy(stored);
				if (chat.getMsg() == null) {
					chat.setMsg(msg);
				}
			}
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 消息所属的会话（私聊按对方，群聊按群），已保存过的带本地数据
	 */
	public static ChatV3 toChat(MsgV3 msg) {
		if (msg == null) {
			return null;
		}
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(msg.getMsg_biz_type());
		switch (msg.getMsg_biz_type()) {
		case 5:
			chat.setGroup_id(msg.getMsg_to());
			break;
		case 6:
		case 10:
			chat.setUser_id(counterpartOf(msg));
			break;
		default:
			break;
		}
		refreshChat(chat);
		return chat;
	}

	/**
	 * 找到或建立消息所属的会话并保存，返回带本地 id 的会话；确定不了会话时返回 null
	 */
	public static ChatV3 updateChatFromMsg(MsgV3 msg) {
		ChatV3 chat = toChat(msg);
		if (chat == null) {
			return null;
		}
		if ((chat.getMsg_biz_type() == 6 && chat.getUser_id() <= 0)
				|| (chat.getMsg_biz_type() == 5 && chat.getGroup_id() <= 0)) {
			return null;
		}
		if (chat.get_id() == null) {
			if (chat.getMsg_biz_type() == 6 && msg.getMsg_sendorreceive() == 1) {
				chat.setTitle(msg.getUser_nick());
				chat.setAvatar(msg.getUser_avatar());
			} else if (chat.getMsg_biz_type() != 5 && chat.getMsg_biz_type() != 6) {
				chat.setTitle(defaultTitle(chat.getMsg_biz_type()));
			}
			chat.setDesc("");
			chat.setLast_msg_id(-1);
		}
		try {
			ChatDao.getInstance().saveChat(chat);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
		return chat;
	}

	/**
	 * 转发到群：返回该群的会话
	 */
	public static ChatV3 findGroupChat(Context context, int groupId) {
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(5);
		chat.setGroup_id(groupId);
		refreshChat(chat);
		if (chat.get_id() == null) {
			ChatCache.save(chat); // a forwarded message needs its chat's local id
		}
		return chat;
	}

	/**
	 * 转发给某人：返回与他的私聊会话，没聊过时用本地缓存的用户资料做标题并新建会话
	 */
	public static ChatV3 findSingleChat(Context context, int userId) {
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(6);
		chat.setUser_id(userId);
		refreshChat(chat);
		if (chat.get_id() == null) {
			DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
			UserBaseInfo info = new ChatUserDao(helper).findUserInfo(userId, -1);
			if (info != null) {
				chat.setTitle(info.getUser_nick());
				chat.setAvatar(info.getUser_avatar());
			}
			ChatCache.save(chat);
		}
		return chat;
	}

	public static void openUserChat(Context context, int userId, String nickname, String avatar) {
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(6);
		chat.setUser_id(userId);
		refreshChat(chat);
		if (!TextUtils.isEmpty(nickname)) {
			chat.setTitle(nickname);
		}
		if (!TextUtils.isEmpty(avatar)) {
			chat.setAvatar(avatar);
		}
		openChat(context, chat);
	}

	public static void openGroupChat(Context context, ChatGroup group) {
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(5);
		chat.setGroup_id(group.getGroup_id());
		refreshChat(chat);
		chat.setTitle(group.getGroup_name());
		chat.setAvatar(group.getGroup_avatar());
		chat.setGroup_type(group.getGroup_type());
		chat.setGroup_verified(group.getGroup_verified());
		openChat(context, chat);
	}

	/**
	 * 打开附近（1）或上下班（2）的会话
	 */
	public static void openChatByType(Context context, int bizType) {
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(bizType);
		refreshChat(chat);
		if (TextUtils.isEmpty(chat.getTitle())) {
			chat.setTitle(defaultTitle(bizType));
		}
		openChat(context, chat);
	}

	private static void openChat(Context context, ChatV3 chat) {
		ChatActivityV2_.builder(context).chat(chat).start();
	}

	/**
	 * 会话标题；服务器没给标题的固定会话用默认名称
	 */
	public static String getChatTitle(ChatV3 chat) {
		if (chat == null) {
			return "";
		}
		if (!TextUtils.isEmpty(chat.getTitle())) {
			return chat.getTitle();
		}
		return defaultTitle(chat.getMsg_biz_type());
	}

	private static String defaultTitle(int bizType) {
		switch (bizType) {
		case 1:
			return "附近拼车";
		case 2:
			return "上下班拼车";
		case 3:
			return "随便看看";
		case 4:
			return "活动";
		case 7:
			return "推荐请求";
		case 8:
			return "推荐线路";
		case 9:
			return "系统消息";
		case 10:
			return "哈哈小助手";
		default:
			return "";
		}
	}

	/**
	 * 会话列表里显示的消息摘要：链接占位符换成链接文字，群里别人的消息前加上昵称
	 */
	public static String getMsgDesc(MsgV3 msg) {
		if (msg == null) {
			return "";
		}
		String desc = msg.getMsg_content() == null ? "" : msg.getMsg_content();
		String link = msg.getAction() == null ? "" : msg.getAction();
		if (msg.getMsg_biz_type() == 9) {
			SystemContent content = new SystemContent(desc);
			desc = content.getContent();
			link = content.getLink();
		}
		if (desc.contains("$#")) {
			List<MsgAction> actions = msg.getMsgActions();
			if (actions == null || actions.isEmpty()) {
				actions = MsgUtils.parseMsgActions(link);
			}
			if (actions != null) {
				for (MsgAction action : actions) {
					if (!desc.contains("$#")) {
						break;
					}
					desc = desc.replaceFirst("\\$#", java.util.regex.Matcher.quoteReplacement(action.getDesc() == null ? "" : action.getDesc()));
				}
			}
		}
		int bizType = msg.getMsg_biz_type();
		if ((bizType == 1 || bizType == 2 || bizType == 5) && msg.getMsg_sendorreceive() == 1
				&& !TextUtils.isEmpty(msg.getUser_nick())) {
			desc = msg.getUser_nick() + ":" + desc;
		}
		return desc;
	}

	/**
	 * 会话的新消息提醒设置，0 为不提醒
	 */
	public static int getNotifyMode(ChatV3 chat) {
		switch (chat.getMsg_biz_type()) {
		case 1:
			return SharedPrefs.OwnUserConfig.getNearbyNotice();
		case 2:
			return SharedPrefs.OwnUserConfig.getDutyNotice();
		case 5:
			return SharedPrefs.GroupChatPrefs.getNotifyMessage(chat.getGroup_id());
		case 6:
		case 10:
			return SharedPrefs.UserChatPrefs.getNotifyMessage(chat.getUser_id());
		case 7:
			return SharedPrefs.OwnUserConfig.getRecommandRequestNotice();
		case 8:
			return SharedPrefs.OwnUserConfig.getRecommandRouteNotice();
		case 9:
			return SharedPrefs.OwnUserConfig.getSystemMessageNotice();
		default:
			return 1;
		}
	}

	/**
	 * 系统消息会话的提醒开关：关闭时系统通知不做处理
	 */
	public static int getChatSortFlag() {
		return SharedPrefs.OwnUserConfig.getSystemMessageNotice();
	}

	/**
	 * 计入提醒的未读数：设置为不提醒的会话不计
	 */
	public static int getUnreadCount(ChatV3 chat) {
		if (chat == null || getNotifyMode(chat) == 0) {
			return 0;
		}
		return chat.getUnread_num();
	}

	public static int countUnread(List<ChatV3> chats) {
		int count = 0;
		if (chats != null) {
			for (ChatV3 chat : chats) {
				count += getUnreadCount(chat);
			}
		}
		return count;
	}

	/**
	 * 把 msg 记为会话的最后一条消息（只改对象，不保存）
	 */
	private static void applyLastMsg(ChatV3 chat, MsgV3 msg) {
		chat.setMsg(msg);
		chat.setDesc(getMsgDesc(msg));
		if (msg.getMsg_time() > 0) {
			chat.setTime(new Date(msg.getMsg_time()));
		}
		chat.setLast_msg_id(msg.get_id() == null ? -1 : msg.get_id());
		chat.setLast_msg_msgid(msg.getMsg_id());
		chat.setLast_msg_sender_id(msg.getMsg_from());
		chat.setLast_msg_send_status(msg.getMsg_status());
	}

	private static void clearLastMsg(ChatV3 chat) {
		chat.setMsg(null);
		chat.setDesc("");
		chat.setLast_msg_id(-1);
		chat.setLast_msg_sender_id(0);
		chat.setLast_msg_send_status(0);
	}

	private static void save(ChatV3 chat) {
		try {
			ChatDao.getInstance().saveChatKeepId(chat);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 通知会话列表和聊天界面：这个会话变了
	 */
	private static void notifyChanged(ChatV3 chat) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("chat", chat);
		EventBus.getDefault().post(new PendingRequest("key_object_changed_chat", bundle));
	}

	/**
	 * 收到的消息计入会话：未读数加 num，msg 比现有的最后一条新时作为最后一条，并保存
	 */
	public static void addUnreadMsg(ChatV3 chat, int num, MsgV3 msg) {
		if (chat == null) {
			return;
		}
		chat.setUnread_num(chat.getUnread_num() + num);
		if (msg != null && msg.getMsg_id() >= chat.getLast_msg_msgid()) {
			applyLastMsg(chat, msg);
		}
		save(chat);
	}

	/**
	 * 更新会话的最后一条消息并保存
	 */
	public static void updateLastMsg(ChatV3 chat, MsgV3 msg) {
		if (chat == null || msg == null) {
			return;
		}
		applyLastMsg(chat, msg);
		save(chat);
	}

	/**
	 * 聊天界面发出（或重发）一条消息后更新会话，并通知会话列表
	 */
	public static void updateLastMessage(ChatV3 chat, MsgV3 msg) {
		if (chat == null || msg == null) {
			return;
		}
		applyLastMsg(chat, msg);
		save(chat);
		notifyChanged(chat);
	}

	/**
	 * 删除消息后重新设置最后一条消息（msg 为 null 表示会话里已没有消息），并通知会话列表
	 */
	public static void setLastMessage(ChatV3 chat, MsgV3 msg) {
		if (chat == null) {
			return;
		}
		if (msg == null) {
			clearLastMsg(chat);
		} else {
			applyLastMsg(chat, msg);
		}
		save(chat);
		notifyChanged(chat);
	}

	/**
	 * 重发后的消息成为最后一条，会话已读
	 */
	public static void markRead(ChatV3 chat, MsgV3 msg) {
		if (chat == null) {
			return;
		}
		chat.setUnread_num(0);
		if (msg != null) {
			applyLastMsg(chat, msg);
		}
		save(chat);
		notifyChanged(chat);
	}

	/**
	 * 系统消息删除后：最后一条换成剩下的最新一条，未读清零
	 */
	public static void resetUnread(ChatV3 chat, MsgV3 lastMsg) {
		if (chat == null) {
			return;
		}
		chat.setUnread_num(0);
		if (lastMsg == null) {
			clearLastMsg(chat);
		} else {
			applyLastMsg(chat, lastMsg);
		}
		save(chat);
		notifyChanged(chat);
	}

	/**
	 * 会话的消息已清空：摘要和未读一并清掉
	 */
	public static void clearChat(ChatV3 chat) {
		if (chat == null) {
			return;
		}
		chat.setUnread_num(0);
		clearLastMsg(chat);
		if (chat.get_id() != null) {
			save(chat);
			notifyChanged(chat);
		}
	}

	/**
	 * 上下班地点改了，上下班会话里原来的摘要不再适用
	 */
	public static void clearDutyDesc() {
		ChatV3 chat = new ChatV3();
		chat.setMsg_biz_type(2);
		refreshChat(chat);
		if (chat.get_id() != null) {
			chat.setDesc("");
			save(chat);
			notifyChanged(chat);
		}
	}

	/**
	 * 本地 id 为 msgLocalId 的消息发送状态变了，作为最后一条消息的会话同步状态
	 */
	public static void updateChatState(Integer msgLocalId, int status) {
		if (msgLocalId != null) {
			ChatDao.getInstance().updateLastMsgSendStatus(msgLocalId, status);
		}
	}

	/**
	 * 一批消息（逗号分隔的本地 id）状态变了，同步到以它们为最后一条的会话
	 */
	public static void updateChatDesc(String ids, int status) {
		if (TextUtils.isEmpty(ids)) {
			return;
		}
		for (String id : ids.split(",")) {
			try {
				ChatDao.getInstance().updateLastMsgSendStatus(Integer.parseInt(id.trim()), status);
			} catch (NumberFormatException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * 服务器配置（置顶）同步下来后，按配置更新会话的置顶顺序
	 */
	public static void updateSortByConfig(ChatV3 chat) {
		int top;
		long topTime;
		int topSortId;
		switch (chat.getMsg_biz_type()) {
		case 1:
			top = SharedPrefs.OwnUserConfig.getNearGroupTop();
			topTime = chat.getSort_id() > 0 ? chat.getSort_time() : System.currentTimeMillis();
			topSortId = ChatV3.SORT_TYPE_NEAR_TOP;
			break;
		case 2:
			top = SharedPrefs.OwnUserConfig.getDailyGroupTop();
			topTime = chat.getSort_id() > 0 ? chat.getSort_time() : System.currentTimeMillis();
			topSortId = ChatV3.SORT_TYPE_DUTY_TOP;
			break;
		case 5:
			top = SharedPrefs.GroupChatPrefs.getTopChat(chat.getGroup_id());
			topTime = SharedPrefs.GroupChatPrefs.getTopChatDateTime(chat.getGroup_id());
			topSortId = ChatV3.SORT_TYPE_TOP;
			break;
		case 6:
		case 10:
			top = SharedPrefs.UserChatPrefs.getTopChat(chat.getUser_id());
			topTime = SharedPrefs.UserChatPrefs.getTopChatDateTime(chat.getUser_id());
			topSortId = ChatV3.SORT_TYPE_TOP;
			break;
		default:
			return;
		}
		if (top == 1) {
			chat.setSort_id(topSortId);
			chat.setSort_time(topTime);
		} else {
			chat.setSort_id(ChatV3.SORT_TYPE_NORMAL);
			chat.setSort_time(0L);
		}
		try {
			ChatDao.getInstance().updateSortOrder(chat);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 会话摘要里只收到了部分未读消息：记一条断档标记（dismiss_flag 2），
	 * 翻到这里时从服务器补取更早的消息
	 */
	public static void addDismissMsg(ChatV3 chat) {
		if (chat == null || chat.get_id() == null) {
			return;
		}
		try {
			Dao<MsgV3, Integer> msgDao = MsgUtils.getMsgDao().getDao();
			if (msgDao == null) {
				return;
			}
			MsgV3 existing = msgDao.queryBuilder().where().eq("chat_id", chat.get_id()).and()
					.eq("msg_id", chat.getLast_msg_msgid()).and().eq("dismiss_flag", 2).queryForFirst();
			if (existing == null) {
				MsgV3 marker = new MsgV3();
				marker.setChat_id(chat.get_id());
				marker.setMsg_biz_type(chat.getMsg_biz_type());
				marker.setMsg_id(chat.getLast_msg_msgid());
				marker.setMsg_time(0L);
				marker.setDismiss_flag(2);
				msgDao.create(marker);
			}
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 连接服务器前的例行清理：每天最多一次，删除过期的收包去重记录
	 */
	public static void runMaintenance() {
		long now = System.currentTimeMillis();
		if (now - SharedPrefs.LocalConfig.getLastClearPacketTime() < MAINTENANCE_INTERVAL) {
			return;
		}
		Context context = HahaApplication.getInstance().getApplicationContext();
		new PacketReceiveDao(OpenHelperManager.getHelper(context, DatabaseHelper.class)).deleteExpired();
		SharedPrefs.LocalConfig.setLastClearPacketTime(now);
	}

	/**
	 * 新消息的系统通知：点开进入该会话；sound 为 false（距上次通知太近）或夜间免打扰时不响铃不振动
	 */
	public static Notification buildNotification(NetworkService service, ChatV3 chat, boolean sound) {
		String title = getChatTitle(chat);
		String text = TextUtils.isEmpty(chat.getDesc()) ? "你有新消息" : chat.getDesc();
		int unread = getUnreadCount(chat);

		Intent intent;
		if (chat.getMsg_biz_type() == 9) {
			intent = new Intent(service, SystemMsgActivity_.class);
		} else {
			intent = new Intent(service, ChatActivityV2_.class);
		}
		intent.putExtra("chat", chat);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		int requestCode = chat.get_id() == null ? 0 : chat.get_id();
		PendingIntent contentIntent = PendingIntent.getActivity(service, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(service)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(text)
				.setTicker(title + ":" + text)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentIntent(contentIntent);
		if (unread > 1) {
			builder.setNumber(unread);
		}
		if (sound && !SharedPrefs.OwnUserConfig.isNightSilentNow()) {
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		}
		return builder.build();
	}

	/**
	 * 私聊消息的对方：收到的消息是发送者，自己发的是接收者
	 */
	private static int counterpartOf(MsgV3 msg) {
		return msg.getMsg_sendorreceive() == 1 ? msg.getMsg_from() : msg.getMsg_to();
	}
}
