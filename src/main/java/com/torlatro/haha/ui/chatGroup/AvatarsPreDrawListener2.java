package com.torlatro.haha.ui.chatGroup;

import android.view.ViewTreeObserver;

import com.torlatro.haha.R;
import com.torlatro.haha.util.ViewUtils;

class AvatarsPreDrawListener2 implements
		ViewTreeObserver.OnPreDrawListener {
	final ChatGroupDetailBinder holder;

	AvatarsPreDrawListener2(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onPreDraw() {
		holder.detailActivity.avatarLayout.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		ViewUtils.showCircleImages(holder.detailActivity,
				holder.group.getMemberAvatarsList(),
				holder.detailActivity.avatarLayout,
				holder.detailActivity.avatarWidth,
				holder.detailActivity.avatarHeight,
				R.drawable.user_default_avatar_circle);
		return false;
	}
}
