/*
 * Opens the user info screen for the user id stored as the tapped view's tag; the tag must be an
 * Integer, or the cast fails.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.ui.contact.UserInfoActivity_;

class UserInfoClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder holder;

	UserInfoClickListener(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int userId = (Integer) v.getTag();
		UserInfoActivity_.createBuilder(holder.detailActivity).userId(userId).start();
	}

}
