/*
 * Opens the member list when the avatar row is tapped, reaching the activity through the pre-draw
 * listener that installed this handler.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class AvatarsClickListener implements View.OnClickListener {

  final AvatarsPreDrawListener preDrawListener;

  @Override
  public void onClick(View v) {
      preDrawListener.activity.toMemberList();
  }

    AvatarsClickListener(AvatarsPreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }
}
