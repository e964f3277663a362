/*
 * Draws the member avatar row only when its container is about to be drawn, after layout has run,
 * and then makes the whole row open the member list on tap.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.ViewTreeObserver;

import com.torlatro.haha.R;
import com.torlatro.haha.util.ViewUtils;

class AvatarsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final DeleteGroupConfirmActivity activity;
  

  @Override
  public boolean onPreDraw() {
      
    // Removed first so the avatars are drawn once, even though adding them starts further layout
    // and draw passes.
    activity.avatarsContainer.getViewTreeObserver().removeOnPreDrawListener(this);
    ViewUtils.showCircleImages(activity, activity.chatGroup.getMemberAvatarsList(), activity.avatarsContainer, activity.avatarSize, activity.avatarSpacing, R.drawable.user_default_avatar_circle);
    activity.avatarsContainer.setOnClickListener(new AvatarsClickListener(this));
    // Returning false cancels this draw pass, so the next frame includes the new avatars.
    return false;
  }
    AvatarsPreDrawListener(DeleteGroupConfirmActivity activity) {
        this.activity = activity;
    }
}
