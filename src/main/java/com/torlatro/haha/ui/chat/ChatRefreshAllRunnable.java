/*
 * Runnable that calls refreshMessageView on the activity with a null argument each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatRefreshAllRunnable implements Runnable {

    final ChatActivityV2_ activity;

    ChatRefreshAllRunnable(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshMessageView(null);
    }
}
