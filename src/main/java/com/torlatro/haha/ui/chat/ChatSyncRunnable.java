/*
 * Runnable that calls the activity's hideRefreshUI each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatSyncRunnable implements Runnable {

    final ChatActivityV2_ activity;

    ChatSyncRunnable(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideRefreshUI();
    }
}
