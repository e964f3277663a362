/*
 * Runnable that calls the activity's keepScrollPosition each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatScrollRunnable implements Runnable {
    final ChatActivityV2_ activity;

    ChatScrollRunnable(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.keepScrollPosition();
    }
}
