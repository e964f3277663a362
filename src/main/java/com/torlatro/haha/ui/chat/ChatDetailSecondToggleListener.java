/*
 * Check-change listener that passes the button and its new checked state straight to the
 * activity's onShowNumChanged and keeps no state of its own.
 */
package com.torlatro.haha.ui.chat;

import android.widget.CompoundButton;

class ChatDetailSecondToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SingleChatDetailActivity_ activity;

    ChatDetailSecondToggleListener(SingleChatDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onShowNumChanged(buttonView, isChecked);
    }
}
