/*
 * Chooses, from a chat group's type and the user's role in it, a binder that fills the group
 * detail screen and the group settings screen from one ChatGroup. The create factory picks the
 * subclass, and the caller then hands in the detail or setting activity. bindDetail first hides
 * every row through hideAll and then shows only the rows that group type uses, while bindSettings
 * adjusts the settings panel. Click listeners hold the binder and reach back into its activity and
 * group. Child screens they start come back through handleActivityResult, where each subclass maps
 * its own request codes to handlers that update the shared group and redraw the affected rows.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import hirondelle.date4j.DateTime;

/**
 * setDetailActivity must be called before bindDetail or any show or hide method, and
 * setSettingActivity before bindSettings, because those methods use the activity fields directly.
 */
public abstract class ChatGroupDetailBinder {
	protected ChatGroupDetailActivity detailActivity;
	protected GroupSettingActivity settingActivity;
	/**
	 * Result handlers change this model in place (members, nick, name, pois), so later binds and
	 * listeners see the new values.
	 */
	protected ChatGroup group;

	protected ChatGroupDetailBinder(ChatGroup group) {
		this.group = group;
	}

	/**
	 * Daily goes to the duty binder and route temp to the temp binder. Normal goes to request-join
	 * when the user is a visitor and to the normal binder otherwise. Nearby goes to the nearby
	 * binder. Any other type returns null, so callers must check the result before using it.
	 */
	public static ChatGroupDetailBinder create(ChatGroup group) {
		int type = group.getGroup_type();
		int role = group.getGroup_member_type();
		if (type == ChatGroup.GROUP_TYPE_DAILY) {
			return new DutyGroupDetailBinder(group);
		} else if (type == ChatGroup.GROUP_TYPE_ROUTE_TEMP) {
			return new TempGroupDetailBinder(group);
		} else if (type == ChatGroup.GROUP_TYPE_NORMAL) {
			if (role == ChatGroup.MEMBER_VISITOR) {
				return new RequestJoinGroupDetailBinder(group);
			} else {
				return new NormalGroupDetailBinder(group);
			}
		} else if (type == ChatGroup.GROUP_TYPE_NEAR_BY) {
			return new NearbyGroupDetailBinder(group);
		} else {
			return null;
		}
	}

	/**
	 * 隐藏所有的项目
	 */
	protected void hideAll() {
		hideIntroSection();
		hideLocationSection();
		hideNumberRow();
		hideMemberRows();
		hideQrRows();
		hideLevelRow();
		hideDescRows();
		hideCreateTimeRows();
		hideNoticeRow();
		hideNameRow();
		hideSendRow();
		hideVerifyRow();
		// NormalGroupDetailBinder shows this label again only when the verify status is not 1.
		detailActivity.verifyStateText.setVisibility(View.GONE);
	}

	protected void hideIntroSection() {
		detailActivity.groupHeaderLayout.setVisibility(View.GONE);
		detailActivity.tempGroupNameLayout.setVisibility(View.GONE);
	}

	protected void hideLocationSection() {
		detailActivity.poiLayout.setVisibility(View.GONE);
		detailActivity.poiDivider.setVisibility(View.GONE);
	}

	/**
	 * Hides nickLayout, the member nick row; levelLayout is hidden by hideVerifyRow instead.
	 */
	protected void hideLevelRow() {
		detailActivity.nickLayout.setVisibility(View.GONE);
	}

	protected void hideNumberRow() {
		detailActivity.groupNumberText.setVisibility(View.GONE);
	}

	protected void hideMemberRows() {
		detailActivity.membersLayout.setVisibility(View.GONE);
		detailActivity.membersDivider.setVisibility(View.GONE);
	}

	protected void hideQrRows() {
		detailActivity.inviteLayout.setVisibility(View.GONE);
		detailActivity.inviteDivider.setVisibility(View.GONE);
	}

	protected void hideDescRows() {
		detailActivity.descLayout.setVisibility(View.GONE);
		detailActivity.descDivider.setVisibility(View.GONE);
	}

	protected void hideCreateTimeRows() {
		detailActivity.ownerLayout.setVisibility(View.GONE);
		detailActivity.ownerDivider.setVisibility(View.GONE);
	}

	/**
	 * Hides levelLayout and levelDivider, the rows that showLevelRow makes visible.
	 */
	protected void hideVerifyRow() {
		detailActivity.levelLayout.setVisibility(View.GONE);
		detailActivity.levelDivider.setVisibility(View.GONE);
	}

	/**
	 * Hides createTimeLayout, the row that showCreateTime makes visible.
	 */
	protected void hideNoticeRow() {
		detailActivity.createTimeLayout.setVisibility(View.GONE);
	}

	/**
	 * Hides noticeLayout, the row that showNoticeRow makes visible.
	 */
	protected void hideNameRow() {
		detailActivity.noticeLayout.setVisibility(View.GONE);
	}

	protected void hideSendRow() {
		detailActivity.sendButton.setVisibility(View.GONE);
	}

	/**
	 * The base version toggles pinning the group to the top and does nothing while no setting
	 * activity is set. The nearby and duty binders replace it with other toggles.
	 */
	public void onSettingsClicked() {
		if (settingActivity != null) {
			settingActivity.toggleTopGroup();
		}
	}

	/**
	 * The button is re-enabled and relabelled on every call, so a button disabled earlier, for
	 * example by the full-group check in RequestJoinGroupDetailBinder, is reset before any
	 * subclass decides again.
	 */
	protected void showSendButton(int resId) {
		detailActivity.sendButton.setVisibility(View.VISIBLE);
		detailActivity.sendButton.setEnabled(true);
		detailActivity.sendButton.setText(resId);
		detailActivity.sendButton.setOnClickListener(new HeaderRefreshClickListener(this));
	}

	public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Expects the member list under haha_extra_data and the total count under haha_extra_data2; a
	 * missing count becomes 0. Only RESULT_OK updates the group, the count text and the avatar
	 * strip; any other result leaves the screen unchanged.
	 */
	protected void onMembersResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			ArrayList<ChatGroupMember> members = data.getParcelableArrayListExtra("haha_extra_data");
			group.setMembers(members);
			group.setGroup_member_count(data.getIntExtra("haha_extra_data2", 0));
			showMemberCount();
			ViewUtils.showCircleImages(detailActivity, group.getMemberAvatarsList(), detailActivity.memberAvatarsContainer,
					detailActivity.memberAvatarSize, detailActivity.avatarSpacing,
					R.drawable.user_default_avatar_circle);
		}
	}

	public abstract void bindDetail();

	public abstract void bindSettings();

	public void setDetailActivity(ChatGroupDetailActivity activity) {
		this.detailActivity = activity;
	}

	public void setSettingActivity(GroupSettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	/**
	 * A null or empty nick shows a fixed placeholder instead of leaving the row blank.
	 */
	void setNickText(String nick) {
		if (TextUtils.isEmpty(nick)) {
			detailActivity.nickText.setText("未填写");
		} else {
			detailActivity.nickText.setText(nick);
		}
	}

	/**
	 * The base version toggles message notification for this group and does nothing without a
	 * setting activity.
	 */
	public void onSettingsRequested() {
		if (settingActivity != null) {
			settingActivity.toggleGroupNotify();
		}
	}

	/**
	 * Read from shared preferences keyed by group id; only a stored value of 1 counts as on, and
	 * any other value counts as off.
	 */
	public boolean isNotifyOn() {
		return SharedPrefs.GroupChatPrefs.getNotifyMessage(group.getGroup_id()) == 1;
	}

	public boolean isTopOn() {
		return SharedPrefs.GroupChatPrefs.getTopChat(group.getGroup_id()) == 1;
	}

	/**
	 * By default quitting is not offered; NormalGroupDetailBinder allows it for the owner.
	 */
	public boolean canQuit() {
		return false;
	}

	/**
	 * Binder for normal groups where the user has any role other than visitor: full info rows,
	 * invite, nick, level and a send-message button.
	 */
	static class NormalGroupDetailBinder extends ChatGroupDetailBinder {
		protected NormalGroupDetailBinder(ChatGroup group) {
			super(group);
		}

		/**
		 * Updates both the nick row and the model, so a later bind shows the same nick.
		 */
		private void onNickResult(int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				String nick = data.getStringExtra("haha_extra_data");
				setNickText(nick);
				group.setGroup_member_nick(nick);
			}
		}

		/**
		 * A non-empty returned text goes to batchInvite; empty or missing text does nothing.
		 */
		private void onDescResult(int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				String desc = data.getStringExtra("haha_extra_data");
				if (!TextUtils.isEmpty(desc)) {
					detailActivity.batchInvite(desc);
				}
			}
		}

		private void onDisbanded(int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				hideAll();
				detailActivity.getPageName();
				DialogUtils.showQuitTip(detailActivity);
			}
		}

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {
			// Code 5 is the member list, 11 the nick edit, 9 the invite text and 6 disbanding.
			// Screens started from this binder must use these same codes, and other codes are
			// ignored.
			switch (requestCode) {
			case 5:
				onMembersResult(resultCode, data);
				break;
			case 11:
				onNickResult(resultCode, data);
				break;
			case 9:
				onDescResult(resultCode, data);
				break;
			case 6:
				onDisbanded(resultCode, data);
				break;
			default:
				break;
			}
		}

		@Override
		public boolean canQuit() {
			// True only when the user's member type is owner.
			return group.getGroup_member_type() == ChatGroup.MEMBER_OWNER;
		}

		@Override
		public void bindDetail() {
			hideAll();
			showAvatarRow();
			showAvatar();
			showGroupName();
			showMemberCount();
			showGroupNumber();
			showPois();
			showMembersGrid();
			showVerifyButtons();
			showNickRow();
			showDescRow();
			showOwnerRow();
			showCreateTime();
			showNoticeRow();
			showLevelRow();
			showSendButton(R.string.app_send_message);

			// A verify status of 1 hides the state label; any other status shows the text from
			// getAuthenStateInfo.
			if (group.getGroup_verify_status() != 1) {
				detailActivity.verifyStateText.setVisibility(View.VISIBLE);
				detailActivity.verifyStateText.setText(group.getAuthenStateInfo());
			} else {
				detailActivity.verifyStateText.setVisibility(View.GONE);
			}

			// ActivityCompat.invalidateOptionsMenu returns false when the platform cannot
			// invalidate the menu, and in that case the activity refreshes its menu items itself.
			if (!android.support.v4.app.ActivityCompat.invalidateOptionsMenu(detailActivity)) {
				detailActivity.updateMenuItems();
			}

		}

		@Override
		public void bindSettings() {
			settingActivity.settingsPanel.setVisibility(View.VISIBLE);
			// The owner gets a red disband button and everyone else gets a delete-and-quit button,
			// each with its own listener.
			if (group.isGroupOwner()) {
				settingActivity.quitButton.setBackgroundResource(R.drawable.rectf_red_small);
				settingActivity.quitButton.setText("解散该群");
				settingActivity.quitButton.setOnClickListener(new BottomWClickListener(this));
			} else {
				settingActivity.quitButton.setText("删除并退出");
				settingActivity.quitButton.setOnClickListener(new BottomUClickListener(this));
			}

			// memberOnlyItem is hidden for the owner and shown for every other role.
			if (group.getGroup_member_type() == ChatGroup.MEMBER_OWNER) {
				settingActivity.memberOnlyItem.setVisibility(View.GONE);
			} else {
				settingActivity.memberOnlyItem.setVisibility(View.VISIBLE);
			}

		}

		@Override
		protected void onMembersClicked() {
			ChatUtils.openGroupChat(detailActivity, group);
		}
	}

	/**
	 * Binder for normal groups where the user is only a visitor. It shows public info rows and a
	 * join-request button in place of chat, invite and nick rows.
	 */
	static class RequestJoinGroupDetailBinder extends ChatGroupDetailBinder {
		protected RequestJoinGroupDetailBinder(ChatGroup group) {
			super(group);
		}

		@Override
		protected void showSendButton(int resId) {
			super.showSendButton(resId);
			// When the member list size equals the maximum, for example 50 of 50, the button shows
			// a full-group label and is disabled. This requires getMembers() to be non-null.
			if (group.getMembers().size() == group.getGroup_max_member()) {
				detailActivity.sendButton.setText("群成员已满");
				detailActivity.sendButton.setEnabled(false);
			}
		}

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {
			// Only RESULT_OK is acted on. Code 2 is the login screen started by onMembersClicked,
			// and after it returns every row is hidden.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 2:
					hideAll();
					detailActivity.getPageName();
					break;

				default:
					break;
				}
			}
		}

		@Override
		public void bindDetail() {
			hideAll();
			showAvatarRow();
			showAvatar();
			showGroupName();
			showMemberCount();
			showGroupNumber();
			showPois();
			showDescRow();
			showOwnerRow();
			showCreateTime();
			showLevelRow();
			showSendButton(R.string.chat_group_request_join);
		}

		/**
		 * Visitors get no changes to the settings screen.
		 */
		@Override
		public void bindSettings() {

		}

		@Override
		protected void onMembersClicked() {
			// A stored user id of 0 or less means nobody is logged in, so login starts with code
			// 2. Otherwise the join-request screen opens with code 3, which handleActivityResult
			// does not handle.
			if (!hasMembers()) {
				LoginActivity_.builder(detailActivity).startForResult(2);
			} else {
				RequestJoinGroupActivity_.builder(detailActivity).groupId(group.getGroup_id()).startForResult(3);
			}
		}

	}

	/**
	 * Binder for route temp groups: a name row and an owner-plus-passengers avatar grid take the
	 * place of the normal avatar header.
	 */
	static class TempGroupDetailBinder extends ChatGroupDetailBinder {
		protected TempGroupDetailBinder(ChatGroup group) {
			super(group);
		}

		/**
		 * Places the avatar at row index / column and column index % column; for example, index 5
		 * with 4 columns goes to row 1, column 1. Only the first row gets a top margin, so later
		 * rows are separated by the bottom margin alone. Returns the view so the caller can attach
		 * a listener.
		 */
		private View addAvatarView(int column, int size, int padding, int index,
				int defResId, String url, GridLayout gridLayout, ImageLoader imageLoader) {
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(
					GridLayout.spec(index / column),
					GridLayout.spec(index % column));
			if (index / column == 0) {
				params.setMargins(0, padding, padding, padding);
			} else {
				params.setMargins(0, 0, padding, padding);
			}
			params.width = size;
			params.height = size;
			CircleNetWorkImageView avatar = new CircleNetWorkImageView(detailActivity);
			avatar.setDefaultImageResId(defResId);
			avatar.setImageUrl(url, imageLoader);
			gridLayout.addView(avatar, params);
			return avatar;
		}

		/**
		 * Returns the first member whose type is owner, or null when no member is owner.
		 */
		private ChatGroupMember findOwner(ArrayList<ChatGroupMember> members) {
			for (ChatGroupMember m : members) {
				if (m.getGroup_member_type() == ChatGroup.MEMBER_OWNER) {
					return m;
				}
			}
			return null;
		}

		/**
		 * A non-empty returned text goes to inviteMembers; empty or missing text does nothing.
		 */
		private void onDescResult(int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				String desc = data.getStringExtra("haha_extra_data");
				if (!TextUtils.isEmpty(desc)) {
					detailActivity.inviteMembers(desc);
				}
			}
		}

		/**
		 * Stores the returned name in both the model and the name row.
		 */
		private void onNameResult(int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				String name = data.getStringExtra("haha_extra_data");
				group.setGroup_name(name);
				detailActivity.tempGroupNameText.setText(name);
			}
		}

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {
			// Code 5 is the member list, 10 the invite text and 7 the rename started by
			// UpdateGroupNameClickListener. For code 5 the base handler only refreshes the generic
			// strip, so the custom grid is rebuilt here on success.
			switch (requestCode) {
			case 5:
				onMembersResult(resultCode, data);
				if (resultCode == Activity.RESULT_OK) {
					showMembersGrid();
				}
				break;
			case 10:
				onDescResult(resultCode, data);
				break;
			case 7:
				onNameResult(resultCode, data);
				break;
			default:
				break;
			}
		}

		@Override
		public void bindDetail() {
			// Uses the name row and the custom member grid instead of the avatar header, number,
			// POI and level rows.
			hideAll();
			showOwnerNameRow();
			showMembersGrid();
			showCreateTime();
			showNoticeRow();
			showSendButton(R.string.app_send_message);
		}

		@Override
		public void bindSettings() {
			settingActivity.settingsPanel.setVisibility(View.VISIBLE);
			settingActivity.quitButton.setVisibility(View.VISIBLE);
			settingActivity.quitButton.setText("退出线路群聊");
			// The quit button is shown to every member, whatever their role.
			settingActivity.quitButton.setOnClickListener(new MembersUClickListener(this));
		}

		@Override
		protected void showMembersGrid() {
			detailActivity.membersLayout.setVisibility(View.VISIBLE);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.membersLayout.getLayoutParams();
			params.topMargin = detailActivity.avatarSpacing * 2;
			detailActivity.membersLayout.setLayoutParams(params);
			detailActivity.membersLayout.setPadding(0, 0, 0, 0);
			detailActivity.membersLayout.removeAllViews();
			LayoutInflater inflater = detailActivity.getLayoutInflater();
			View view = inflater.inflate(R.layout.layout_temp_group_members, detailActivity.membersLayout, false);
			View driverBlock = view.findViewById(R.id.driverBlock);
			View dividerLine = view.findViewById(R.id.dividerLine);
			ArrayList<ChatGroupMember> members = group.getMembers();
			ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
			DisplayMetrics dm = detailActivity.getResources().getDisplayMetrics();
			// The width for four avatars is the screen width minus 92dp and four spacings, divided
			// by 4. For example, at 1080px and density 3 with a spacing of 10: 1080 - 276 = 804,
			// minus 40 is 764, and 764 / 4 = 191px. The int division already truncates the result.
			float reserved = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					92, dm);
			int availableWidth = (int) (dm.widthPixels - reserved);
			int padding = detailActivity.avatarSpacing;
			availableWidth -= 4 * padding;
			int itemSize = (int) Math.floor(availableWidth / 4);
			ChatGroupMember owner = findOwner(members);
			// Without an owner, the driver block and its divider are hidden. Otherwise the owner's
			// avatar gets the passenger size and opens that member when tapped.
			if (owner == null) {
				driverBlock.setVisibility(View.GONE);
				dividerLine.setVisibility(View.GONE);
			} else {
				CircleNetWorkImageView driverAvatar = (CircleNetWorkImageView) view.findViewById(R.id.groupOwnerAvatar);
				driverAvatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
				ViewGroup.MarginLayoutParams driverlaylp = (ViewGroup.MarginLayoutParams) driverAvatar.getLayoutParams();
				driverlaylp.width = itemSize;
				driverlaylp.height = itemSize;
				driverlaylp.setMargins(0, padding, 0, padding);
				driverAvatar.setLayoutParams(driverlaylp);
				driverAvatar.setImageUrl(owner.getUser_avatar(), imageLoader);
				driverAvatar.setOnClickListener(new MemberAvatarClickListener(this, owner));
			}

			GridLayout passengerGridLayout = (GridLayout) view.findViewById(R.id.passengerContainers);
			passengerGridLayout.setColumnCount(4);
			// Works on a copy, so removing the owner leaves the group's own member list untouched.
			ArrayList<ChatGroupMember> passengers = Lists.newArrayList();
			passengers.addAll(members);
			if (owner != null) {
				passengers.remove(owner);
			}
			int count = passengers.size();
			for (int i = 0; i < count; i++) {
				final ChatGroupMember m = passengers.get(i);
				View itemView = addAvatarView(4, itemSize, padding, i, R.drawable.user_default_avatar_circle, m.getUser_avatar(), passengerGridLayout, imageLoader);
				itemView.setOnClickListener(new MemberNameClickListener(this, m));
			}
			// The add button appears only while the group, owner included, has fewer than 10
			// members. It takes the next free cell after the last passenger, for example cell 3
			// (row 0, column 3) when there are 3 passengers.
			if (members.size() < 10) {
				View addView = addAvatarView(4, itemSize, padding, passengers.size(), android.R.drawable.ic_menu_add, null, passengerGridLayout, imageLoader);
				addView.setOnClickListener(new AddMembersClickListener(this));
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			detailActivity.membersLayout.addView(view, lp);
		}

		@Override
		protected void showCreateTime() {
			// After the base row is shown, adds a top gap of twice the avatar spacing and shows
			// the divider above the row.
			super.showCreateTime();
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.createTimeLayout.getLayoutParams();
			params.topMargin = detailActivity.avatarSpacing * 2;
			detailActivity.createTimeLayout.setLayoutParams(params);
			detailActivity.createTimeTopDivider.setVisibility(View.VISIBLE);
		}

		@Override
		protected void showNoticeRow() {
			// The notice row sits directly under the previous row here, with no top margin.
			super.showNoticeRow();
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.noticeLayout.getLayoutParams();
			params.topMargin = 0;
			detailActivity.noticeLayout.setLayoutParams(params);
		}

		@Override
		protected void onMembersClicked() {
			ChatUtils.openGroupChat(detailActivity, group);
		}
	}

	/**
	 * Binder for the nearby group. Its toggles and on/off states use user-wide preferences rather
	 * than per-group keys, and its settings hide the quit and group-only items.
	 */
	static class NearbyGroupDetailBinder extends ChatGroupDetailBinder {
		protected NearbyGroupDetailBinder(ChatGroup group) {
			super(group);
		}

		@Override
		public void onSettingsClicked() {
			// Toggles blocking of the nearby group instead of pinning it to the top.
			settingActivity.toggleBlockGroup();
		}

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {

		}

		@Override
		public void onSettingsRequested() {
			// Toggles muting instead of the per-group notification setting.
			settingActivity.toggleGroupMute();
		}

		@Override
		public boolean isNotifyOn() {
			// Only a stored value of 1 counts as on; the group id is not used.
			return SharedPrefs.OwnUserConfig.getNearbyNotice() == 1;
		}

		@Override
		public boolean isTopOn() {
			return SharedPrefs.OwnUserConfig.getNearGroupTop() == 1;
		}

		@Override
		public void bindDetail() {
			hideAll();
			showAvatarRow();
			showAvatar();
			showGroupName();
			showMemberCount();
			// The number row is hidden here even though hideAll already hid it.
			hideNumberRow();
			showMembersGrid();
			showSendButton(R.string.app_send_message);

			// The notice row is shown only when a user is logged in.
			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				showNoticeRow();
			}
		}

		@Override
		public void bindSettings() {
			settingActivity.quitButton.setVisibility(View.GONE);
			settingActivity.memberOnlyItem.setVisibility(View.GONE);
			settingActivity.groupOnlyItem.setVisibility(View.GONE);
		}

		@Override
		protected void showAvatar() {
			// Sets only the default image: no URL is loaded and no viewer click is attached.
			detailActivity.groupAvatarImage.setDefaultImageResId(R.drawable.msg_near);
		}

		@Override
		protected void showMembersGrid() {
			// Adds a top gap and replaces the base GroupMembersClickListener with the nearby
			// member-count listener.
			super.showMembersGrid();
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.membersLayout.getLayoutParams();
			params.topMargin = detailActivity.avatarSpacing * 2;
			detailActivity.membersLayout.setLayoutParams(params);
			detailActivity.membersLayout.setOnClickListener(new VirtualMembersCountClickListener(this));
		}

		@Override
		protected void showNoticeRow() {
			super.showNoticeRow();
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.noticeLayout.getLayoutParams();
			params.topMargin = 0;
			detailActivity.noticeLayout.setLayoutParams(params);
		}

		@Override
		protected void onMembersClicked() {
			// Opens chat by type 1; the duty binder uses type 2.
			ChatUtils.openChatByType(detailActivity, 1);
		}

	}

	/**
	 * Binder for the daily duty group. It uses user-wide preferences like the nearby binder, and
	 * its POI row can be edited.
	 */
	static class DutyGroupDetailBinder extends ChatGroupDetailBinder {

		protected DutyGroupDetailBinder(ChatGroup group) {
			super(group);
		}

		@Override
		public void onSettingsClicked() {
			settingActivity.toggleShowMessageNum();
		}

		@Override
		public void handleActivityResult(int requestCode, int resultCode, Intent data) {
			// Code 8 returns a start and a destination Geo. The POI list is replaced by exactly
			// those two, in that order, and redrawn, so the row shows the start title and the
			// destination title joined by a comma. This requires getPois() to be non-null.
			if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
				Geo start = (Geo) data.getSerializableExtra("start_poi_extra");
				Geo dest = (Geo) data.getSerializableExtra("end_poi_extra");
				group.getPois().clear();
				group.getPois().add(start);
				group.getPois().add(dest);
				showPois();
			}
		}

		@Override
		public void onSettingsRequested() {
			settingActivity.toggleGroupBlock();
		}

		@Override
		public boolean isNotifyOn() {
			return SharedPrefs.OwnUserConfig.getDutyNotice() == 1;
		}

		@Override
		public boolean isTopOn() {
			return SharedPrefs.OwnUserConfig.getDailyGroupTop() == 1;
		}

		@Override
		public void bindDetail() {
			hideAll();
			showAvatarRow();
			showAvatar();
			showGroupName();
			showMemberCount();
			showPois();
			showMembersGrid();
			showNoticeRow();
			showSendButton(R.string.app_send_message);
		}

		@Override
		public void bindSettings() {
			settingActivity.quitButton.setVisibility(View.GONE);
			settingActivity.memberOnlyItem.setVisibility(View.GONE);
			settingActivity.groupOnlyItem.setVisibility(View.GONE);
		}

		@Override
		protected void showAvatar() {
			detailActivity.groupAvatarImage.setDefaultImageResId(R.drawable.msg_duty);
		}

		@Override
		protected void showPois() {
			super.showPois();
			// Unlike the base, which hides the arrow, this shows it and makes the row clickable
			// through SetDailyPoiClickListener.
			detailActivity.poiArrow.setVisibility(View.VISIBLE);
			detailActivity.poiLayout.setOnClickListener(new SetDailyPoiClickListener(this));
		}

		@Override
		protected void showMembersGrid() {
			super.showMembersGrid();
			// Replaces the GroupMembersClickListener that the base just set.
			detailActivity.membersLayout.setOnClickListener(new VirtualMembersClickListener(this));
		}

		@Override
		protected void showNoticeRow() {
			super.showNoticeRow();
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.noticeLayout.getLayoutParams();
			params.topMargin = 0;
			detailActivity.noticeLayout.setLayoutParams(params);
		}

		@Override
		protected void onMembersClicked() {
			ChatUtils.openChatByType(detailActivity, 2);
		}

	}

	/**
	 * True only when the stored own user id is positive, that is, someone is logged in; the
	 * group's members are not looked at.
	 */
	protected boolean hasMembers() {
		return getCurrentUserId() > 0;
	}

	protected int getCurrentUserId() {
		return SharedPrefs.OwnUserConfig.getId();
	}

	protected void showAvatarRow() {
		detailActivity.groupHeaderLayout.setVisibility(View.VISIBLE);
		detailActivity.tempGroupNameLayout.setVisibility(View.GONE);
	}

	protected void showOwnerNameRow() {
		detailActivity.groupHeaderLayout.setVisibility(View.GONE);
		detailActivity.tempGroupNameLayout.setVisibility(View.VISIBLE);
		detailActivity.tempGroupNameText.setText(group.getGroup_name());
		// Only the owner gets the arrow and the rename handler. For other members the arrow is
		// INVISIBLE, so the row keeps its layout, and any earlier listener is cleared.
		if (group.isGroupOwner()) {
			detailActivity.tempGroupNameArrow.setVisibility(View.VISIBLE);
			detailActivity.tempGroupNameLayout.setOnClickListener(new UpdateGroupNameClickListener(this));
		} else {
			detailActivity.tempGroupNameArrow.setVisibility(View.INVISIBLE);
			detailActivity.tempGroupNameLayout.setOnClickListener(null);
		}
	}

	protected void showAvatar() {
		ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
		// With no avatar URL, a null URL is loaded so the view shows its default image, and no
		// viewer click is attached.
		if (StringUtils.isNotEmpty(group.getGroup_avatar())) {
			detailActivity.groupAvatarImage.setImageUrl(group.getGroup_avatar(), imageLoader);
			detailActivity.groupAvatarImage.setOnClickListener(new GroupAvatarClickListener(this));
		} else {
			detailActivity.groupAvatarImage.setImageUrl(null, imageLoader);
		}
	}

	protected void showGroupName() {
		detailActivity.groupNameText.setText(group.getGroup_name());
		Drawable drawable = null;
		// setCompoundDrawables draws the drawable with the bounds it already has, so they are set
		// to its minimum size first. A null drawable removes any earlier badge.
		if (group.isVerified()) {
			drawable = detailActivity.getResources().getDrawable(R.drawable.group_verified);
			drawable.setBounds(0, 0,
					drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		detailActivity.groupNameText.setCompoundDrawables(null, null, drawable, null);
	}

	protected void showMemberCount() {
		detailActivity.memberCountText.setVisibility(View.VISIBLE);
		// For example, 12 members shows as [12人].
		detailActivity.memberCountText.setText("[" + group.getGroup_member_count() + "人" + "]");
	}

	protected void showGroupNumber() {
		detailActivity.groupNumberText.setVisibility(View.VISIBLE);
		detailActivity.groupNumberText.setText("群号：" + group.getGroup_num());
	}

	protected void showPois() {
		detailActivity.poiLayout.setVisibility(View.VISIBLE);
		detailActivity.poiDivider.setVisibility(View.VISIBLE);
		detailActivity.poiArrow.setVisibility(View.GONE);

		List<Geo> pois = group.getPois();
		// Titles are joined with commas, for example "A,B" for two POIs. A null or empty list
		// leaves the text as it was.
		if (pois != null && !pois.isEmpty()) {
			String[] poiNames = new String[pois.size()];
			for (int i = 0; i < poiNames.length; i++) {
				poiNames[i] = pois.get(i).getTitle();
			}
			detailActivity.poiText.setText(Joiner.on(",").join(poiNames));
		}
	}

	protected void showVerifyButtons() {
		// Statuses 1 and 3 show the invite row directly under the members row with no margins. Any
		// other status hides the invite row and the members divider and puts a gap of twice the
		// avatar spacing below the members row.
		if (group.getGroup_verify_status() == 1 || group.getGroup_verify_status() == 3) {
			detailActivity.inviteLayout.setVisibility(View.VISIBLE);
			detailActivity.inviteDivider.setVisibility(View.VISIBLE);
			detailActivity.inviteLayout.setOnClickListener(new InviteMemberClickListener(this));
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.membersLayout.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			detailActivity.membersLayout.setLayoutParams(params);
			detailActivity.membersDivider.setVisibility(View.VISIBLE);
		} else {
			detailActivity.inviteLayout.setVisibility(View.GONE);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailActivity.membersLayout.getLayoutParams();
			params.setMargins(0, 0, 0, detailActivity.avatarSpacing * 2);
			detailActivity.membersLayout.setLayoutParams(params);
			detailActivity.membersDivider.setVisibility(View.GONE);
		}
	}

	protected void showNickRow() {
		detailActivity.nickLayout.setVisibility(View.VISIBLE);
		detailActivity.nickDivider.setVisibility(View.VISIBLE);
		setNickText(group.getGroup_member_nick());
		detailActivity.nickLayout.setOnClickListener(new EditNickNameClickListener(this));
	}

	public String getInviteText() {
		// Fills the invite template with the group name and number, then appends the share URL
		// followed by the group id.
		String desc = detailActivity.getString(R.string.template_invite_group_member,
				group.getGroup_name(), String.valueOf(group.getGroup_num()));
		return desc + AppConfig.SHARE_GROUP_DETAIL_URL + group.getGroup_id();
	}

	protected void showDescRow() {
		detailActivity.descLayout.setVisibility(View.VISIBLE);
		detailActivity.descDivider.setVisibility(View.VISIBLE);
		detailActivity.descText.setText(group.getGroup_desc());
	}

	protected void showOwnerRow() {
		detailActivity.ownerLayout.setVisibility(View.VISIBLE);
		detailActivity.ownerDivider.setVisibility(View.VISIBLE);
		ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
		ArrayList<ChatGroupMember> members = group.getMembers();
		// With no members the row stays visible, but its avatar, nick and click handler are not
		// filled.
		if (members == null || members.isEmpty()) {
			return;
		}
		// Uses the first owner found; with no owner the row is left unfilled. The owner's user id
		// is stored as the row's tag, next to UserInfoClickListener.
		for (ChatGroupMember member : members) {
			if (member.getGroup_member_type() == ChatGroup.MEMBER_OWNER) {
				if (StringUtils.isNotEmpty(member.getUser_avatar())) {
					detailActivity.ownerAvatarImage.setImageUrl(member.getUser_avatar(), imageLoader);
				} else {
					detailActivity.ownerAvatarImage.setImageUrl(null, imageLoader);
				}
				detailActivity.ownerNickText.setText(member.getUser_nick());
				detailActivity.ownerLayout.setTag(member.getUser_id());
				detailActivity.ownerLayout.setOnClickListener(new UserInfoClickListener(this));
				break;
			}
		}
	}

	protected void showMembersGrid() {
		detailActivity.membersLayout.setVisibility(View.VISIBLE);
		detailActivity.membersDivider.setVisibility(View.VISIBLE);
		detailActivity.membersTitleText.setText("群成员");
		detailActivity.memberAvatarsContainer.removeAllViews();
		// The check uses the count field, not the list. A count of 0 makes the container INVISIBLE
		// so it keeps its height; otherwise the avatars are drawn later by
		// GroupDetailAvatarsPreDrawListener.
		if (group.getGroup_member_count() == 0) {
			detailActivity.memberAvatarsContainer.setVisibility(View.INVISIBLE);
		} else {
			detailActivity.memberAvatarsContainer.setVisibility(View.VISIBLE);
			detailActivity.memberAvatarsContainer.getViewTreeObserver().addOnPreDrawListener(new GroupDetailAvatarsPreDrawListener(this));
		}
		detailActivity.membersLayout.setOnClickListener(new GroupMembersClickListener(this));
	}

	protected void showCreateTime() {
		detailActivity.createTimeLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(group.getGroup_create_time())) {
			// Parsed with date4j and shown as year-month-day only. An empty time leaves the
			// previous text in place.
			String dateStr = new DateTime(group.getGroup_create_time()).format("YYYY-MM-DD");
			detailActivity.createTimeText.setText(dateStr);
		}
	}

	protected void showNoticeRow() {
		detailActivity.noticeLayout.setVisibility(View.VISIBLE);
		detailActivity.noticeLayout.setOnClickListener(new GroupSettingClickListener(this));
	}

	/**
	 * Target of the members row click; each binder opens a different screen.
	 */
	protected abstract void onMembersClicked();

	protected void showLevelRow() {
		detailActivity.levelLayout.setVisibility(View.VISIBLE);
		detailActivity.levelDivider.setVisibility(View.VISIBLE);
		// For example, level 3 shows as LV 3.
		detailActivity.levelText.setText("LV " + group.getGroup_level());
		detailActivity.levelLayout.setOnClickListener(new GroupLevelClickListener(this));
	}
}
