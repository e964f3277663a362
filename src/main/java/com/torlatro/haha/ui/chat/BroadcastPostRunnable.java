/*
 * Wraps a received Intent so that running this object later passes it unchanged to the activity's
 * handleBroadcast.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;

class BroadcastPostRunnable implements Runnable {
    final SingleChatDetailActivity_ activity;
    final Intent intent;

    BroadcastPostRunnable(SingleChatDetailActivity_ activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.handleBroadcast(intent);
    }
}
