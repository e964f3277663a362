package com.torlatro.haha.ui.view;

import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 联系车主里的“发消息”：没登录先登录
 */
class OrderContactClickListener implements View.OnClickListener {

	final PassengerOrderItemView itemView;
	final User user;

	OrderContactClickListener(PassengerOrderItemView itemView, User user) {
		this.itemView = itemView;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
			LoginActivity_.intent(itemView.getContext()).startForResult(1);
			return;
		}
		ChatUtils.openUserChat(itemView.getContext(), user.userId, user.nick, user.avatar);
	}
}
