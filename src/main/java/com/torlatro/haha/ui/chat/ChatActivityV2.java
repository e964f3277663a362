/*
 * Runs a single chat conversation screen: it keeps an in-memory list of messages that backs
 * MsgAdapter, fills it from MsgDataProvider callbacks or, for biz type 1, from a network request,
 * and updates rows in place as send, verify and audio states change. Outgoing messages are built
 * from Intent extras, saved to the database, appended to the list and then posted as packets on
 * EventBus. Incoming messages and notices arrive through the EventBus onEventMainThread handlers
 * and through the registered broadcast receivers. onCreate only reads the chat; initData and
 * initChat must run before any loading, because they create the data provider, register receivers
 * and bind the views. onResume then reloads messages once whenever needRefresh is set.
 */
package com.torlatro.haha.ui.chat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.detail.Car;
import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.app.exception.RequestException;
import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.manuelpeinado.refreshactionitem.ProgressIndicatorType;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.ChatMessageListRequest;
import com.torlatro.haha.api.FileUploader;
import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.config.RouteTag;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.media.AudioPlayer;
import com.torlatro.haha.media.BitmapCache;
import com.torlatro.haha.media.UserInfoCache;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.model.MsgAction;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.packet.IMPacket;
import com.torlatro.haha.net.packet.SingleChatInputingPacket;
import com.torlatro.haha.ui.audio.AudioPlayingIcon;
import com.torlatro.haha.ui.chat.pending.PendingLocation;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.ui.chat.view.BaseMessageView;
import com.torlatro.haha.ui.chat.view.InputView;
import com.torlatro.haha.ui.chatGroup.ChatGroupDetailActivity;
import com.torlatro.haha.ui.chatGroup.ChatGroupDetailActivity_;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.ImageViewPageActivity;
import com.torlatro.haha.ui.contact.MyContactsActivity;
import com.torlatro.haha.ui.discount.GrantCouponActivity_;
import com.torlatro.haha.ui.order.OrderRequests;
import com.torlatro.haha.ui.route.RouteListLauncher;
import com.torlatro.haha.ui.route.passenger.UserPassengerRouteDetailActivity_;
import com.torlatro.haha.ui.search.route.SearchRouteLauncher;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.ui.view.BaseViewHelper;
import com.torlatro.haha.ui.view.DirectDebitDialogs;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.ChatCache;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.FileUtil;
import com.torlatro.haha.util.KeyboardUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MessageTypes;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.UserBaseInfoUtils;
import com.torlatro.haha.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces of the data provider, the input view, the message views and
 * the refresh action item, so those components call back into this activity rather than touching
 * the list themselves.
 */
public class ChatActivityV2 extends BaseActionBarActivity implements RefreshActionItem.RefreshActionListener,
		MsgDataProvider.MsgDataListener, InputView.InputViewCallback,
		BaseMessageView.MessageClickListener {

	PullToRefreshListView pullListView;

	View inputLayout;

	TextView pincheButton;

	TextView locationText;

	TextView newMessageTip;

	View headerView;

	ChatV3 chat;

	InputView inputView;

	View extensionPanel;

	private BaseViewHelper panelHelper;

	boolean receiversRegistered = false;
	/**
	 * In-memory message list that MsgAdapter shows directly, so changing it only needs
	 * notifyDataSetChanged. It is kept oldest first: new messages are appended, older pages are
	 * prepended. List rows are offset by one header row, which is why the context menu code
	 * subtracts 1 from the position.
	 */
	LinkedList<MsgV3> messages = com.google.common.collect.Lists.newLinkedList();
	/**
	 * Local _ids of messages that arrived while the list was scrolled away from the bottom; a
	 * non-empty list shows newMessageTip. Every refreshListUI call clears it.
	 */
	List<Integer> newMessageIds = new ArrayList<Integer>();
	/**
	 * Makes onResume reload messages once and then resets itself. Any activity result clears it so
	 * returning from a picker does not reload, but the login result (request 123) sets it again so
	 * the list reloads after login.
	 */
	private boolean needRefresh = true;
	/**
	 * Used by showRefreshUI and hideRefreshUI to retry 100 ms later when the options menu, and so
	 * refreshActionItem, does not exist yet.
	 */
	private Runnable showRefreshRunnable = new ChatQRunnable(this);
	private Runnable refreshFinishedRunnable = new ChatRefreshWaitRunnable(this);
	/**
	 * Message 1 is queued with a 10 s delay by showInputing and is removed by the new-message
	 * handlers before they reset the title.
	 */
	Handler handler = new ChatActivityHandler(this);

	/**
	 * Time in ms of the last typing packet sent; notifyInputing uses it to throttle packets. Zero
	 * makes the first keystroke always send.
	 */
	long lastInputingTime = 0;

	private MsgDataProvider msgDataProvider;
	private MsgAdapter msgAdapter;

	private PhotoPicker photoPicker;

	private MenuItem notifyItem; // 消息设置
	private MenuItem editItem; // 消息编辑
	private MenuItem groupDetailItem; // 群资料
	private MenuItem singleDetailItem; // 用户资料
	RefreshActionItem refreshActionItem;
	MenuItem refreshMenuItem;

	private User ownUser;

	/**
	 * Set to 0 before the gallery intent and to 1 before the camera intent in onClick, so the
	 * picker callback can tell which source produced the image.
	 */
	int photoSource = 0;

	// 来电广播
	BroadcastReceiver phoneStateReceiver = new PhoneStateReceiver(this);

	BroadcastReceiver chatActionReceiver = new ChatActionReceiver(this);

	/**
	 * Reads one page of stored messages with no anchor message, sorts it oldest first, and drops
	 * the oldest entry only when the page size equals AppConfig.cacheVersion. Any other size,
	 * including zero, is returned unchanged.
	 */
	private List<MsgV3> loadLocalMessages() {
		List<MsgV3> list = msgDataProvider.fetchPage(chat, null, false);
		MsgDao.sortAscending(list);
		if (list.size() == AppConfig.cacheVersion) {
			list.remove(0);
		}
		return list;
	}

	/**
	 * Does nothing until both the menu and the chat exist; onCreateOptionsMenu and onResume both
	 * call it, so whichever runs last decides. It first hides every item, then reveals only the
	 * items that match the biz type, so a type with no case shows at most the notify item.
	 */
	private void updateMenu() {
		if (notifyItem == null || chat == null) {
			return;
		}
		hideMenuItems();
		// The notify item is shown only while the chat's notify mode is 0.
		notifyItem.setVisible(ChatUtils.getNotifyMode(chat) == 0);
		switch (chat.getMsg_biz_type()) {
		case 1:
		case 2:
			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				this.groupDetailItem.setTitle("群资料");
				this.groupDetailItem.setVisible(true);
			}
			break;
		case 5:
			this.groupDetailItem.setTitle("资料");
			this.groupDetailItem.setVisible(true);
			break;
		case 6:
			singleDetailItem.setVisible(SharedPrefs.OwnUserConfig.isLoggedIn());
			break;
		case 10:
			singleDetailItem.setVisible(SharedPrefs.OwnUserConfig.isLoggedIn());
			singleDetailItem.setTitle("设置");
			break;
		default:
			break;
		}
	}

	/**
	 * Must run after chat is set, since every helper reads it. The adapter wraps the same messages
	 * list the rest of the class mutates, and the context menu is registered on the inner
	 * ListView, so menu positions include the pull-to-refresh header.
	 */
	private void initViews() {

		updateTitle();

		updatePincheButton();

		updateLocationText();

		updateRouteSource();

		newMessageTip.setVisibility(View.GONE);
		newMessageTip.setOnClickListener(new LoadMoreClickListener(this));
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullListView.setOnRefreshListener(new PullRefreshListener(this));
		pullListView.setOnScrollListener(new ChatScrollListener(this));

		msgAdapter = new MsgAdapter(this, messages);
		pullListView.setAdapter(msgAdapter);

		inputView.bind(chat, this);

		ListView listView = pullListView.getRefreshableView();
		listView.setOnCreateContextMenuListener(this);

		// The extension panel is optional in the layout; without it panelHelper stays null and
		// showSwitchRoleDialog receives null.
		if (extensionPanel != null) {
			panelHelper = new ChatPanelHolder(this, extensionPanel);
		}

	}

	/**
	 * Stores an app-wide route source chosen by biz type; notifyFirstPrivateChat later reads it
	 * and resets it to DEFAULT. Biz types without a case leave the previous value in place.
	 */
	private void updateRouteSource() {
		switch (chat.getMsg_biz_type()) {
		case 1:
			HahaApplication.getInstance().setRouteSource(RouteTag.NEARBY);
			break;
		case 2:
			HahaApplication.getInstance().setRouteSource(RouteTag.DUTY);
			break;
		case 5:
			if (chat.getGroup_type() == ChatGroup.GROUP_TYPE_ROUTE_TEMP) {
				HahaApplication.getInstance().setRouteSource(RouteTag.ROUTE_TEMP);
			} else {
				HahaApplication.getInstance().setRouteSource(RouteTag.GROUP);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hidden for biz types 6 and 10 and for temporary route groups; otherwise the label depends on
	 * whether the user is in the driver role.
	 */
	private void updatePincheButton() {

		if (chat.getMsg_biz_type() == 6
				|| chat.getMsg_biz_type() == 10) {
			pincheButton.setVisibility(View.GONE);
		} else {
			pincheButton.setVisibility(View.VISIBLE);
			if (SharedPrefs.SystemConfig.isRoleDriver()) {
				pincheButton.setText(getResources().getText(R.string.pinche_request));
			} else {
				pincheButton.setText(getResources().getText(R.string.pinche_route));
			}

			if (chat.getMsg_biz_type() == 5
					&& chat.getGroup_type() == ChatGroup.GROUP_TYPE_ROUTE_TEMP) {
				pincheButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Marks the chat read in the database and then reloads its row into the existing chat object
	 * instead of replacing the reference, so every holder of this.chat sees the new fields. With
	 * no stored row only the unread count is zeroed. SQL errors are printed and ignored.
	 */
	final void syncChat() {
		try {
			ChatDao.getInstance().markRead(chat);
			ChatV3 temp = ChatDao.getInstance().findChat(chat);
			if (temp != null) {
				this.chat.copy(temp);
			} else {
				this.chat.setUnread_num(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only biz type 1 shows the address. An address longer than 11 characters becomes its first 10
	 * plus "...": a 15-character address shows 10 characters and the ellipsis, while one of
	 * exactly 11 is shown whole. If the location has never been updated, the view keeps its
	 * current visibility and text.
	 */
	private void updateLocationText() {
		if (chat.getMsg_biz_type() == 1) {
			locationText.setVisibility(View.VISIBLE);
			CurrentLocation current_location = LocationManager.getInstance()
					.getCurrentLocation();
			if (current_location.getLastUpdateTime() != 0) {
				String location_address = current_location.getAddress();
				if (!TextUtils.isEmpty(location_address)) {
					String temp = location_address;
					if (temp.length() > 11) {
						temp = location_address.substring(0, 10) + "...";
					}

					locationText.setText(temp);
				} else {
					locationText.setVisibility(View.GONE);
				}
			}

		} else {
			locationText.setVisibility(View.GONE);
		}

		// Moves the pinche button 5 dp from the top when the address line is shown, 20 dp when it
		// is not, scaled by density: at density 2.0 that is 10 px or 40 px.
		if (locationText.getVisibility() == View.VISIBLE) {
			if (pincheButton.getVisibility() == View.VISIBLE) {
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) pincheButton
						.getLayoutParams();
				rlp.topMargin = (int) (HahaApplication.getInstance().getDensity() * 5.0F);
			}
		} else {
			if (pincheButton.getVisibility() == View.VISIBLE) {
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) pincheButton
						.getLayoutParams();
				rlp.topMargin = (int) (HahaApplication.getInstance().getDensity() * 20.0F);
			}
		}
	}

	/**
	 * Shows the typing notice in the title and schedules message 1 ten seconds later; a new
	 * message for this chat cancels it and restores the title.
	 */
	private void showInputing() {
		getSupportActionBar().setTitle("对方正在输入...");
		handler.sendEmptyMessageDelayed(1, 10000);
	}

	/**
	 * Throttles typing packets for biz type 6 using whole seconds from integer division: 10999 ms
	 * elapsed gives 10 and sends nothing, 11000 ms gives 11 and sends. The packet is addressed to
	 * the chat's user id.
	 */
	private void notifyInputing() {

		// 需要告诉对方，自己正在输入
		if (chat.getMsg_biz_type() == 6
				&& (System.currentTimeMillis() - lastInputingTime) / 1000 > 10) {
			EventBus.getDefault().post(
					new PendingPacket(new SingleChatInputingPacket(String
							.valueOf(chat.getUser_id()))));
			lastInputingTime = System.currentTimeMillis();
		}

	}

	/**
	 * Created lazily; both picker launch paths and onActivityResult call this before using
	 * photoPicker.
	 */
	private void ensurePhotoPicker() {
		if (photoPicker == null) {
			photoPicker = new ImagePickCallback(this, this);
		}
	}

	private void grantCoupon() {
		GrantCouponActivity_.intentFor(this).chat(chat).start();
	}

	/**
	 * Builds a "link" message whose visible content comes from a string template with the
	 * formatted number. The property JSON holds a content template with a placeholder and a
	 * one-entry link array whose id and desc are the raw number. A JSONException leaves a partly
	 * filled property that is still sent. The message is saved and listed before the packet is
	 * posted.
	 */
	final void sendPhoneNumber() {
		Intent intent = new Intent();
		intent.putExtra("msg_type", "link");
		String contacts = String.valueOf(SharedPrefs.OwnUserConfig.getUserInfo().mobile);
		JSONObject propertyObject = new JSONObject();
		try {
			JSONObject link = new JSONObject();
			link.put("id", contacts);
			link.put("msg_type", "phone");
			link.put("desc", contacts);
			JSONArray array = new JSONArray();
			array.put(link);
			propertyObject.put("content", "我的手机号:$#");
			propertyObject.put("link", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String formatted = DialogUtils.formatPhone(contacts);
		intent.putExtra("content",
				getResources().getString(R.string.msg_phone_templet, formatted));
		intent.putExtra("property", propertyObject.toString());
		MsgV3 msg = createMessageFromIntent(intent);
		if (msg != null) {
			sendMessage(msg);
		}
	}

	/**
	 * 发送车辆信息
	 */
	private void sendCarInfo() {
		// Without a loaded own user nothing is sent. A driver status other than 1 only shows a
		// warning toast; the car message is still sent.
		if (ownUser != null) {
			if (ownUser.driverStatus != 1) {
				showLongToast(ownUser.getDriverReviewText());
			}

			Intent intent = new Intent();
			intent.putExtra("msg_type", "text");

			String value = "";
			Car car = ownUser.car;
			// Only the last three characters of the plate are sent: "ABC1234" becomes "234".
			// Without a car or plate the value stays empty and an empty text message is still
			// created.
			if (car != null && car.plateNumber != null) {
				String plateNumber = car.plateNumber;
				int length = plateNumber.length();
				if (length > 3) {
					plateNumber = plateNumber.substring(length - 3, length);
				}

				value = getResources().getString(
						R.string.msg_plate_templet_color_brand_platenum,
						car.color, car.brand, plateNumber);
			}

			intent.putExtra("value", value);
			MsgV3 msg = createMessageFromIntent(intent);
			if (msg != null) {
				sendMessage(msg);
			}
		}

	}

	/**
	 * ClipData needs API 11; copyMessage only calls this after DialogUtils.hasHoneycomb() returns
	 * true.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyToClipboard(ClipboardManager cm, String text) {
		ClipData clipData = ClipData.newPlainText("label", text);
		cm.setPrimaryClip(clipData);
	}

	private void saveChat(ChatV3 chat) {
		ChatCache.save(chat);
	}

	/**
	 * Needs a message and a non-zero target id. Text and image messages are copied locally and
	 * sent as new packets, while content types 5 to 8 and 22 to 27 are reposted through the server
	 * by msg_id. Other types are ignored. This list must match the forward menu condition in
	 * onCreateContextMenu.
	 */
	private void handleMessageAction(MsgV3 selectMsg, int selectChatId,
			boolean isGroup) {
		if (selectMsg != null && selectChatId != 0) {
			switch (selectMsg.getContent_type()) {
			case MessageTypes.TYPE_TEXT:
			case MessageTypes.TYPE_IMAGE:
				forwardToChat(selectMsg, selectChatId, isGroup);
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
				repostMessage(selectMsg, selectChatId, isGroup);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A chat that has no _id yet is inserted first so the message can take its chat_id; if that
	 * insert fails, chat_id stays null and the message is still written. The message then takes
	 * the chat's last msg_id, and callers read msg.get_id() right after this call to key upload
	 * callbacks.
	 */
	void saveMessage(MsgV3 msg, ChatV3 chat) {

		// 创建新会话
		if (chat.get_id() == null) {
			try {
				ChatDao.getInstance().saveChat(chat);
			} catch (SQLException e) {
				Log.e("ChatActivity", e.getMessage(), e);
			}
		}

		msg.setChat_id(chat.get_id());

		setMsgIdFromChat(msg, chat);

		try {
			MsgUtils.getMsgDao().getDao().createOrUpdate(msg);
		} catch (SQLException e) {
			Log.e("ChatActivity", e.getMessage(), e);
		}

		ChatUtils.updateLastMessage(chat, msg);
	}

	/**
	 * Removes only the first matching id. Breaking right after remove keeps the for-each loop from
	 * advancing over the modified list.
	 */
	void removeNewMessageId(Integer _id) {

		if (_id != null) {
			for (Integer temp_id : newMessageIds) {
				if (temp_id.equals(_id)) {
					newMessageIds.remove(temp_id);
					break;
				}
			}
			updateNewMessageTip();
		}
	}

	/**
	 * Compares the event position with the view's window bounds using strict inequalities, so a
	 * touch exactly on an edge counts as outside. A null view always yields false.
	 */
	private boolean isTouchOutside(View view, MotionEvent event) {
		boolean res = false;
		if (view != null) {
			int[] l = { 0, 0 };
			view.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left
					+ view.getWidth();
			Logger.logDebug("ChatActivity", "left:" + left + ",top:" + top
					+ ",right:" + right + ",bottom:" + bottom);
			Logger.logDebug("ChatActivity", "x:" + event.getX() + ",Y:"
					+ event.getY());
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				Logger.logDebug("ChatActivity", "isShouldHideInput  --->点击在范围内");
			} else {
				res = true;
			}
		}
		return res;
	}

	/**
	 * Copies the message into the target chat, stores it, and shows it here only when the target
	 * is the chat on screen; it is sent either way. A missing target chat or a failed copy does
	 * nothing.
	 */
	private void forwardToChat(MsgV3 selectMsg, int chatId, boolean isGroup) {
		ChatV3 targetChat = null;
		if (isGroup) {
			targetChat = ChatUtils.findGroupChat(this, chatId);
		} else {
			targetChat = ChatUtils.findSingleChat(this, chatId);
		}

		if (targetChat != null) {
			MsgV3 newMsg = MsgUtils.copyMsgToChat(selectMsg, targetChat);
			if (newMsg != null) {

				saveMessage(newMsg, targetChat);

				if (targetChat.equalsChat(chat)) {
					addMessageToList(newMsg);
				}

				sendMessage(newMsg);
			}
		}
	}

	private void setMsgIdFromChat(MsgV3 msg, ChatV3 chat) {
		msg.setMsg_id(chat.getLast_msg_msgid());
	}

	/**
	 * A message with no packet form is posted nowhere. For biz type 6 the first-chat notice is
	 * requested before the packet is posted; the resend flag travels with the packet.
	 */
	void sendPacket(MsgV3 msg, final boolean resend) {
		final IMPacket packet = MessageTypes.toPacket(msg);

		if (packet != null) {
			if (chat.getMsg_biz_type() == 6) {
				notifyFirstPrivateChat();
			}

			EventBus.getDefault().post(new PendingPacket(packet, resend));
		}
	}

	/**
	 * The API takes one-element arrays for both private and group targets, with -1 in the unused
	 * one: a group id of 42 sends chat ids {-1} and group ids {42}.
	 */
	private void repostMessage(MsgV3 selectMsg, int selectChatId, boolean isGroup) {
		int chat_id = selectChatId;
		int group_chat_id = -1;
		if (isGroup) {
			group_chat_id = selectChatId;
			chat_id = -1;
		}

		this.addRequest(MessageApi.repostMessage(selectMsg.getMsg_id(),
				new int[] { chat_id }, new int[] { group_chat_id },
				new ChatForwardCallback(this), new ChatForwardErrorCallback(this)));

	}

	/**
	 * Saves and lists the message before returning it, so every caller shows it before sending or
	 * uploading. A null from the builder means nothing is saved or listed.
	 */
	private MsgV3 createMessageFromIntent(Intent intent) {

		MsgV3 msg = MsgUtils.buildMsgFromIntent(this, chat, intent);

		if (msg != null) {

			// 保存
			saveMessage(msg, chat);

			addMessageToList(msg);

		}

		return msg;
	}

	/**
	 * The upload is keyed by the local _id assigned when the message was saved, so its callback
	 * can find this row later.
	 */
	void sendImageMessage(String url) {
		Intent messageIntent = new Intent();
		messageIntent.putExtra("msg_type", "image");
		messageIntent.putExtra("url", url);
		MsgV3 msg = createMessageFromIntent(messageIntent);
		if (msg != null) {
			uploadImage(url, msg.get_id().intValue());
		}
	}

	/**
	 * Text starting with this fixed prefix is excluded from forwarding in onCreateContextMenu.
	 */
	private boolean isCarMessage(String msgContent) {
		return msgContent.startsWith("我的车是");
	}

	/**
	 * Sends a read receipt, re-syncs the chat, and raises the chat's last msg_id only upward
	 * before appending. Unlike handleNewMessage, it always refreshes the list and never shows the
	 * new-message tip.
	 */
	void addMessageNoAlert(MsgV3 msg) {
		if (msg != null) {
			Logger.logWarn("ChatActivity", "msg addMessageNoAlert" + msg.toString());

			markMessageRead(msg);

			syncChat();

			if (chat.getLast_msg_msgid() < msg.getMsg_id()) {
				chat.setLast_msg_msgid(msg.getMsg_id());
			}
			addMessageToList(msg);

		}
	}

	/**
	 * 复制
	 */
	private void copyMessage(MsgV3 selectMsg) {
		// For link messages the copied text becomes the desc of the first parsed action. getString
		// throws when "link" is missing; the exception is caught and the plain message content is
		// copied instead.
		if (selectMsg != null) {

			String copyContent = selectMsg.getMsg_content();

			if (selectMsg.getContent_type() == MessageTypes.TYPE_LINK) {
				String property = selectMsg.getMsg_property();
				if (!TextUtils.isEmpty(property)) {
					try {
						JSONObject linkJson = new JSONObject(property);
						String linkTemplet = linkJson.getString("link");
						if (!TextUtils.isEmpty(linkTemplet)) {
							JSONArray array = linkJson.optJSONArray("link");
							String linkJsonStr = array.toString();
							List<MsgAction> actions = MsgUtils
									.parseMsgActions(linkJsonStr);

							if (actions != null && !actions.isEmpty()) {
								copyContent = actions.get(0).getDesc();
							}
						}
					} catch (JSONException jsonException) {
						jsonException.printStackTrace();
					}
				}
			}
			Logger.logDebug("ChatActivity", "copyContent:" + copyContent);
			// API 11 and later use the content clipboard; older versions fall back to the text
			// ClipboardManager.
			if (DialogUtils.hasHoneycomb()) {
				Logger.logDebug("ChatActivity", "copyContent -new :"
						+ copyContent);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
				if (clipboard != null) {
					copyToClipboard(clipboard, copyContent);
				}
			} else {
				Logger.logDebug("ChatActivity", "copyContent -old :"
						+ copyContent);
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
				if (clipboard != null) {
					clipboard.setText(copyContent);
				}
			}

		}
	}

	void sendMessage(MsgV3 msg) {
		sendPacket(msg, false);
	}

	/**
	 * Only synced messages (sync not 0) are compared, by server msg_id. Local unsynced messages
	 * are never treated as duplicates. This is a linear scan of the whole list.
	 */
	private boolean isDuplicate(MsgV3 msg) {
		if (msg.getSync() != 0) {
			for (MsgV3 temp : messages) {
				if (temp.getSync() != 0) {
					if (temp.getMsg_id() == msg.getMsg_id()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Requires login. Restamps the time and msg_id and updates the chat's last message, but does
	 * not write the message back to the database here.
	 */
	void resendMessage(MsgV3 msg) {

		if (checkLogin()) {

			msg.setMsg_time(System.currentTimeMillis());

			setMsgIdFromChat(msg, chat);

			ChatUtils.updateLastMessage(chat, msg);

			sendMessage(msg);
		}

	}

	/**
	 * Matches the local _id, not the server msg_id, by a linear scan; returns null when the
	 * message is not loaded.
	 */
	final MsgV3 findMessage(int msg_id) {
		for (MsgV3 msg : messages) {
			if (msg.get_id().equals(msg_id)) {
				return msg;
			}
		}
		return null;
	}

	/**
	 * Records the index and top offset of the last visible row, then restores them in a posted
	 * runnable so the restore runs after the list has laid out its new content.
	 */
	void keepScrollPosition() {
		ListView refreshableView = pullListView.getRefreshableView();
		int headerViewCount = refreshableView.getHeaderViewsCount();
		int lastPosition = refreshableView.getLastVisiblePosition();
		View last = refreshableView.getChildAt(lastPosition
				- refreshableView.getFirstVisiblePosition() - headerViewCount);
		int top = last.getTop();

		pullListView.post(new ChatScrollRestoreRunnable(this, refreshableView,
				lastPosition - headerViewCount, top));
	}

	void finishPullRefresh() {
		if (pullListView != null && pullListView.isRefreshing()) {
			pullListView.onRefreshComplete();
		}
	}

	/**
	 * 通知服务器用户信息
	 */
	void notifyFirstPrivateChat() {
		if (chat.getMsg_biz_type() == 6
				&& chat.getLast_msg_msgid() <= 0
				&& SharedPrefs.OwnUserConfig.isLoggedIn()) {

			RouteTag routeTag = HahaApplication.getInstance().getRouteSource();
			if (routeTag == null || routeTag == RouteTag.DEFAULT) {
				return;
			}

			HahaApplication.getInstance().setRouteSource(RouteTag.DEFAULT);

			String source = routeTag == RouteTag.GROUP ? chat.getTitle()
					: routeTag.getLabel();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_id",
					String.valueOf(SharedPrefs.OwnUserConfig.getId()));
			params.put("receiver_id", String.valueOf(chat.getUser_id()));
			params.put("source", source);
			StringResultRequest request = new StringResultRequest("Group",
					"first_private_chat", params, new ChatEmptyCallback(this),
					new ChatIgnoreErrorCallback(this));

			this.addRequest(request);

		}
	}

	@Override
	public void onInputing() {
		notifyInputing();
	}

	@Override
	public boolean checkLogin() {
		if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
			LoginActivity_.intent(this).startForResult(123);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void showSwitchRoleDialog() {
		DialogUtils.showSwitchRoleDialog(this, this.panelHelper);
	}

	/**
	 * Only flips loaded messages from status -1 to -2 and redraws them; it does not send packets
	 * itself.
	 */
	void resendFailedMessages() {
		for (MsgV3 msg : messages) {

			if (msg.getMsg_status() == -1) {
				msg.setMsg_status(-2);
				refreshMessageView(msg);
			}
		}
	}

	/**
	 * 更新认证信息
	 * 
	 * @param msg_id
	 * @param verify_status
	 */
	void updateVerifyStatus(int msg_id, int verify_status) {
		if (msg_id > 0) {
			MsgV3 msg = findMessage(msg_id);
			if (msg != null) {

				msg.setVerify_status(verify_status);

				// 刷新
				refreshMessageView(msg);

				// 再处理数据表
				updateMessageInDb(msg);

			}
		}
	}

	@Override
	public void onRouteCardClick(int msg_id, int routeId, int cardPosition) {
		MsgV3 msg = findMessage(msg_id);
		if (msg != null) {

			if (SharedPrefs.SystemConfig.isRoleCustomer()) {
				showSwitchRoleDialog();
				return;
			}

			User user = new User();
			user.userId = msg.getMsg_from();
			user.nick = msg.getUser_nick();
			user.avatar = msg.getUser_avatar();
			user.driverStatus = msg.getUser_driver_verify();

			UserPassengerRouteDetailActivity_.intent(this).routeId(routeId).start();
		}
	}

	@Override
	public void onContentAction(int msgId, String content, int start, int end,
			int type) {
		MsgV3 msg = findMessage(msgId);
		if (msg != null) {

			if (SharedPrefs.SystemConfig.isRoleDriver()) {
				showSwitchRoleDialog();
				return;
			}

			OrderRequests.submitOrderByType(this, content, start, end, type,
					msg.getMsg_id());
		}
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		if (!dialog.isAdded()) {
			dialog.show(getSupportFragmentManager(), "chat_audio_player");
		}
	}

	@Override
	public void onViewAction(View view, int msgId) {
		MsgV3 msg = findMessage(msgId);
		if (msg != null) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(msg.getMsg_url());
			Bitmap bitmap = ViewUtils.captureView(view);
			ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
			if (bitmap != null) {
				bitmaps.add(bitmap);
			}
			ImageViewPageActivity.start(this, list, bitmaps, 0);
		}
	}

	@Override
	public void onRefreshButtonClick(RefreshActionItem item) {
		refreshMessages();
	}

	void addMessageToList(MsgV3 msg) {
		// 去掉重复
		if (!isDuplicate(msg)) {
			messages.addLast(msg);
			refreshListUI();
		}
	}

	/**
	 * A null fromMsg asks for the latest page; results arrive asynchronously through the
	 * MsgDataListener callbacks.
	 */
	void loadMoreMessages(MsgV3 fromMsg, boolean older) {
		msgDataProvider.loadMore(chat, fromMsg, older);
	}

	void playAudio(AudioPlayingIcon icon, String path) {
		AudioPlayer.getInstance().play(this, icon, path);
	}

	/**
	 * The preview returns under request 1102, handled in onActivityResult.
	 */
	void previewImage(File file) {
		SendImagePreView_.intent(this).imageFile(file).startForResult(1102);
	}

	@Override
	public void onLocationClick(String name, double lat, double lng) {
		Geo geo = new Geo();
		geo.name = name;
		geo.lat = lat;
		geo.lng = lng;
		ShowLocationActivity_.intent(this).geo(geo).start();
	}

	void uploadAudio(String path, int msgId) {
		FileUploader.uploadAudio(path, new VoiceUploadCallback(this, path, msgId));
	}

	/**
	 * A null image path only shows a toast; nothing is saved. Coordinates are passed as strings in
	 * the intent extras.
	 */
	public void sendLocationMessage(String url, Geo geo) {
		Intent intent = new Intent();
		intent.putExtra("msg_type", "location");
		if (url == null) {
			showLongToast("获取地理位置图片失败");
		} else {
			intent.putExtra("url", url);
			intent.putExtra("poi", geo.poi);
			intent.putExtra("name", geo.getTitle());
			intent.putExtra("lat", String.valueOf(geo.lat));
			intent.putExtra("lng", String.valueOf(geo.lng));
			MsgV3 msg = createMessageFromIntent(intent);
			if (msg != null) {
				uploadLocationImage(url, msg.get_id().intValue());
			}
		}
	}

	/**
	 * Clears first. With a null or empty list the list is left empty and no refresh or scroll
	 * takes place. Otherwise it refreshes and scrolls to the last message.
	 */
	void replaceMessages(List<MsgV3> list) {
		messages.clear();
		if (list != null && list.size() > 0) {
			messages.addAll(list);
			Logger.logDebug("ChatActivity", list.toString());
			refreshListUI();
			pullListView.getRefreshableView().setSelection(messages.size() - 1);
		}
	}

	@Override
	public void onMessagesLoaded(List<MsgV3> list, boolean hasMore, boolean showNoMore) {
		finishPullRefresh();
		hideRefreshUI();
		insertOlderMessages(list, hasMore, showNoMore);
	}

	@Override
	public boolean onAudioClick(AudioPlayingIcon audioView, int msgId) {
		markAudioRead(msgId);
		boolean handled;
		if (audioView.isPlaying()) {
			AudioPlayer.getInstance().stop();
			handled = true;
		} else {
			MsgV3 msg = findMessage(msgId);
			handled = msg == null ? false : tryPlayAudio(msg.getMsg_url(), audioView);
		}
		return handled;
	}

	/**
	 * Looks for the audio in the local cache directory under a path built from the URL. If the
	 * file is missing, a download is queued and a toast shown, and false is returned, so a later
	 * tap plays the downloaded file.
	 */
	boolean tryPlayAudio(String url, AudioPlayingIcon icon) {
		boolean played = false;
		String path = CacheDirs.buildFilePath(CacheDirs.getAudioDir(this), url);
		if (!TextUtils.isEmpty(path)) {
			if (new File(path).exists()) {
				playAudio(icon, path);
				played = true;
			} else {
				downloadAudio(url, icon);
				showToastRes(R.string.no_file_find);
			}
		} else {
			showToastRes(R.string.no_file_find);
		}
		return played;
	}

	/**
	 * position indexes the messages list, already shifted past the header row by the caller.
	 */
	void showDeleteConfirm(int position) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("确认删除？").build();
		dialog.setOkListener(new ChatMessageClickListener(this, position));
		DialogUtils.showDialog(this, dialog, "deleteMessage");
	}

	@Override
	public void onVerifyResult(int msgId, int result) {
		updateVerifyStatus(msgId, result + 3);
	}

	/**
	 * Appends non-duplicates and decides between refreshing and showing the tip based on the
	 * scroll position. With 20 messages before the add and 1 header, size becomes 18; a last
	 * visible position of 19 or 20 gives 18 or 19, not below 18, so the list refreshes. A position
	 * of 18 gives 17, so the id goes to the tip and the scroll position is kept.
	 */
	void handleNewMessage(MsgV3 msg) {
		if (msg != null) {
			Logger.logWarn("ChatActivity", "msg treateNewMessage" + msg.toString());
			if (chat.getLast_msg_msgid() < msg.getMsg_id()) {
				chat.setLast_msg_msgid(msg.getMsg_id());
			}
			int size = messages.size();
			int headerViewsCount = pullListView.getRefreshableView().getHeaderViewsCount();
			int lastVisiblePosition = pullListView.getRefreshableView().getLastVisiblePosition();
			if (!isDuplicate(msg)) {
				messages.addLast(msg);
				size -= 2;
				// 未停留在列表底部时显示新消息提示
				if (lastVisiblePosition - headerViewsCount < size) {
					newMessageIds.add(msg.get_id());
					updateNewMessageTip();
					keepScrollPosition();
				} else {
					refreshListUI();
				}
			}
		}
	}

	@Override
	public void onError(String message) {
		Logger.logWarn("pulldown", "chatactivity onSuccess");
		finishPullRefresh();
		hideRefreshUI();
		showLongToast(message);
	}

	/**
	 * Image uploads pass 0 as the last argument; location images in uploadLocationImage pass 2 and
	 * use a different callback.
	 */
	void uploadImage(String path, int msgId) {
		FileUploader.uploadFile(path, new ChatImageUploadCallback(this, path, msgId), 0);
	}

	void downloadAudio(String url, AudioPlayingIcon icon) {
		ResourceDownloader.getInstance().queueAudio(url, new ChatLoadResultCallback(this));
	}

	/**
	 * Adds only non-duplicates, then re-sorts the whole list oldest first and scrolls to the end.
	 * If nothing new was added the view is left untouched.
	 */
	void appendMessages(List<MsgV3> list) {
		if (list != null && list.size() > 0) {
			Logger.logDebug("ChatActivity", list.toString());
			Logger.logDebug("ChatActivity", messages.toString());
			int added = 0;
			for (MsgV3 msg : list) {
				if (!isDuplicate(msg)) {
					messages.add(msg);
					added++;
				}
			}
			if (added > 0) {
				MsgDao.sortAscending(messages);
				refreshListUI();
				pullListView.getRefreshableView().setSelection(messages.size() - 1);
			}
		}
	}

	/**
	 * When the server has no more messages and returned nothing while offline, it only warns and
	 * returns, leaving pull-to-refresh enabled for a retry; otherwise pulling is disabled. Older
	 * messages are prepended from the end of the page backwards to keep their order: a page [a, b,
	 * c] is inserted as c, then b, then a, giving a, b, c before the existing messages.
	 */
	void insertOlderMessages(List<MsgV3> list, boolean hasMore, boolean showNoMore) {
		if (!hasMore) {
			if ((list == null || list.size() <= 0) && !DialogUtils.isNetworkAvailable(this)) {
				showLongToast("没有连接互联网");
				return;
			}
			pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
			if (showNoMore) {
				showLongToast("没有更多了");
			}
		}
		if (list != null && list.size() > 0) {
			if (messages.size() == 0) {
				messages.addAll(list);
				msgAdapter.notifyDataSetChanged();
			} else {
				int inserted = 0;
				for (int i = list.size() - 1; i >= 0; i--) {
					MsgV3 msg = list.get(i);
					if (!isDuplicate(msg)) {
						messages.add(0, msg);
						inserted++;
					}
				}
				keepScrollPositionAfterInsert(inserted);
			}
		}
	}

	/**
	 * The row is removed from the list and the view refreshed before the database delete.
	 */
	void deleteMessageAt(int position) {
		MsgV3 msg = messages.get(position);
		messages.remove(msg);
		refreshListUI();
		deleteMessage(msg);
	}

	/**
	 * Ignores a non-positive id and status -1; the id is the local _id used by findMessage.
	 */
	void updateSendStatus(int msgId, int status) {
		if (msgId > 0 && status != -1) {
			MsgV3 msg = findMessage(msgId);
			msg.setMsg_status(status);
			refreshMessageView(msg);
		}
	}

	void broadcast(Intent intent) {
		sendBroadcast(intent);
	}

	/**
	 * Deletes the row, then recomputes the chat's last message. Only synced messages (sync 1) are
	 * broadcast for server-side deletion, with the server msg_id; biz type 5 chats also carry the
	 * group id.
	 */
	void deleteMessage(MsgV3 msg) {
		try {
			MsgUtils.getMsgDao().getDao().delete(msg);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		refreshChatState();
		if (msg.getSync() == 1) {
			int msg_id = msg.getMsg_id();
			Intent intent = new Intent("action_network_delete_message");
			Bundle bundle = new Bundle();
			bundle.putInt("msgId", msg_id);
			bundle.putString("type", "single");
			if (chat.getMsg_biz_type() == 5) {
				bundle.putInt("groupId", chat.getGroup_id());
			}
			intent.putExtras(bundle);
			broadcast(intent);
		}
	}

	@Override
	public void showToast(String msg) {
		showError(msg);
	}

	/**
	 * Same upload path as images but with argument 2 and the location send callback.
	 */
	void uploadLocationImage(String path, int msgId) {
		FileUploader.uploadFile(path, new ChatImageSendCallback(this, path, msgId), 2);
	}

	@Override
	public void onMessagesPreloaded(List<MsgV3> list) {
		finishPullRefresh();
		hideRefreshUI();
		appendMessages(list);
	}

	/**
	 * The request works on a copy of the chat, so later changes to this.chat do not affect it. It
	 * is tagged with this activity.
	 */
	void refreshNearbyChat(boolean showProgress) {
		if (showProgress) {
			showRefreshUI();
		}
		ChatV3 chatCopy = new ChatV3();
		chatCopy.copy(chat);
		ChatMessageListRequest request = ChatMessageListRequest.getChatMessages(chatCopy, 0,
				new MessageListLoadListener(this, chatCopy), new ChatErrorListener(this));
		request.setTag(this);
		addRequest(request);
	}

	/**
	 * Like keepScrollPosition, but shifts the restored index by the number of rows just prepended:
	 * a last visible position of 5 with 1 header and 10 inserted restores index 14 at the same top
	 * offset.
	 */
	void keepScrollPositionAfterInsert(int insertedCount) {
		ListView refreshableView = pullListView.getRefreshableView();
		int headerViewCount = refreshableView.getHeaderViewsCount();
		int lastPosition = refreshableView.getLastVisiblePosition();
		int top = refreshableView.getChildAt(lastPosition
				- refreshableView.getFirstVisiblePosition() - headerViewCount).getTop();
		pullListView.post(new ChatScrollRestoreTask(this, refreshableView,
				lastPosition - headerViewCount + insertedCount, top));
	}

	@Override
	public void onSendMessage(Intent intent) {
		if (checkLogin()) {
			sendMessage(createMessageFromIntent(intent));
		}
	}

	/**
	 * Needs login and a stored chat. A null msg means the latest stored message in the chat is
	 * used. Messages with sendorreceive 2 or status 2 get no receipt.
	 */
	void markMessageRead(MsgV3 msg) {
		if (SharedPrefs.OwnUserConfig.isLoggedIn() && chat.get_id() != null) {
			if (msg == null) {
				msg = MsgUtils.getMsgDao().findLatestByChat(chat.get_id());
			} else if (msg.getMsg_sendorreceive() == 2 || msg.getMsg_status() == 2) {
				return;
			}
			MsgUtils.sendReadReceipt(msg);
		}
	}

	void showError(String msg) {
		showLongToast(msg);
	}

	@Override
	public void onAudioRecorded(String path, int duration) {
		if (checkLogin()) {
			if (duration < 1) {
				Toast.makeText(this, R.string.record_duration_too_short, Toast.LENGTH_SHORT).show();
				FileUtil.deleteFile(path);
			} else {
				Intent intent = new Intent();
				intent.putExtra("msg_type", "audio");
				intent.putExtra("url", path);
				intent.putExtra("duration", duration);
				MsgV3 msg = createMessageFromIntent(intent);
				if (msg != null) {
					uploadAudio(path, msg.get_id().intValue());
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && inputLayout != null
				&& isTouchOutside(inputLayout, event)) {
			KeyboardUtils.hideKeyboard(this, inputLayout);
			if (inputView != null) {
				inputView.hideAllPanels();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onResend(int msgId) {
		MsgV3 msg = findMessage(msgId);
		if (msg != null && msg.isError()) {
			showResendDialog(msg);
		}
	}

	/**
	 * Rebinds only the visible rows instead of the whole adapter. A null msg rebinds every visible
	 * message view; a msg without _id does nothing; otherwise the loop stops at the first row
	 * showing that _id. Binding errors are printed and ignored.
	 */
	void refreshMessageView(MsgV3 msg) {
		if (msg == null || msg.get_id() != null) {
			ListView refreshableView = pullListView.getRefreshableView();
			try {
				int childCount = refreshableView.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View childAt = refreshableView.getChildAt(i);
					if (childAt != null && childAt instanceof BaseMessageView) {
						int get_msg_id = ((BaseMessageView) childAt).get_msg_id();
						if (msg == null) {
							MsgAdapter.bindView(childAt, findMessage(get_msg_id));
						} else if (get_msg_id == msg.get_id().intValue()) {
							MsgAdapter.bindView(childAt, msg);
							return;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void showToastRes(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	void updateMessageInDb(MsgV3 msg) {
		MsgUtils.getMsgDao().saveMessage(msg);
	}

	/**
	 * Only received messages (sendorreceive 1) with the unread flag at 1 are changed; the row is
	 * redrawn and saved.
	 */
	void markAudioRead(int msgId) {
		MsgV3 msg = findMessage(msgId);
		if (msg != null && msg.getMsg_sendorreceive() == 1 && msg.getAudio_unread() == 1) {
			msg.setAudio_unread(0);
			refreshMessageView(msg);
			updateMessageInDb(msg);
		}
	}

	/**
	 * Any dialog still shown under the same tag is removed in the same transaction before the new
	 * one is added. Adding to the back stack lets Back dismiss it.
	 */
	public void showResendDialog(MsgV3 msg) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("确认重发该消息？").build();
		dialog.setOkListener(new ResendClickListener(this, msg));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = fragmentManager.findFragmentByTag("dialog_ReSendConfirm");
		if (fragment != null) {
			transaction.remove(fragment);
		}
		transaction.addToBackStack((String) null);
		dialog.show(transaction, "dialog_ReSendConfirm");
	}

	@Override
	public void onVerifyPassClick(int msgId) {
		updateVerifyStatus(msgId, 1);
	}

	/**
	 * Copies the new fields into the object already in the list, so the adapter keeps the same
	 * instance.
	 */
	void updateMessage(MsgV3 msg) {
		if (msg != null && msg.get_id() != null) {
			MsgV3 target = findMessage(msg.get_id().intValue());
			target.copy(msg);
			refreshMessageView(target);
		}
	}

	@Override
	public void onVerifyConfirmClick(int msgId) {
		updateVerifyStatus(msgId, 1);
	}

	@Override
	public void onVerifyRejectClick(int msgId) {
		updateVerifyStatus(msgId, 4);
	}

	/**
	 * Finishes the activity when no chat was passed. Creates the data provider that every load
	 * uses, so it must run before refreshMessages. receiversRegistered lets onDestroy unregister
	 * only what was registered here.
	 */
	void initData() {
		if (chat == null) {
			finish();
			return;
		}

		AudioPlayer.getInstance().registerSensor();

		msgDataProvider = new MsgDataProvider(this);

		if (chat.get_id() != null) {
			markMessageRead((MsgV3) null);
			syncChat();
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.PHONE_STATE");
		registerReceiver(phoneStateReceiver, intentFilter);

		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("action_contants_socket_disconnect_action");
		intentFilter2.addAction("action_contants_msg_send_status_changed");
		intentFilter2.addAction("action_contants_modify_message");
		intentFilter2
				.addAction("action_contants_chat_activity_add_message");
		intentFilter2.addAction("action_contants_modify_send_status");
		intentFilter2.addAction("action_contants_receive_msg_chatlist");
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(chatActionReceiver, intentFilter2);

		receiversRegistered = true;
	}

	@Override
	public void onVerifyDenyClick(int msgId) {
		updateVerifyStatus(msgId, 4);
	}

	/**
	 * Fetches user info only when the chat has neither title nor avatar. Setting needRefresh makes
	 * the next onResume load messages. Biz types 6 and 1 also broadcast a location update request
	 * tagged with the biz type.
	 */
	void initChat() {
		Logger.logDebug("ChatActivity", "========init==========chat:" + chat);

		if (chat == null) {
			finish();
			return;
		}
		
		if(TextUtils.isEmpty(chat.getTitle())&&TextUtils.isEmpty(chat.getAvatar())){
			fetchUserInfo();
		}

		needRefresh = true;

		initViews();

		if (chat.getMsg_biz_type() == 6
				|| chat.getMsg_biz_type() == 1) {
			Intent modifyLocationIntent = new Intent(
					"action_network_modify_location");
			modifyLocationIntent.putExtra("biz_type", chat.getMsg_biz_type());
			HahaApplication.getInstance().sendBroadcast(modifyLocationIntent);
		}
	}

	/**
	 * Biz type 1 shows the stored page at once and then requests the server, with a progress
	 * indicator only when nothing was stored or the chat has no _id. Every other type loads
	 * through the data provider.
	 */
	void refreshMessages() {
		if (chat.getMsg_biz_type() == 1) {
			if (chat.get_id() != null) {
				List<MsgV3> list = loadLocalMessages();
				replaceMessages(list);
				refreshNearbyChat(list.size() == 0);
			} else {
				refreshNearbyChat(true);
			}
		} else {
			loadMessages();
		}
	}

	/**
	 * The progress indicator is shown only for an empty list, so reloads keep existing rows
	 * visible.
	 */
	void loadMessages() {
		// 刷新
		if (messages.size() == 0) {
			showRefreshUI();
		}

		loadMoreMessages((MsgV3) null, false);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logDebug("ChatActivity", "Fragment onActivityResult:"
				+ requestCode);
		needRefresh = false;
		ensurePhotoPicker();
		if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
			photoPicker.onPickResult(data);
		} else if (requestCode == 902 && resultCode == Activity.RESULT_OK) {
			photoPicker.onCameraResult();
		} else if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
			Geo geo = (Geo) data.getSerializableExtra("suggestion_info");
			sendLocationMessage(data.getStringExtra("map_path"), geo);
		} else if (requestCode == 1101) {
			// After a detail screen reports changes, the chat and title are reloaded and, for a
			// stored chat, the list is replaced from local storage.
			if (DialogUtils.hasChanged(data)) {
				ChatUtils.refreshChat(chat);
				getSupportActionBar().setTitle(ChatUtils.getChatTitle(chat));
				if (chat.get_id() != null) {
					replaceMessages(loadLocalMessages());
				}
			}
		} else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			int selectChatId = data.getIntExtra("haha_extra_data", 0);
			boolean isGroup = data.getBooleanExtra("isGroup", false);
			handleMessageAction((MsgV3) data.getParcelableExtra("haha_extra_data2"),
					selectChatId, isGroup);
		} else if (requestCode == 1102) {
			if (resultCode == Activity.RESULT_OK) {
				sendImageMessage(data.getStringExtra("imageUrl"));
			} else if (TextUtils.equals(data.getStringExtra("type"),
					"back_pressed")) {
				ensurePhotoPicker();
				if (!photoPicker.canPick()) {
					return;
				}

				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("vnd.android.cursor.dir/image");
				i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, 901);
			}
		}
		if (requestCode == 123) {
			needRefresh = true;
		}
	}

	@Override
	public void onBackPressed() {
		if (inputView == null || !inputView.hidePanel()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		final CurrentLocation current_location = LocationManager
				.getInstance().getCurrentLocation();

		Object obj = view.getTag();
		int viewTag = -1;
		if (obj != null) {
			viewTag = (Integer) obj;
		}
		switch (viewTag) {
		case 1:
			if (!checkLogin()) {
				return;
			}

			if (!DialogUtils.checkUserInfo(this, SharedPrefs.OwnUserConfig.getUserInfo())) {
				return;
			}

			// Tags 1 and 8 open route lists or request lists chosen by biz type, passing the
			// current location for type 1 and group details for type 5.
			switch (chat.getMsg_biz_type()) {
			case 1:
				RouteListLauncher.showRoutesNearby(this, current_location.getLat(),
						current_location.getLng());
				break;
			case 2:
				RouteListLauncher.showRoutesDuty(this);
				break;
			case 5:
				RouteListLauncher.showRoutesInGroup(this, this.chat.getGroup_id(), this.chat
						.getTitle(), this.chat.getGroup_type(), this.chat
						.getGroup_verified());
				break;
			case 6:
			case 10:
				RouteListLauncher.showRoutesForUser(this, this.chat.getUser_id());
				break;
			default:
				break;
			}
			break;
		case 2:
			if (!checkLogin()) {
				return;
			}
			// 发送位置
			startActivityForResult(new Intent(this, SendLocationActivity.class), 301);
			break;
		case 3:
			if (!checkLogin()) {
				return;
			}
			HaHaBaseDialog building = HaHaBaseDialog_.builder().setContent("是否发送手机号？")
					.setOkButtonText("确定").setCancelButtonText("取消").build();
			building.setOkListener(new ChatDialogConfirmListener(this, building));
			building.setCancelListener(new ChatDialogCancelListener(this, building));
			DialogUtils.showDialog(this, building, "sendPhoneDialog");
			break;
		case 4:
			if (!checkLogin()) {
				return;
			}

			if (!DialogUtils.checkUserInfo(this, SharedPrefs.OwnUserConfig.getUserInfo())) {
				return;
			}
			sendCarInfo();
			break;
		case 5: {
			if (!checkLogin()) {
				return;
			}
			photoSource = 0;
			ensurePhotoPicker();
			if (photoPicker.canPick()) {
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("vnd.android.cursor.dir/image");
				i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, 901);
			} else {
				return;
			}
		}
			break;
		case 6: {
			if (!checkLogin()) {
				return;
			}
			photoSource = 1;
			ensurePhotoPicker();
			if (photoPicker.canPick()) {
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File f = PhotoPicker.createImageFile(this,
						UUID.randomUUID().toString() + ".jpg");
				i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
				i.putExtra("return-data", true);
				startActivityForResult(i, 902);
			} else {
				return;
			}
		}
			break;
		case 7: {
			if (!checkLogin()) {
				return;
			}

			if (chat.getMsg_biz_type() == 6) {
				DirectDebitDialogs.showDirectDebit(this, chat.getUser_id());
			}
		}
			break;
		case 8:
			if (!checkLogin()) {
				return;
			}

			switch (chat.getMsg_biz_type()) {
			case 1:
				RouteListLauncher.showRequestsNearby(this, current_location.getLat(),
						current_location.getLng());
				break;
			case 2:
				RouteListLauncher.showRequestsDuty(this);
				break;
			case 5:
				RouteListLauncher.showRequestsInGroup(this, this.chat.getGroup_id(), this.chat
						.getTitle(), this.chat.getGroup_type(), this.chat
						.getGroup_verified());
				break;
			case 6:
			case 10:
				RouteListLauncher.showRequestsForUser(this, this.chat.getUser_id());
				break;
			default:
				break;
			}
			break;
		// The coupon action has no login check.
		case 9:
			grantCoupon();
			break;
		default:
			break;
		}

		view.getId();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		final int position = menuInfo.position - 1;
		final MsgV3 selectMsg = messages.get(position);

		boolean handled;
		if (item.getItemId() == 3) {
			showDeleteConfirm(position);
			handled = true;
		} else {
			if (item.getItemId() == 4) {
				showResendDialog(selectMsg);
			} else if (item.getItemId() == 1) {
				copyMessage(selectMsg);
			} else if (item.getItemId() == 2) {
				MyContactsActivity.start(this, 1001, selectMsg);
			}
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.logDebug("ChatActivity", "onCreate");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("chat")) {
				chat = (ChatV3) bundle.getParcelable("chat");
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);

		boolean isLogin = SharedPrefs.OwnUserConfig.isLoggedIn();
		if (!isLogin) {
			return;
		}

		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1;
		MsgV3 selectMsg = messages.get(position);
		if (selectMsg == null) {
			return;
		}
		int contentType = selectMsg.getContent_type();
		if (contentType == MessageTypes.TYPE_TEXT || contentType == MessageTypes.TYPE_LINK) {
			menu.add(0, 1, 1, "复制");
		}
		if ((contentType == MessageTypes.TYPE_TEXT && !isCarMessage(selectMsg
				.getMsg_content()))
				|| contentType == MessageTypes.TYPE_IMAGE
				|| contentType == 5
				|| contentType == 6
				|| contentType == 7
				|| contentType == 8
				|| contentType == 22
				|| contentType == 23
				|| contentType == 24
				|| contentType == 25
				|| contentType == 26
				|| contentType == 27) {
			menu.add(0, 2, 2, "转发");
		}

		if (chat.getMsg_biz_type() == 5
				|| chat.getMsg_biz_type() == 6
				|| chat.getMsg_biz_type() == 10) {
			// 系统消息不能删除
			if (selectMsg.getContent_type() == 11
					&& selectMsg.getSystem_type() == 0) {
				return;
			}
			menu.add(0, 3, 3, "删除");

			if (selectMsg.isError()) {
				menu.add(0, 4, 4, "重发");
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chat, menu);

		notifyItem = menu.findItem(R.id.action_notify);
		editItem = menu.findItem(R.id.action_edit);
		groupDetailItem = menu.findItem(R.id.action_group_detail);
		singleDetailItem = menu.findItem(R.id.action_single_detail);
		refreshMenuItem = menu.findItem(R.id.refresh_button);
		refreshActionItem = (RefreshActionItem) MenuItemCompat.getActionView(refreshMenuItem);
		refreshActionItem.setMenuItem(refreshMenuItem);
		refreshActionItem.setProgressIndicatorType(ProgressIndicatorType.INDETERMINATE);
		refreshActionItem.setRefreshActionListener(this);

		updateMenu();

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AudioPlayer.getInstance().release();

		if (receiversRegistered) {
			LocalBroadcastManager.getInstance(this)
					.unregisterReceiver(chatActionReceiver);
			unregisterReceiver(phoneStateReceiver);
		}

		if (inputView != null) {
			inputView.setActive(false);
		}

		BitmapCache.getInstance().clear();
		UserInfoCache.getInstance().clear();

	}

	/**
	 * Only biz type 1 chats take the event, and they mark it done so it is not handled again. A
	 * dialog is shown only when the new location has a non-empty address.
	 */
	public void onEventMainThread(PendingLocation pendingLocation) {
		if (pendingLocation == null || pendingLocation.isDone()) {
			return;
		}
		if (chat.getMsg_biz_type() == 1) {
			pendingLocation.setDone(true);
			BDLocation bdLocation = pendingLocation.getLocation();
			if (bdLocation != null) {
				String str = bdLocation.getAddrStr();
				if (!TextUtils.isEmpty(str)) {

					HaHaBaseDialog building = HaHaBaseDialog_.builder()
							.setTitle("更新位置").setContent("当前位置已更新为" + str).build();

					building
							.setOkListener(new LocationClickListener(this, bdLocation));

					DialogUtils.showDialog(this, building, "更新位置");
				}
			}
		}
	}

	@Override
	public void onEventMainThread(PendingMessage event) {
		super.onEventMainThread(event);
		ChatV3 eventChat = event.getChat();
		if (chat.equalsChat(eventChat)) {
			handler.removeMessages(1);
			updateTitle();
			event.setDone(true);
			MsgV3 msg = event.getMsg();
			handleNewMessage(msg);
		} else {
			Intent intent = new Intent(
					"action_network_show_new_notifycation");
			intent.putExtra("chat_id", eventChat.get_id());
			if (event.getMsg() != null) {
				intent.putExtra("unalarm", event.getMsg().isUnalarm());
			}
			this.sendBroadcast(intent);
		}
	}

	/**
	 * Handled events are skipped. The typing notice is accepted only in biz type 6 chats from the
	 * chat's own user; the other two keys are always consumed.
	 */
	public void onEventMainThread(PendingNotify pendingNotify) {
		if (pendingNotify.isHandled()) {
			return;
		}
		if (pendingNotify.getKey().equals("key_notify_inputing_from")) {
			if (chat.getMsg_biz_type() == 6
					&& pendingNotify.getValue().equals(String.valueOf(chat.getUser_id()))) {
				pendingNotify.setHandled(true);
				showInputing();
			}

		} else if (pendingNotify.getKey().equals("key_notify_S3000")) {
			pendingNotify.setHandled(true);
			showLongToast(pendingNotify.getValue());
		} else if (pendingNotify.getKey().equals(
				"key_notify_location_changed")) {
			pendingNotify.setHandled(true);
			updateLocationText();
		}
	}

	/**
	 * Ids arrive as a comma-separated string, for example "3,7,9". For this chat each id is loaded
	 * from the database and handled as a new message; for another chat a notification is broadcast
	 * with the count, here 3.
	 */
	public void onEventMainThread(PendingRequest pendingRequest) {

		if (pendingRequest == null || pendingRequest.isDone()) {
			return;
		}

		if ("key_object_chatid_msg_ids".equals(pendingRequest.getKey())) {
			Intent intent = (Intent) pendingRequest.getExtras().getParcelable("intent");
			ChatV3 eventChat = (ChatV3) intent.getParcelableExtra("chat");
			String _ids = intent.getStringExtra("_ids");
			if (!TextUtils.isEmpty(_ids)) {
				String[] array = _ids.split(",");

				if (chat.equalsChat(eventChat)) {
					pendingRequest.setDone(true);
					handler.removeMessages(1);
					updateTitle();
					for (String temp_id : array) {
						try {
							Integer msg_id = Integer.valueOf(temp_id);
							if (msg_id != null) {
								MsgV3 msg = MsgUtils.getMsgDao().getDao()
										.queryForId(msg_id);
								handleNewMessage(msg);
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				} else {
					Intent showNotifyIntent = new Intent(
							"action_network_show_new_notifycation");
					showNotifyIntent.putExtra("chat_id", eventChat.get_id());
					showNotifyIntent.putExtra("len", array.length);
					this.sendBroadcast(showNotifyIntent);
				}
			}

		} else if (TextUtils.equals(pendingRequest.getKey(), "key_object_changed_chat")) {
			pendingRequest.setDone(true);
			Bundle bundle = pendingRequest.getExtras();
			ChatV3 changedChat = (ChatV3) bundle.getParcelable("chat");
			boolean resetMsg = bundle.getBoolean("resetMsg", false);
			if (changedChat != null && changedChat.equalsChat(chat)) {
				ChatUtils.refreshChat(chat);
				if (chat.get_id() != null && resetMsg) {
					List<MsgV3> msgs = loadLocalMessages();
					replaceMessages(msgs);
				}
			}
		}

	}

	/**
	 * 重新打开一个chat，非第一次打开
	 * 
	 * @param intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// Switches this screen to the new chat: it clears the list, creates a fresh data provider,
		// and lets initChat set needRefresh so the onResume that follows reloads messages.
		Logger.logDebug("ChatActivity", "========onNewIntent==========");
		super.onNewIntent(intent);
		if (intent.hasExtra("chat")) {
			chat = (ChatV3) intent.getParcelableExtra("chat");

			if (chat.get_id() != null) {
				markMessageRead((MsgV3) null);
				syncChat();
			}

			messages.clear();

			msgDataProvider = new MsgDataProvider(this);

			initChat();

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handle = true;
		boolean superHandled = super.onOptionsItemSelected(item);
		int itemId = item.getItemId();
		if (itemId == R.id.action_group_detail) {
			if (chat.getMsg_biz_type() == 2) {
				ChatGroupDetailActivity.start(this, 1101);
			} else if (chat.getMsg_biz_type() == 1) {
				ChatGroupDetailActivity.start(this);
			} else {
				ChatGroupDetailActivity_.intent(this).groupId(chat.getGroup_id())
						.startForResult(1101);
			}
		} else {
			if (itemId == R.id.action_single_detail) {
				SingleChatDetailActivity_.intent(this).chat(chat)
						.startForResult(1101);
			}
			handle = superHandled;
		}
		return handle;
	}

	@Override
	protected void onPause() {
		super.onPause();

		AudioPlayer.getInstance().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ownUser = UserDao.getUserInUserInfo(this, SharedPrefs.OwnUserConfig.getId());
		updateMenu();
		if (needRefresh) {
			needRefresh = false;
			refreshMessages();
		}
		inputView.updateLoginState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	/**
	 * If the menu does not exist yet, a posted runnable retries 100 ms later.
	 */
	void hideRefreshUI() {

		if (refreshActionItem != null) {
			Log.i("test", "refreshIsFinished");
			refreshActionItem.showProgress(false);
			refreshMenuItem.setVisible(false);
		} else {
			pincheButton.postDelayed(this.refreshFinishedRunnable, 100);
		}

	}

	/**
	 * Shows progress only while the list is empty; otherwise the existing rows stay as they are.
	 */
	public void showRefreshUI() {
		if (messages.size() > 0) {

		} else {
			if (refreshActionItem != null) {
				Log.i("test", "showRefreshUI");
				refreshMenuItem.setVisible(true);
				refreshActionItem.showProgress(true);
			} else {
				pincheButton.postDelayed(this.showRefreshRunnable, 100);
			}

		}
	}

	void hideMenuItems() {
		if (notifyItem != null) {
			notifyItem.setVisible(false);
		}

		if (editItem != null) {
			editItem.setVisible(false);
		}

		if (groupDetailItem != null) {
			groupDetailItem.setVisible(false);
		}

		if (singleDetailItem != null) {
			singleDetailItem.setVisible(false);
		}

		if (refreshMenuItem != null) {
			refreshMenuItem.setVisible(false);
		}

	}

	/**
	 * The oldest loaded message anchors the request for the older page; an empty list asks with no
	 * anchor.
	 */
	void loadPreviousMessages() {
		if (messages.size() == 0) {
			showRefreshUI();
		}
		loadMoreMessages(messages != null && messages.size() > 0 ? messages.getFirst() : null, true);
	}

	/**
	 * Biz type 1 searches only after a location fix exists; biz type 2 needs both home and work
	 * locations; biz type 5 searches inside the group.
	 */
	void searchRoutes() {
		if (chat.getMsg_biz_type() == 1) {
			CurrentLocation current_location = LocationManager.getInstance()
					.getCurrentLocation();
			if (current_location.getLastUpdateTime() != 0) {
				SearchRouteLauncher.startSearchAtPoint(this,
						current_location.getLat(),
						current_location.getLng());
			}

		} else if (chat.getMsg_biz_type() == 2) {
			try {
				User userOnlyDailyGeoInfo = UserDao
						.getUserOnlyDailyGeoInfo(this);
				if (userOnlyDailyGeoInfo.homeGeo != null
						&& userOnlyDailyGeoInfo.workGeo != null) {
					SearchRouteLauncher.startSearchInRange(this,
							userOnlyDailyGeoInfo.homeGeo.lat,
							userOnlyDailyGeoInfo.homeGeo.lng,
							userOnlyDailyGeoInfo.workGeo.lat,
							userOnlyDailyGeoInfo.workGeo.lng);
				}
			} catch (RequestException e) {
				e.printStackTrace();
			}
		} else if (chat.getMsg_biz_type() == 5) {
			SearchRouteLauncher
					.startGroupSearch(this, chat.getGroup_id(), chat.getTitle());
		}
	}

	void updateNewMessageTip() {
		if (newMessageIds.size() > 0) {
			newMessageTip.setVisibility(View.VISIBLE);
			newMessageTip.setText(R.string.you_get_a_new_messgae);
		} else {
			newMessageTip.setVisibility(View.GONE);
		}
	}

	/**
	 * Only biz type 6 chats fetch the other user's base info.
	 */
	void fetchUserInfo() {

		if (chat.getMsg_biz_type() == 6){
			UserBaseInfoUtils.getUserBaseInfo(chat.getUser_id(), -1);
		}
	}

	/**
	 * Saves the chat to ChatCache each time the title is set.
	 */
	void updateTitle() {

		saveChat(this.chat);

		getSupportActionBar().setTitle(ChatUtils.getChatTitle(this.chat));
	}

	/**
	 * Reloads the chat and resets its last message from storage, used after a delete.
	 */
	void refreshChatState() {
		ChatUtils.refreshChat(chat);
		MsgV3 msgV3 = MsgUtils.getLastMsg(chat);

		ChatUtils.setLastMessage(chat, msgV3);

	}

	void resetNewMessages() {
		msgAdapter.notifyDataSetChanged();
		newMessageIds.clear();
		updateNewMessageTip();
	}

	/**
	 * Every full refresh clears the new-message ids and hides the tip, which is why
	 * handleNewMessage skips it when adding an id to the tip.
	 */
	void refreshListUI() {
		// 使ListView数据随之更新
		msgAdapter.notifyDataSetChanged();
		newMessageIds.clear();
		updateNewMessageTip();
	}
};
