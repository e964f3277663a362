/*
 * Base chat row view: it picks one of four layouts from a message's content type and direction,
 * inflates that layout and binds sender, time and status to it. The constructor records the
 * message id, the status, and whether biz type 6 shows a receive flag. Subclasses then call
 * setContentType, which sets viewType and the ViewStub id. onFinishInflate inflates the shared
 * item layout, inflates that stub and runs initViews, which looks up only the widgets the chosen
 * layout has. bindMessage resolves the sender through the user info cache and decides whether to
 * show the date line; subclasses follow it with setAvatar, setVerifyDriver and setGroupMemberInfo,
 * which read the userInfo it leaves behind.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.media.UserInfoCache;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.ui.audio.AudioPlayingIcon;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.UserBaseInfoUtils;

import java.util.Date;

public class BaseMessageView extends LinearLayout {
	protected CircleNetWorkImageView avatarView;
	protected ImageView driverVerifyIcon;
	protected TextView tagText;
	protected LinearLayout contentLayout;
	protected TextView contentView;
	protected DateLine dateLine;
	protected View loadingView;
	protected View errorView;
	protected View redTagView;

	protected TextView middleContentView;
	protected ImageView middleActionFlagView;
	protected TextView middleActionTextView;
	protected View middleArrowView;

	/**
	 * Value last passed to setContentType; 13 to 16 select the middle layout and 11 selects the
	 * notification layout.
	 */
	protected int contentType;
	protected int msgId;
	// 0: left, 1: right, 2: middle, 3: notification
	protected int viewType = 0;
	/**
	 * Send status captured from the message in the constructor and only logged here.
	 */
	protected int msgStatus = -1;
	/**
	 * True only for biz type 6 messages; read through getIsShowReceive.
	 */
	protected boolean isShowReceive = false; 
	Context context;
	protected ImageView sendStateView;
	protected ImageView checkStateView;
	protected MessageClickListener clickListener;
	protected MsgV3 msg;
	/**
	 * ViewStub id chosen by setContentType, which must run before onFinishInflate looks the stub
	 * up.
	 */
	int stubId = 0;

	protected GroupMemberView groupMemberView;
	/**
	 * Sender info resolved by bindMessage for left rows only. When present, setNameAndSex,
	 * setAvatar and setVerifyDriver prefer it over the message's own fields.
	 */
	UserBaseInfo userInfo;

	/**
	 * Only captures message state, since no child views exist yet; the subclasses' create methods
	 * then call setContentType and onFinishInflate in that order.
	 */
	public BaseMessageView(Context context, MsgV3 msg) {
		super(context);
		this.msg = msg;
		this.context = context;
		msgId = msg.get_id();
		msgStatus = msg.getMsg_status();
		if (msg.getMsg_biz_type()== 6){
			isShowReceive = true;
		}
		Logger.logWarn("BaseMessageView", "send_status" + msgStatus);
	}

	/**
	 * Left rows only. The name comes from the group member nickname, else the friend alias or nick
	 * from the local user table, else a non-empty backup nick, else the cached user nick; without
	 * cached info it stays the message's nick. Sex also prefers cached info: 1 and 2 pick an icon,
	 * -1 hides it, and other values leave the view as it was.
	 */
	private void setNameAndSex(MsgV3 msg) {
		if (viewType == 0) {
			if (groupMemberView != null) {
				// This overrides the GONE that setGroupMemberInfo sets just before calling here,
				// so biz types 1, 2 and 5 end up showing the name.
				groupMemberView.setVisibility(VISIBLE);
				String msgName = msg.getUser_nick();

				if (userInfo != null) {
					msgName = userInfo.getUser_nick();
					if (!TextUtils.isEmpty(userInfo.getGroup_member_nick())) {
						msgName = userInfo.getGroup_member_nick();
					}else{
						// 1. 查看是否是好友（有则好友显示备注、昵称）
						User user = UserDao.getUserInUserInfo(getContext(), this.msg.getMsg_from());
						// A friend's alias wins over the nick. The nick is used even when empty,
						// which then falls through to the placeholder.
						if (user != null) {
							if (!TextUtils.isEmpty(user.alias)) {
								msgName = user.alias;
							} else {
								msgName = user.nick;
							}
						} else {
							if (!TextUtils.isEmpty(userInfo.getBak_nick())) {
								msgName = userInfo.getBak_nick();
							}
						}
					}
				}
				// Trimmed so that a whitespace-only name counts as empty and shows the fixed
				// placeholder.
				if (msgName != null) {
					msgName = msgName.trim();
				}
				if (!TextUtils.isEmpty(msgName)) {
					groupMemberView.setNameView(msgName);
				} else {
					groupMemberView.setNameView("未知");
				}

				int sex = msg.getSex();
				if (userInfo != null) {
					sex = userInfo.getSex();
				}
				if (sex != -1) {
					if (sex == 1) {
						groupMemberView.setSexIcon(R.drawable.ic_sex_men);
					} else if (sex == 2) {
						groupMemberView.setSexIcon(R.drawable.ic_sex_woman);
					}
				} else {
					groupMemberView.hideSex();
				}
			}
		}
	}

	/**
	 * By default the content is a single text view; subclasses override this to put their own
	 * layout into contentLayout, which initViews has already found.
	 */
	protected void inflateContent() {
		contentView = (TextView) inflate(getContext(),
				R.layout.normal_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(contentView);
	}

	/**
	 * Maps type and direction to a layout. Types 13 to 16 give middle (2), 11 gives notification
	 * (3), and any other type gives right (1) when the send state is 2, else left (0). Example:
	 * content type 1 with send state 2 gives viewType 1 and the right stub.
	 */
	public void setContentType(int contentType, int msgSendState) {
		this.contentType = contentType;

		switch (contentType) {
		case 13:
		case 14:
		case 15:
		case 16: {
			viewType = 2;
			stubId = R.id.middle_stub;
		}
			break;

		case 11: {
			viewType = 3;
			stubId = R.id.middle_notification_stub;
		}
			break;
		default: {
			if (msgSendState == 2) {
				viewType = 1;
				stubId = R.id.right_stub;
			} else {
				viewType = 0;
				stubId = R.id.left_stub;
			}
		}
			break;

		}
	}

	/**
	 * Empty here; bindMessage does not call it.
	 */
	public void onBindMessage(MsgV3 msg) {

	}

	/**
	 * For left rows, sender info is read from the cache, keyed by sender and recipient for biz
	 * type 5 and by sender with -1 otherwise. On a miss it falls back to the info carried on the
	 * message and saves that for later lookups.
	 */
	public void bindMessage(MsgV3 msg, long previousTime) {

		if (viewType == 0) {
			if (msg.getMsg_biz_type() == 5) {
				userInfo = UserInfoCache.getInstance().getUserInfo(
						msg.getMsg_from(), msg.getMsg_to());
			} else {
				userInfo = UserInfoCache.getInstance().getUserInfo(
						msg.getMsg_from(), -1);
			}
			if (userInfo == null) {
				userInfo = msg.getUserBaseInfo();
				if (userInfo != null) {
					UserBaseInfoUtils.saveUserBaseInfo(userInfo);
				}
			}
		}

		// The division by 60000 truncates. A gap of 5 min 59 s gives 5 and hides the line, while 6
		// min gives 6 and shows it. A previousTime of 0 always shows the line, and a negative gap
		// hides it.
		if (previousTime != 0
				&& (msg.getMsg_time() - previousTime) / (1000 * 60) <= 5) {
			dateLine.setVisibility(View.GONE);
		} else {
			dateLine.setVisibility(View.VISIBLE);
			dateLine.setmTime(DateUtils.formatChatTime(new Date(msg
					.getMsg_time())));

			// Distance is shown only on received (sendorreceive 1) biz type 6 messages.
			if (msg.getMsg_biz_type() == 6
					&& msg.getMsg_sendorreceive() == 1) {
				dateLine.setDistance(msg.getMsg_distance());
			} else {
				dateLine.hideDistance();
			}
		}
	}

	protected boolean isHttpUrl(String url) {
		return !TextUtils.isEmpty(url) && url.startsWith("http://");
	}

	/**
	 * Fields for widgets the chosen layout lacks stay null, so callers must check viewType.
	 * Notification rows (3) get no avatar. Left and right rows get the verify icon and tag. Right
	 * rows add loading, a tap-to-resend error mark and the send state. Left rows add the red tag
	 * and group member view. Middle rows add their info and action widgets.
	 */
	protected void initViews() {
		dateLine = (DateLine) findViewById(R.id.dateline);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		if (viewType != 3) {
			avatarView = (CircleNetWorkImageView) findViewById(R.id.user_avatar_view);
			avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
			avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);

			if (viewType == 1 || viewType == 0) {
				driverVerifyIcon = (ImageView) findViewById(R.id.verify_driver);
				tagText = (TextView) findViewById(R.id.tag_text);
			}

			if (viewType == 1) {
				loadingView = findViewById(R.id.loading);
				errorView = findViewById(R.id.error);
				// Tapping the error mark calls onResend through clickListener, which must be set
				// by then.
				errorView
				.setOnClickListener(new ResendMessageClickListener(this));
				sendStateView = (ImageView) findViewById(R.id.send_status);
				sendStateView.setVisibility(View.GONE);
			}

			if (viewType == 0) {
				redTagView = findViewById(R.id.redTag);
				groupMemberView = (GroupMemberView) findViewById(R.id.group_member_layout);
			}

			if (viewType == 2) {
				middleContentView = (TextView) findViewById(R.id.middleContentInfo);
				middleActionFlagView = (ImageView) findViewById(R.id.middleActionFlag);
				middleActionTextView = (TextView) findViewById(R.id.middleActionText);
				middleArrowView = findViewById(R.id.middleArrow);
			}
		}

		checkStateView = (ImageView) findViewById(R.id.checkState);
		// Content is inflated last because subclass overrides rely on contentLayout being found.
		inflateContent();
	}


	public ImageView getCheckState() {
		return checkStateView;
	}

	public TextView getContentView() {
		return contentView;
	}

	public View getError() {
		return errorView;
	}

	public ImageView getImageView() {
		return null;
	}

	public boolean getIsShowReceive() {
		return isShowReceive;
	}

	public View getLoading() {
		return loadingView;
	}

	public View getRedTag() {
		return redTagView;
	}

	public ImageView getSendState() {
		return sendStateView;
	}

	public int getViewType() {
		return viewType;
	}

	public int get_msg_id() {
		return msgId;
	}

	/**
	 * Guards against a second onFinishInflate call adding the item layout again.
	 */
	private boolean inflated = false;

	@Override
	protected void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			// Attaches the shared item layout to this view, then inflates into it the stub chosen
			// by setContentType.
			View rootView = inflate(getContext(),
					R.layout.base_message_listitem, this);
			ViewStub stub = (ViewStub) rootView.findViewById(stubId);
			stub.inflate();
			initViews();
		}

		super.onFinishInflate();
	}

	/**
	 * Left rows use the cached sender's avatar and id, or the message sender id when nothing is
	 * cached. Biz type 10 instead gets no url and id -1. Right rows use the logged-in user's
	 * avatar and id. Any url that is not http shows the default image (a robot icon for biz type
	 * 10), and an id of -1 makes the avatar tap do nothing.
	 */
	protected void setAvatar(MsgV3 msg) {
		String url = "";
		int userId = -1;
		if (viewType == 0) {
			url = userInfo == null ? "" : userInfo.getUser_avatar();
			if (msg.getMsg_biz_type() == 10) {
				url = "";
			} else {
				userId = userInfo == null ? msg.getMsg_from() : userInfo.getUser_id();
			}
		} else if (viewType == 1) {
			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				url = SharedPrefs.OwnUserConfig.getUserInfo().avatar;
				userId = SharedPrefs.OwnUserConfig.getId();
			}
		}
		Log.i("test","msg avatar :" +url);
		ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
		if (isHttpUrl(url)) {
			avatarView.setImageUrl(url, imageLoader);
		} else {
			if (msg.getMsg_biz_type() == 10) {
				avatarView.setDefaultImageResId(R.drawable.msg_haha_robot);
			} else {
				avatarView
				.setDefaultImageResId(R.drawable.user_default_avatar_circle);
			}
			avatarView.setImageUrl(null, imageLoader);
		}


		avatarView.setOnClickListener(new AvatarClickListener(this,userId));
	}


	/**
	 * Left rows only. The group member view and its distance are hidden for every biz type; for 1,
	 * 2 and 5, setNameAndSex then shows the view with a name and sex.
	 */
	protected void setGroupMemberInfo(MsgV3 msg) {
		if (viewType == 0) {
			int biz_type = msg.getMsg_biz_type();

			switch (biz_type) {
			case 1:
			case 2:
			case 5:
				groupMemberView.setVisibility(View.GONE);
				groupMemberView.hideDistance();
				setNameAndSex(msg);
				break;

			default:
				groupMemberView.setVisibility(View.GONE);
				groupMemberView.hideDistance();
				break;
			}

		}
	}

	/**
	 * The resend, image and location click handlers read this listener, so set it before those
	 * views can be tapped.
	 */
	public void setOnClickCheckListener(MessageClickListener listener) {
		clickListener = listener;
	}

	/**
	 * A cached verify flag overrides the message's flag. Left rows show the driver icon for 1 and
	 * the passenger icon otherwise; other rows hide the icon if it exists.
	 */
	protected void setVerifyDriver(MsgV3 msg) {
		int verifyDriver = msg.getUser_driver_verify();

		if (userInfo != null) {
			verifyDriver = userInfo.getUser_driver_verify();
		}

		if (viewType == 0) {
			if (verifyDriver == 1) {
				driverVerifyIcon.setImageResource(R.drawable.icon_user_driver);
			} else {
				driverVerifyIcon
				.setImageResource(R.drawable.icon_user_passenger);
			}
		} else {
			if (driverVerifyIcon != null) {
				driverVerifyIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 
	 * @Description 消息点击响应接口 
	 *
	 */
	public interface MessageClickListener {
		void onRouteCardClick(int msgId, int routeId, int cardPosition);

		void onVerifyResult(int msgId, int result);

		void onContentAction(int msgId, String content, int start, int end, int type);

		void onResend(int msgId);

		void showSwitchRoleDialog();

		void onVerifyPassClick(int msgId);

		void onVerifyConfirmClick(int msgId);

		void onVerifyRejectClick(int msgId);

		void onVerifyDenyClick(int msgId);

		boolean onAudioClick(AudioPlayingIcon icon, int msgId);

		boolean checkLogin();

		void onViewAction(View view, int msgId);

		void onLocationClick(String name, double latitude, double longititude);
	}
}
