package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.api.ChatListRequest;
import com.torlatro.haha.api.UpdateJustLookRequest;
import com.torlatro.haha.model.BaseChatGroup;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.passenger.ReleasePassengerRouteActivity_;
import com.torlatro.haha.ui.search.JustLookRouteActivity;
import com.torlatro.haha.ui.search.RecommendRouteActivity;
import com.torlatro.haha.ui.search.route.SearchRouteLauncher;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.SharedPrefs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * 首页“消息”栏：会话列表（置顶、未读数、最后一条消息），下拉从服务器刷新；
 * 长按置顶或删除会话；底部按钮发布、搜索，左边切换乘客/车主身份，右边全部标为已读。
 * 新消息、会话变化通过 EventBus 与本地广播送达，未读总数回报给 MainActivity 的角标。
 */
public class ChatDashBoardFragmentV2 extends BaseFragment {

	private static final String TAG = "ChatDashBoard";

	/** 会话长按菜单的组，和同一界面其他 Fragment 的菜单区分 */
	private static final int MENU_GROUP = 0x3e8;

	private static final int MENU_TOP = 1;

	private static final int MENU_DELETE = 2;

	PullToRefreshListView listView;

	int position;

	View rootView;

	TextView searchRouteButton;

	TextView sendRouteButton;

	final List<ChatV3> chats = new ArrayList<ChatV3>();

	private ChatListAdapter adapter;

	private View offlineView;

	private UnreadCountListener unreadListener;

	/** 正在从服务器取标题头像的会话，避免列表刷新时重复请求 */
	private final Set<Integer> loadingInfoChatIds = new HashSet<Integer>();

	/** 已加载的列表属于哪个用户（-1 未登录），登录状态变了要整个重来 */
	private int loadedUserId = Integer.MIN_VALUE;

	private final ChatDashBoardStatusReceiver statusReceiver = new ChatDashBoardStatusReceiver(this);

	public void setUnreadListener(UnreadCountListener listener) {
		this.unreadListener = listener;
	}

	private static int currentUserId() {
		return SharedPrefs.OwnUserConfig.isLoggedIn() ? SharedPrefs.OwnUserConfig.getId() : -1;
	}

	void setupListView() {
		adapter = new ChatListAdapter(this);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new ChatPullRefreshListener(this));
		listView.setOnScrollListener(new ChatScrollNoOpListener(this));
		listView.setOnItemClickListener(new ChatDashBoardItemClickListener(this));
		listView.setAdapter(adapter);
		registerForContextMenu(listView.getRefreshableView());

		if (rootView instanceof ViewGroup) {
			offlineView = LayoutInflater.from(getActivity()).inflate(R.layout.view_chat_dashboard_offline,
					(ViewGroup) rootView, false);
			offlineView.setOnClickListener(new OpenSettingsClickListener(adapter));
			((ViewGroup) rootView).addView(offlineView, 0);
		}

		updateMenuItems();
		loadedUserId = currentUserId();
		getPageName();
	}

	/**
	 * 首次进入：先显示本地会话，再向服务器要最新列表
	 */
	void getPageName() {
		reloadChatList();
		refreshFromServer();
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_contants_modify_send_status");
		filter.addAction("action_contants_msg_send_status_changed");
		filter.addAction("action_contants_send_msgs_err");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusReceiver, filter);

		if (adapter != null) {
			if (loadedUserId != currentUserId()) {
				restart();
			} else {
				syncChatList();
			}
		}
		refreshHeader();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusReceiver);
	}

	/**
	 * 登录用户变了（登录、退出、换号）：清空列表重新加载
	 */
	void restart() {
		loadedUserId = currentUserId();
		loadingInfoChatIds.clear();
		chats.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		notifyUnreadCount();
		updateMenuItems();
		getPageName();
	}

	/**
	 * 重新读取本地会话（后台线程）
	 */
	void reloadChatList() {
		loadChats(ChatUtils.getChatList());
	}

	/**
	 * 收到“会话需要重新加载”的通知或回到本页时，从本地刷新
	 */
	void syncChatList() {
		reloadChatList();
		handleOffline();
	}

	void loadChats(List<ChatV3> list) {
		chats.clear();
		if (list != null) {
			chats.addAll(list);
		}
		ChatUtils.sortChats(chats);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		notifyUnreadCount();
		handleOffline();
	}

	/**
	 * 下拉刷新
	 */
	void refreshChatList() {
		refreshFromServer();
	}

	/**
	 * 向服务器请求会话列表（结果由 ChatListRequest 存入本地后返回），并更新“随便看看”的摘要
	 */
	void refreshFromServer() {
		handleOffline();
		if (!DialogUtils.isNetworkAvailable(getActivity())) {
			clearStatus();
			return;
		}
		addRequest(ChatListRequest.create(new ChatListLoadCallback(this), new ChatErrorCallback(this)));
		addRequest(new UpdateJustLookRequest(new ChatDescUpdateCallback(this), new ChatNoOpErrorCallback(this)));
	}

	/**
	 * 结束下拉刷新的状态
	 */
	void clearStatus() {
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * 把未读总数报给首页角标；一次加载结束时调用，顺带结束下拉刷新状态
	 */
	void notifyUnreadCount() {
		clearStatus();
		if (unreadListener != null) {
			unreadListener.onUnreadCountChanged(ChatUtils.countUnread(chats), position);
		}
	}

	/**
	 * 没有网络时在列表上方提示，点提示打开系统设置
	 */
	void handleOffline() {
		if (offlineView != null && getActivity() != null) {
			offlineView.setVisibility(DialogUtils.isNetworkAvailable(getActivity()) ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 身份切换等之后刷新列表上方的提示和按钮
	 */
	void refreshHeader() {
		handleOffline();
		updateMenuItems();
	}

	/**
	 * 发布、搜索按钮随身份变化：车主发布线路、搜乘客请求；乘客发布拼车请求、搜线路
	 */
	void updateMenuItems() {
		boolean driver = SharedPrefs.SystemConfig.isRoleDriver();
		if (sendRouteButton != null) {
			sendRouteButton.setText(driver ? "发布线路" : "发布拼车请求");
		}
		if (searchRouteButton != null) {
			searchRouteButton.setText(driver ? R.string.search_passenger_route : R.string.search_route);
		}
	}

	/**
	 * 会话有变化（新消息等）：替换或加入列表并重排
	 */
	void updateChat(ChatV3 chat) {
		if (chat == null) {
			return;
		}
		int index = indexOf(chat);
		if (index >= 0) {
			chats.set(index, chat);
		} else {
			chats.add(chat);
		}
		ChatUtils.sortChats(chats);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 会话变化且未读数可能变了
	 */
	void upsertChat(ChatV3 chat) {
		updateChat(chat);
		notifyUnreadCount();
	}

	/**
	 * 标题、头像从服务器取回后刷新对应的一行
	 */
	void updateChatInfo(ChatV3 chat) {
		int index = indexOf(chat);
		if (index >= 0) {
			chats.set(index, chat);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private int indexOf(ChatV3 chat) {
		for (int i = 0; i < chats.size(); i++) {
			ChatV3 item = chats.get(i);
			if ((chat.get_id() != null && chat.get_id().equals(item.get_id())) || item.equalsChat(chat)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 列表行发现会话缺标题或头像（后台线程）：私聊取对方资料，群聊取群资料，保存后刷新该行
	 */
	void onChatInfoChanged(ChatV3 chat) {
		if (chat == null || chat.get_id() == null) {
			return;
		}
		synchronized (loadingInfoChatIds) {
			if (!loadingInfoChatIds.add(chat.get_id())) {
				return;
			}
		}
		boolean changed = false;
		if (chat.getMsg_biz_type() == 6) {
			UserBaseInfo info = ChatRemoteApi.getUserInfo(chat.getUser_id(), -1);
			if (info != null) {
				chat.setTitle(info.getUser_nick());
				chat.setAvatar(info.getUser_avatar());
				changed = true;
			}
		} else if (chat.getMsg_biz_type() == 5) {
			BaseChatGroup group = ChatRemoteApi.getChatGroup(chat.getGroup_id());
			if (group != null) {
				chat.setTitle(group.getGroup_name());
				chat.setAvatar(group.getGroup_avatar());
				chat.setGroup_type(group.getGroup_type());
				chat.setGroup_verified(group.getGroup_verified());
				changed = true;
			}
		}
		if (changed) {
			try {
				ChatDao.getInstance().saveChatKeepId(chat);
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
			updateChatInfo(chat);
		}
	}

	/**
	 * 收到消息发送状态变化的本地广播：最后一条消息的发送状态以数据库为准刷新
	 */
	void refreshIfSendStatusChanged() {
		boolean changed = false;
		for (ChatV3 chat : chats) {
			if (chat.get_id() == null) {
				continue;
			}
			try {
				ChatV3 stored = ChatDao.getInstance().getChatById(chat.get_id());
				if (stored != null && stored.getLast_msg_send_status() != chat.getLast_msg_send_status()) {
					chat.setLast_msg_send_status(stored.getLast_msg_send_status());
					changed = true;
				}
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		if (changed && adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	void openChat(ChatV3 chat) {
		Context context = getActivity();
		if (context == null || chat == null) {
			return;
		}
		switch (chat.getMsg_biz_type()) {
		case 3:
			startActivity(new Intent(context, JustLookRouteActivity.class));
			break;
		case 4:
			if (!TextUtils.isEmpty(chat.getData())) {
				WebViewActivity_.builder(context).url(chat.getData()).title(ChatUtils.getChatTitle(chat)).start();
			}
			break;
		case 7:
		case 8:
		case 9:
			try {
				ChatDao.getInstance().markRead(chat);
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
			adapter.notifyDataSetChanged();
			notifyUnreadCount();
			if (chat.getMsg_biz_type() == 9) {
				SystemMsgActivity_.builder(context).withChat(chat).start();
			} else {
				// 推荐请求、推荐线路：按当前身份显示推荐列表
				startActivity(new Intent(context, RecommendRouteActivity.class));
			}
			break;
		default:
			ChatActivityV2_.builder(context).chat(chat).start();
			break;
		}
	}

	/**
	 * 发布：车主发布线路，乘客发布拼车请求；未登录先登录
	 */
	void sendRoute() {
		if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
			LoginActivity_.intent(getActivity()).start();
			return;
		}
		if (SharedPrefs.SystemConfig.isRoleDriver()) {
			ReleaseRouteActivity_.intent(getActivity()).start();
		} else {
			ReleasePassengerRouteActivity_.intentBuilder(getActivity()).start();
		}
	}

	void searchMessage() {
		SearchRouteLauncher.startSearch(getActivity());
	}

	/**
	 * 左边按钮：切换身份
	 */
	void leftDialog() {
		toggleIdentity();
	}

	/**
	 * 切换乘客/车主；切换完成后按钮文字随之刷新
	 */
	void toggleIdentity() {
		if (getActivity() != null) {
			DialogUtils.showSwitchRoleDialog(getActivity(), new ChatFooterClickHandler(this, sendRouteButton));
		}
	}

	void onToggleClick() {
		toggleIdentity();
	}

	/**
	 * 右边按钮：确认后把所有会话标为已读
	 */
	void rightDialog() {
		if (getActivity() == null) {
			return;
		}
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("将所有消息标记为已读？")
				.setOkButtonText("确定").setCancelButtonText("取消").build();
		dialog.setOkListener(new ChatDashBoardActionClickListener(this));
		DialogUtils.showDialog(getActivity(), dialog, "markAllRead");
	}

	void onActionClick() {
		for (ChatV3 chat : chats) {
			chat.setUnread_num(0);
		}
		saveAndRefresh();
	}

	/**
	 * 把列表里会话的已读状态写回数据库，刷新列表和角标
	 */
	void saveAndRefresh() {
		for (ChatV3 chat : chats) {
			try {
				ChatDao.getInstance().markRead(chat);
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		notifyUnreadCount();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		ChatV3 chat = chatAt(menuInfo);
		if (chat == null) {
			return;
		}
		int bizType = chat.getMsg_biz_type();
		if (bizType == 5 || bizType == 6 || bizType == 10) {
			menu.add(MENU_GROUP, MENU_TOP, MENU_TOP, chat.getSort_id() > 0 ? "取消置顶" : "置顶");
		}
		if (bizType != 1 && bizType != 2) {
			menu.add(MENU_GROUP, MENU_DELETE, MENU_DELETE, "删除");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getGroupId() != MENU_GROUP) {
			return super.onContextItemSelected(item);
		}
		ChatV3 chat = chatAt(item.getMenuInfo());
		if (chat != null) {
			if (item.getItemId() == MENU_TOP) {
				toggleTop(chat);
			} else if (item.getItemId() == MENU_DELETE) {
				deleteChat(chats.indexOf(chat));
			}
		}
		return true;
	}

	private ChatV3 chatAt(ContextMenu.ContextMenuInfo menuInfo) {
		if (!(menuInfo instanceof AdapterView.AdapterContextMenuInfo) || listView == null) {
			return null;
		}
		ListView list = listView.getRefreshableView();
		Object item = list.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
		return item instanceof ChatV3 ? (ChatV3) item : null;
	}

	/**
	 * 置顶或取消置顶：写入本地设置和数据库，并同步到服务器
	 */
	private void toggleTop(ChatV3 chat) {
		boolean top = chat.getSort_id() <= 0;
		long now = System.currentTimeMillis();
		chat.setSort_id(top ? ChatV3.SORT_TYPE_TOP : ChatV3.SORT_TYPE_NORMAL);
		chat.setSort_time(top ? now : 0L);
		if (chat.getMsg_biz_type() == 5) {
			SharedPrefs.GroupChatPrefs.setTopChat(chat.getGroup_id(), top ? 1 : 0);
			SharedPrefs.GroupChatPrefs.setTopChatDateTime(chat.getGroup_id(), chat.getSort_time());
		} else {
			SharedPrefs.UserChatPrefs.setTopChat(chat.getUser_id(), top ? 1 : 0);
			SharedPrefs.UserChatPrefs.setTopChatDateTime(chat.getUser_id(), chat.getSort_time());
		}
		try {
			ChatDao.getInstance().updateSortOrder(chat);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		Intent intent = new Intent("action_network_set_chattop");
		Bundle bundle = new Bundle();
		bundle.putParcelable("chat", chat);
		intent.putExtras(bundle);
		sendBroadcastIntent(intent);
		updateChat(chat);
	}

	/**
	 * 删除列表第 index 个会话
	 */
	void deleteChat(int index) {
		if (index < 0 || index >= chats.size()) {
			return;
		}
		ChatV3 chat = chats.remove(index);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		notifyUnreadCount();
		broadcastDeleteMessage(chat);
	}

	/**
	 * 删除会话的本地消息和会话记录（后台线程），再通知服务删除服务器上的会话
	 */
	void broadcastDeleteMessage(ChatV3 chat) {
		if (chat.get_id() != null) {
			MsgUtils.getMsgDao().deleteByChat(chat.get_id());
			try {
				ChatDao.getInstance().deleteChat(chat);
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		Intent intent = new Intent("action_network_delete_message");
		Bundle bundle = new Bundle();
		bundle.putString("type", "bar");
		bundle.putInt("msgId", chat.getLast_msg_msgid());
		bundle.putParcelable("chat", chat);
		intent.putExtras(bundle);
		sendBroadcastIntent(intent);
	}

	void sendBroadcastIntent(Intent intent) {
		if (getActivity() != null) {
			getActivity().sendBroadcast(intent);
		}
	}

	public void onEventMainThread(PendingMessage event) {
		if (event != null && event.getChat() != null) {
			upsertChat(event.getChat());
		}
	}

	public void onEventMainThread(PendingRequest request) {
		if (request == null || request.getExtras() == null) {
			return;
		}
		ChatV3 chat = null;
		if ("key_object_changed_chat".equals(request.getKey())) {
			chat = (ChatV3) request.getExtras().getParcelable("chat");
		} else if ("key_object_chatid_msg_ids".equals(request.getKey())) {
			Intent intent = (Intent) request.getExtras().getParcelable("intent");
			if (intent != null) {
				chat = (ChatV3) intent.getParcelableExtra("chat");
			}
		}
		if (chat != null) {
			ChatUtils.refreshChat(chat);
			upsertChat(chat);
		}
	}

	public void onEventMainThread(PendingNotify notify) {
		if (notify == null) {
			return;
		}
		String key = notify.getKey();
		if ("key_notify_chatids".equals(key)) {
			try {
				ChatV3 chat = ChatDao.getInstance().getChatById(Integer.parseInt(notify.getValue()));
				if (chat != null) {
					upsertChat(chat);
				}
			} catch (NumberFormatException e) {
				Log.e(TAG, e.getMessage(), e);
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		} else if ("key_notify_reload_chat".equals(key) || "key_notify_refresh_chat".equals(key)) {
			syncChatList();
		}
	}

	/**
	 * 首页各栏未读数变化的接收者
	 */
	public interface UnreadCountListener {
		void onUnreadCountChanged(int number, int tabIndex);
	}

	/**
	 * 会话列表的适配器：每行一个 ChatItemView
	 */
	static class ChatListAdapter extends BaseAdapter {

		final ChatDashBoardFragmentV2 fragment;

		ChatListAdapter(ChatDashBoardFragmentV2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return fragment.chats.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.chats.get(position);
		}

		@Override
		public long getItemId(int position) {
			Integer id = fragment.chats.get(position).get_id();
			return id == null ? -position - 1 : id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChatItemView itemView;
			if (convertView instanceof ChatItemView) {
				itemView = (ChatItemView) convertView;
			} else {
				itemView = ChatItemViewFactory.create(parent.getContext());
				itemView.setViewStatusListener(new ChatItemCallback(fragment));
			}
			ChatV3 chat = fragment.chats.get(position);
			itemView.setChat(chat);
			bindState(itemView, chat);
			return itemView;
		}

		/**
		 * 时间、摘要（自己发出的最后一条带发送状态）、未读数和免打扰标记
		 */
		private void bindState(ChatItemView itemView, ChatV3 chat) {
			itemView.timeView.setText(chat.getTime() == null ? "" : DateUtils.formatChatTime(chat.getTime()));

			String desc = chat.getDesc() == null ? "" : chat.getDesc();
			if (SharedPrefs.OwnUserConfig.isLoggedIn()
					&& chat.getLast_msg_sender_id() == SharedPrefs.OwnUserConfig.getId()) {
				if (chat.getLast_msg_send_status() == -2) {
					desc = "[发送失败]" + desc;
				} else if (chat.getLast_msg_send_status() == -1) {
					desc = "[发送中]" + desc;
				}
			}
			itemView.infoView.setText(desc);

			boolean notify = ChatUtils.getNotifyMode(chat) != 0;
			int unread = chat.getUnread_num();
			itemView.notNotifyIconView.setVisibility(notify ? View.GONE : View.VISIBLE);
			if (unread > 0 && notify) {
				itemView.numberView.setVisibility(View.VISIBLE);
				itemView.numberView.setText(unread > 99 ? "99+" : String.valueOf(unread));
				itemView.unreadImageView.setVisibility(View.GONE);
			} else {
				itemView.numberView.setVisibility(View.GONE);
				itemView.unreadImageView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
			}
		}
	}
}
