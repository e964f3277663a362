/*
 * Click listener that ignores which view was clicked and calls the activity's showClearConfirm.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class ChatDetailFirstClickListener implements View.OnClickListener {
    final SingleChatDetailActivity_ activity;

    ChatDetailFirstClickListener(SingleChatDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClearConfirm();
    }
}
