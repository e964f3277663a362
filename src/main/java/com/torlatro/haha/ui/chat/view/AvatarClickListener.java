/*
 * Opens the user info screen for the user behind a chat avatar when it is tapped, building the
 * launch from the message view's context.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

import com.torlatro.haha.ui.contact.UserInfoActivity_;

class AvatarClickListener implements View.OnClickListener{
	final BaseMessageView messageView;
	final int userId;
	
	AvatarClickListener(BaseMessageView view,int userId){
		messageView = view;
		this.userId = userId;
	}

	@Override
	public void onClick(View arg0) {
		// setAvatar passes -1 when it has no user id for the row, so such taps do nothing.
		if (userId != -1) {
			UserInfoActivity_.createBuilder(messageView.getContext()).userId(userId).start();
		}
	}
}
