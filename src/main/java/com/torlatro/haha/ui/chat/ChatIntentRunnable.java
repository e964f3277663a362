/*
 * Runnable that hands its stored Intent to the activity's broadcast method each time it runs.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;

class ChatIntentRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final Intent intent;

    ChatIntentRunnable(final ChatActivityV2_ activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.broadcast(intent);
    }
}
