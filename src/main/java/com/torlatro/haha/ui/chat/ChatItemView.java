/*
 * Shows one chat row: a round avatar, a title with an optional badge, and a background that
 * highlights chats with a positive sort_id. The child view fields are assigned only by
 * ChatItemViewFactory after it inflates the row layout, so setChat needs an instance built by that
 * factory. setChat stores the chat and then refreshes the avatar and the name. Either step can
 * report incomplete chat data to the ViewStatusListener.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.SharedPrefs;

public class ChatItemView extends RelativeLayout {

	CircleNetWorkImageView avatarView;

	TextView nameView;

	TextView timeView;

	TextView numberView;

	TextView infoView;

	ImageView unreadImageView;

	ImageView notNotifyIconView;

	private ChatV3 chat;

	ViewStatusListener viewStatusListener;

	public ChatItemView(Context context) {
		super(context);
		// Converts 65dp to pixels and rounds to the nearest pixel. At density 1.5, 97.5 + 0.5
		// truncates to 98; at density 2.0 it gives 130.
		int itemHeight = (int) (getResources().getDisplayMetrics().density * 65.0F + 0.5F);
		setMinimumHeight(itemHeight);
	}

	/**
	 * Maps msg_biz_type to the fixed icon shown for chats without a remote avatar. Types with no
	 * case, including 5 and 6, return 0.
	 */
	private int getMsgIconRes(int el) {
		int msgIcon = 0;
		switch (el) {
		case 8:
			msgIcon = R.drawable.msg_route;
			break;
		case 7:
			msgIcon = R.drawable.msg_request;
			break;
		case 2:
			msgIcon = R.drawable.msg_duty;
			break;
		case 4:
			msgIcon = R.drawable.msg_activity;
			break;
		case 3:
			msgIcon = R.drawable.msg_random;
			break;
		case 9:
			msgIcon = R.drawable.msg_system;
			break;
		case 1:
			msgIcon = R.drawable.msg_near;
			break;
		case 10:
			msgIcon = R.drawable.msg_haha_robot;
		}
		return msgIcon;
	}

	/**
	 * 刷新头像。首先刷新成默认头像，然后到服务器获取。
	 */
	private void refreshAvatar() {

		com.android.volley.toolbox.ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();

		// Types 5 and 6 load a remote avatar over a generic default image. Every other type shows
		// a fixed icon chosen by type and clears the URL.
		switch (chat.getMsg_biz_type()) {

		case 5:
		case 6:
			avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
			avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);

			String iconPath = chat.getAvatar();
			if (StringUtils.isNotEmpty(iconPath)) {
				avatarView.setImageUrl(iconPath, imageLoader);
			} else {
				// An empty path sets the URL to null instead of keeping one set for an earlier
				// chat, then reports the missing data.
				avatarView.setImageUrl(null, imageLoader);
				if (viewStatusListener != null) {
					viewStatusListener.onChatInfoMissing(chat);
				}
			}

			break;
		default:
			avatarView.setDefaultImageResId(getMsgIconRes(chat.getMsg_biz_type()));
			avatarView.setErrorImageResId(getMsgIconRes(chat.getMsg_biz_type()));
			avatarView.setImageUrl(null, imageLoader);
			break;
		}
	}

	/**
	 * 刷新名称。
	 */
	private void refreshName() {
		String chatTitle = ChatUtils.getChatTitle(this.chat);
		if (!TextUtils.isEmpty(chatTitle)) {
			nameView.setText(chatTitle);
		} else {
			if (viewStatusListener != null) {
				viewStatusListener.onChatInfoMissing(chat);
			}
			// Falls back to the numeric user id so the name is never blank. Both this check and
			// the avatar check can fire onChatInfoMissing, so one setChat may call the listener
			// twice.
			nameView.setText(String.valueOf(this.chat.getUser_id()));
		}

		Drawable nameDecorator = null;
		if (this.chat.getMsg_biz_type() == 5 && this.chat.getGroup_verified() == 1) {
			nameDecorator = getResources().getDrawable(R.drawable.group_verified);
			// setCompoundDrawables uses the drawable's own bounds, so they are set from its
			// minimum size here; otherwise the badge would have zero size.
			nameDecorator
					.setBounds(0, 0, nameDecorator.getMinimumWidth(), nameDecorator.getMinimumHeight());
		}
		// Passing null when the badge does not apply removes one left by an earlier chat.
		nameView.setCompoundDrawables(null, null, nameDecorator, null);
	}

	/**
	 * The chat is stored first because both refresh methods read this.chat.
	 */
	public void setChat(ChatV3 chat) {
		this.chat = chat;

		// A positive sort_id is highlighted only while the user is logged in; otherwise the row is
		// white.
		if (chat.getSort_id() > 0 && SharedPrefs.OwnUserConfig.isLoggedIn()) {
			setBackgroundColor(getResources().getColor(R.color.chat_view_top_color));
		} else {
			setBackgroundColor(Color.parseColor("#ffffff"));
		}

		refreshAvatar();
		refreshName();
	}

	public ChatV3 getChat() {
		return chat;
	}

	public void setViewStatusListener(ViewStatusListener viewStatusListener) {
		this.viewStatusListener = viewStatusListener;
	}

	public interface ViewStatusListener {
		/**
		 * 当chat被设置之后，如果有字段缺失，回调此方法到View的使用方。
		 * 
		 * @param chat
		 *            chat对象
		 */
		void onChatInfoMissing(ChatV3 chat);
	}
}
