/*
 * Shows a chat group's details with a refresh action in the action bar. groupMode picks the
 * request: -1 asks for the duty group, -2 for the nearby group, and any other value is passed as a
 * group id. getPageName turns the progress indicator on and queues the detail request.
 * bindGroupViews hands a loaded ChatGroup to a new ChatGroupDetailBinder, which then decides menu
 * visibility and receives activity results. Progress is set on the RefreshActionItem once the menu
 * exists, or retried through delayed runnables before that. The activity is registered in
 * ActivityStack under "task_group" from onCreate to onDestroy.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.manuelpeinado.refreshactionitem.ProgressIndicatorType;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DialogUtils;

public class ChatGroupDetailActivity extends BaseActionBarActivity implements RefreshActionItem.RefreshActionListener {

	public static void start(Context context) {
		// Mode -2 requests the nearby group and keeps default Back behavior.
		ChatGroupDetailActivity_.builder(context).groupMode(-2).start();
	}

	public static void start(Context context, int requestCode) {
		// Mode -1 requests the duty group; since the mode is not -2, Back then returns RESULT_OK
		// with a result intent.
		ChatGroupDetailActivity_.builder(context).groupMode(-1).startForResult(requestCode);
	}

	View groupHeaderLayout;

	TextView groupNumberText;

	View tempGroupNameLayout;

	View tempGroupNameArrow;

	View createTimeLayout;

	CircleNetWorkImageView groupAvatarImage;

	CircleNetWorkImageView ownerAvatarImage;

	TextView groupNameText;

	View ownerDivider;

	TextView ownerNickText;

	View nickLayout;

	TextView nickText;

	View descLayout;

	TextView descText;

	View poiLayout;

	View poiDivider;

	View poiArrow;

	TextView poiText;

	View descDivider;

	LinearLayout membersLayout;

	TextView memberCountText;

	TextView membersTitleText;

	View membersDivider;

	Button sendButton;

	View inviteLayout;

	View inviteDivider;

	TextView createTimeText;

	View nickDivider;

	View levelLayout;

	TextView levelText;

	TextView verifyStateText;

	View levelDivider;

	View noticeLayout;

	View ownerLayout;

	LinearLayout memberAvatarsContainer;

	View createTimeTopDivider;

	TextView tempGroupNameText;

	int memberAvatarSize;

	int avatarSpacing;

	private MenuItem editMenuItem;
	private MenuItem notifyMenuItem;

	/**
	 * -1 duty group, -2 nearby group, any other value a group id passed to getGroupDetail.
	 */
	int groupMode;
	int groupIdArg;
	int groupIdExtra;

	RefreshActionItem refreshActionItem;

	/**
	 * Main-thread handler for the delayed progress runnables used while the menu is not yet
	 * created.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	ChatGroup chatGroup;
	private ChatGroupDetailBinder groupRequest;

	private Runnable refreshOnRunnable = new ShowMenuWhenReadyRunnable(this);
	private Runnable refreshOffRunnable = new HideMenuWhenReadyRunnable(this);

	Response.Listener<ChatGroup> groupListener = new ChatGroupLoadSuccessListener(
			this);

	BaseRequest.ErrorCallback groupDetailListener = new ChatGroupLoadErrorListener(this);

	/**
	 * 刷新所以
	 */
	private void refreshAll() {
		// Turns progress off and then refreshes menu visibility from the current binder.
		cancelHideTimer();
		updateMenuItems();
	}

	/**
	 * 绑定页面元素
	 */
	final void bindGroupViews() {
		// Nothing is bound until a group has loaded, so groupRequest also stays null until then.
		if (chatGroup == null) {
			return;
		}

		groupAvatarImage.setErrorImageResId(R.drawable.user_default_avatar_circle);
		groupAvatarImage.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		ownerAvatarImage.setErrorImageResId(R.drawable.user_default_avatar_circle);
		ownerAvatarImage
				.setDefaultImageResId(R.drawable.user_default_avatar_circle);

		// Each bind builds a new binder that replaces the old one and holds this activity, which
		// it needs to update the detail views.
		groupRequest = ChatGroupDetailBinder.create(chatGroup);
		groupRequest.setDetailActivity(this);
		groupRequest.bindDetail();
	}

	/**
	 * 刷新群聊信息
	 */
	final void refreshGroup() {
		removeTipView();
		if (groupRequest != null) {
			// Views are hidden through the binder while the reload runs.
			groupRequest.hideAll();
		}
		getPageName();
	}

	@Override
	public void onRefreshButtonClick(RefreshActionItem refreshActionItem) {
		this.refreshGroup();
	}

	/**
	 * 邀请朋友
	 * 
	 * @param fftCheckedUserIds
	 */
	public void batchInvite(String fftCheckedUserIds) {

		// Needs a loaded chatGroup, since its group id is read here; the request is tied to this
		// activity through addRequest.
		showLoading();

		addRequest(GroupRequests.batchInvite(
				chatGroup.getGroup_id(), fftCheckedUserIds,
				new GroupInviteSuccessListener(this),
				new GroupInviteErrorListener(this)), this);
	}

	/**
	 * 添加群聊成员
	 * 
	 * @param fftCheckedUserIds
	 */
	public void inviteMembers(String fftCheckedUserIds) {

		showLoading();
		// Same precondition as batchInvite: chatGroup must be loaded.
		addRequest(GroupRequests.inviteMembers(
				chatGroup.getGroup_id(), fftCheckedUserIds,
				new GroupQuitSuccessListener(this),
				new GroupQuitErrorListener(this)), this);
	}

	void initTipView() {
		getPageName();
	}

	void getPageName() {
		// Turns progress on, then queues the detail request chosen by groupMode.
		removeTipView();
		BaseRequest<ChatGroup> request = createGroupRequest();
		addRequest(request, this);
	}

	public void cancelHideTimer() {
		if (refreshActionItem != null) {
			refreshActionItem.showProgress(false);
		} else {
			// Before the menu exists there is no action item yet, so the change is retried after
			// 100 ms; the refresh runnables receive this activity.
			handler.postDelayed(refreshOffRunnable, 100);
		}
	}

	public void removeTipView() {
		if (refreshActionItem != null) {
			refreshActionItem.showProgress(true);

		} else {
			handler.postDelayed(refreshOnRunnable, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results arriving before any group is bound are dropped, apart from the base handling
		// above.
		if (groupRequest != null) {
			groupRequest.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Any mode other than -2 returns RESULT_OK with a result intent instead of normal Back
		// behavior.
		if (groupMode != -2) {
			setResult(Activity.RESULT_OK,
					DialogUtils.buildResultIntent(this));
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushGroup("task_group", this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_group_detail, menu);
		MenuItem menuItem = menu.findItem(R.id.refresh_button);
		// The refresh_button item in the menu resource must declare a RefreshActionItem as its
		// action view, or this cast fails.
		this.refreshActionItem = (RefreshActionItem) MenuItemCompat
				.getActionView(menuItem);
		this.refreshActionItem.setMenuItem(menuItem);
		this.refreshActionItem.setProgressIndicatorType(ProgressIndicatorType.INDETERMINATE);
		this.refreshActionItem.setRefreshActionListener(this);

		notifyMenuItem = menu.findItem(R.id.action_notify);
		editMenuItem = menu.findItem(R.id.action_edit);
		// Runs once both items are found, so visibility is right even when the group loaded before
		// the menu existed.
		updateMenuItems();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().popGroup("task_group");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.action_edit) {
			// Opens the editor with action 1 and request code 6; its result comes back through
			// onActivityResult to the binder.
			EditChatGroupActivity_.builder(this).withChatGroup(this.chatGroup).withAction(1)
					.startForResult(6);
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		updateMenuItems();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateMenuItems();
	}

	BaseRequest<ChatGroup> createGroupRequest() {
		// Example: groupMode 42 calls getGroupDetail(42, …), while -1 and -2 select the duty and
		// nearby requests.
		return groupMode == -1 ? GroupRequests.getDutyGroupDetail(
				groupListener, groupDetailListener) : groupMode == -2 ? GroupRequests
				.getNearGroupDetail(groupListener, groupDetailListener)
				: GroupRequests.getGroupDetail(groupMode, groupListener,
						groupDetailListener);
	}

	/**
	 * 更新菜单项
	 */
	public void updateMenuItems() {
		// Waits for both the menu and a bound group; notifyMenuItem is found in the same menu as
		// editMenuItem, so one null check covers both. The edit item shows when the binder's
		// canQuit is true, and the notify item shows only while notifications are off.
		if (this.editMenuItem != null && groupRequest != null) {
			this.editMenuItem.setVisible(groupRequest.canQuit());

			this.notifyMenuItem.setVisible(!groupRequest.isNotifyOn());
		}
	}

}
