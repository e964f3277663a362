/*
 * Click listener that ignores the clicked view and calls the activity's openUserInfo.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatDetailSecondClickListener implements View.OnClickListener {
    final SingleChatDetailActivity_ activity;

    ChatDetailSecondClickListener(SingleChatDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUserInfo();
    }
}
