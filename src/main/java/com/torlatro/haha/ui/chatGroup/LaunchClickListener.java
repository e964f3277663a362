/*
 * Tap handler whose only action is calling getPageName on the activity; the returned value is not
 * used.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class LaunchClickListener implements View.OnClickListener {

  final EditChatGroupActivity_ activity;

    @Override
    public void onClick(View v) {
      activity.getPageName();
    }

    LaunchClickListener(EditChatGroupActivity_ activity) {
        this.activity = activity;
    }
}
