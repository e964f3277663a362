/*
 * Runnable that holds an Intent and, when run, passes it to the activity's sendBroadcastOnUi.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;

class SystemMsgIntentRunnable implements Runnable {
    final Intent intent;
    final SystemMsgActivity_ activity;

    SystemMsgIntentRunnable(final SystemMsgActivity_ activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.sendBroadcastOnUi(intent);
    }
}
