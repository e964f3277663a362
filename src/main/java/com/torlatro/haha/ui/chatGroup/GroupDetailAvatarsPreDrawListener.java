/*
 * Draws the member avatar row into the detail screen's container with the activity's size and
 * spacing, waiting until just before the container's next draw.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.ViewTreeObserver;

import com.torlatro.haha.R;
import com.torlatro.haha.util.ViewUtils;

class GroupDetailAvatarsPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	final ChatGroupDetailBinder holder;

	GroupDetailAvatarsPreDrawListener(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onPreDraw() {
		// Unregistering first makes this run only once.
		holder.detailActivity.memberAvatarsContainer.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		ViewUtils.showCircleImages(holder.detailActivity,
				holder.group.getMemberAvatarsList(),
				holder.detailActivity.memberAvatarsContainer,
				holder.detailActivity.memberAvatarSize,
				holder.detailActivity.avatarSpacing,
				R.drawable.user_default_avatar_circle);
		// False cancels this draw pass, so the next pass shows the added avatars.
		return false;
	}
}
