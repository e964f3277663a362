/*
 * Settings screen for a single chat. It shows the avatar and title and lets the user pin the chat,
 * switch message notification, clear history and open the user's profile. State comes from the
 * chat object and from SharedPrefs entries keyed by the chat's user id. msg_biz_type picks the
 * variants: 9 (system notices) uses the global system-notice preference and hides the pin block, 9
 * and 10 get fixed default avatars and no arrow, and only 6 opens user info. Each change is stored
 * and then announced as a broadcast. Pressing back returns the possibly modified chat to the
 * caller.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;

import java.sql.SQLException;

public class SingleChatDetailActivity extends BaseActionBarActivity {

	ChatV3 chat;

	CircleNetWorkImageView userAvatar;
	private MenuItem notifyMenuItem;
	View clearHistoryView;

	TextView userName;

	CheckBox showMessageNumCheckBox;

	CheckBox topGroupCheckBox;

	LinearLayout topGroupBlock;

	TextView clearText;

	private void updateTitle() {
		userName.setText(ChatUtils.getChatTitle(chat));
	}

	private void updateNotifyMenu() {
		if (notifyMenuItem != null) {
			// The notify menu item is visible only while this user's notify preference is 0.
			notifyMenuItem.setVisible(SharedPrefs.UserChatPrefs
					.getNotifyMessage(chat.getUser_id()) == 0);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_group_setting, menu);
		notifyMenuItem = menu.findItem(R.id.action_notify);
		// Also called from onResume, and the null check covers the case where the menu has not
		// been created yet.
		updateNotifyMenu();

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateNotifyMenu();
	}

	/**
	 * The data and the result code are ignored. Only the title is re-read from chat.
	 */
	void refreshOnResult(Intent data, int code) {
		updateTitle();
	}

	void initTipView() {

		// Default avatar: 10 gives the robot image, 9 the system image, and anything else the
		// round user placeholder.
		if (chat.getMsg_biz_type() == 10) {
			userAvatar.setDefaultImageResId(R.drawable.msg_haha_robot);
		} else if (chat.getMsg_biz_type() == 9) {
			userAvatar.setDefaultImageResId(R.drawable.msg_system);
		} else {
			userAvatar
					.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		}
		// An empty or missing avatar URL is passed as null instead of being used as a URL.
		if (StringUtils.isNotEmpty(chat.getAvatar())) {
			userAvatar.setImageUrl(chat.getAvatar(), HahaApplication.getInstance()
					.getImageLoader());
		} else {
			userAvatar
					.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
		}

		updateTitle();

		if (chat.getMsg_biz_type() != 10
				&& chat.getMsg_biz_type() != 9) {
			Drawable arrowDraw = getResources().getDrawable(
					R.drawable.user_center_item_arrow);
			// Bounds are set explicitly because setCompoundDrawables draws using the drawable's
			// own bounds. Without them the arrow would have no size.
			arrowDraw.setBounds(0, 0, arrowDraw.getMinimumWidth(),
					arrowDraw.getMinimumHeight());
			userName.setCompoundDrawables(null, null, arrowDraw, null);
		} else {
			userName.setCompoundDrawables(null, null, null, null);

		}

		// The pin checkbox is checked only when the stored top-chat value for this user is exactly
		// 1.
		topGroupCheckBox.setChecked(SharedPrefs.UserChatPrefs.getTopChat(chat
				.getUser_id()) == 1);

		if (chat.getMsg_biz_type() == 9) {
			topGroupBlock.setVisibility(View.GONE);
			clearText.setText(R.string.system_setting_clear_btn_text);
		} else {
			clearText.setText(R.string.group_setting_clear_history);
			topGroupBlock.setVisibility(View.VISIBLE);
		}

		// System chats read the global notice setting, while other chats read the per-user notify
		// value. Either way, only 1 counts as checked.
		if (chat.getMsg_biz_type() == 9) {
			showMessageNumCheckBox
					.setChecked(SharedPrefs.OwnUserConfig.getSystemMessageNotice() == 1);
		} else {
			showMessageNumCheckBox
					.setChecked(SharedPrefs.UserChatPrefs
							.getNotifyMessage(chat.getUser_id()) == 1);

		}

	}

	void openUserInfo() {
		if (chat.getMsg_biz_type() == 6) {
			UserInfoActivity_.createBuilder(this).userId(chat.getUser_id()).startForResult(1);
		}
	}

	void showClearConfirm() {
		HaHaBaseDialog clearGroupDialog = HaHaBaseDialog_.builder().setTitle("确认清空")
				.build();

		clearGroupDialog.setOkListener(new ClearConfirmListener(this));
		DialogUtils.showDialog(this, clearGroupDialog,
				getResources().getString(R.string.clear_msg));
	}

	void deleteHistory() {

		// A chat with no database id is left alone, with no deletion, toast or broadcast.
		if (chat.get_id() != null) {

			DatabaseHelper dh = OpenHelperManager.getHelper(this,
					DatabaseHelper.class);
			MsgDao dao = new MsgDao(dh);
			// The latest message is fetched before deleting, so its msg_id can still go into the
			// broadcast. If the chat has no messages, nothing is deleted and nothing is announced.
			MsgV3 msg = dao.findLatestByChat(chat.get_id());
			if (msg != null) {
				dao.deleteByChat(chat.get_id());
				int latestId = msg.getMsg_id();
				ChatUtils.clearChat(chat);
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent("action_network_delete_message");
				Bundle bundle = new Bundle();
				// The broadcast type is "clear_notice" for system chats (9) and "clear" otherwise.
				// groupId is added only for type 5.
				if (chat.getMsg_biz_type() == 9) {
					bundle.putString("type", "clear_notice");
				} else {
					bundle.putString("type", "clear");
				}
				bundle.putInt("msgId", latestId);
				if (chat.getMsg_biz_type() == 5) {
					bundle.putInt("groupId", chat.getGroup_id());
				}
				intent.putExtras(bundle);
				broadcastIntent(intent);
			}

		}
	}

	void onTopGroupChanged(CompoundButton compoundButton, boolean isChecked) {

		applyTop(isChecked);
	}

	void onShowNumChanged(CompoundButton compoundButton, boolean isChecked) {
		applyNoMessage(isChecked);
	}

	void broadcastIntent(Intent intent) {

		sendBroadcast(intent);

		// 这个就是没有消息通知 menu 的更新；
		if ("action_network_no_message".equals(intent.getAction())) {
			updateNotifyMenu();
		}
	}

	void applyNoMessage(boolean isChecked) {
		// Checked stores 1 and unchecked stores 0, in the global system-notice setting for type 9
		// or the per-user notify setting otherwise. The broadcast carries the receiver id and the
		// same 0/1 value as isInform.
		if (isChecked) {

			// 系统消息
			if (chat.getMsg_biz_type() == 9) {
				SharedPrefs.OwnUserConfig.setSystemMessageNotice(1);
			} else {
				SharedPrefs.UserChatPrefs.setNotifyMessage(chat.getUser_id(),
						1);
			}

		} else {

			// 系统消息
			if (chat.getMsg_biz_type() == 9) {
				SharedPrefs.OwnUserConfig.setSystemMessageNotice(0);
			} else {
				SharedPrefs.UserChatPrefs.setNotifyMessage(chat.getUser_id(),
						0);
			}
		}

		Intent intent = new Intent("action_network_no_message");
		Bundle bundle = new Bundle();
		bundle.putInt("receiverId", chat.getUser_id());
		bundle.putInt("isInform", isChecked ? 1 : 0);
		intent.putExtras(bundle);
		broadcastIntent(intent);
	}

	void applyTop(boolean isTop) {
		// Unpinning resets sort_id and sort_time to 0. Pinning sets sort_id 3 and the current
		// time, so pinning at time T stores (3, T).
		if (!isTop) {
			chat.setSort_id(0);
			chat.setSort_time(0L);
		} else {
			chat.setSort_id(3);
			chat.setSort_time(System.currentTimeMillis());
		}

		// The preference is written only if the database update succeeds. On SQLException the
		// preference is left unchanged, but the broadcast below still carries the modified chat.
		try {
			ChatDao.getInstance().updateSortOrder(chat);
			SharedPrefs.UserChatPrefs.setTopChat(chat.getUser_id(), isTop ? 1
					: 0);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent("action_network_set_chattop");
		Bundle bundle = new Bundle();
		bundle.putParcelable("chat", chat);
		intent.putExtras(bundle);
		broadcastIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// The caller always gets RESULT_OK with the current chat under "chat", whatever was
		// changed.
		Intent intent = DialogUtils.buildResultIntent(this);
		intent.putExtra("chat", chat);
		setResult(RESULT_OK, intent);
		finish();
	}

}
