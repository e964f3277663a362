/*
 * Check-change listener that passes the toggled button and its new checked state unchanged to the
 * activity's onTopGroupChanged, so the activity does all the handling.
 */
package com.torlatro.haha.ui.chat;

import android.widget.CompoundButton;

class ChatDetailFirstToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SingleChatDetailActivity_ activity;

    ChatDetailFirstToggleListener(SingleChatDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onTopGroupChanged(buttonView, isChecked);
    }
}
