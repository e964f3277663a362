/*
 * Tap handler whose only action is calling cancelHideTimer on the activity.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

  final EditChatGroupActivity_ activity;

    @Override
    public void onClick(View v) {
      activity.cancelHideTimer();
    }

    SaveClickListener(EditChatGroupActivity_ activity) {
        this.activity = activity;
    }
}
