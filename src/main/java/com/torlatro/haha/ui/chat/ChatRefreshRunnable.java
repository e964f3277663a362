/*
 * Runnable that calls the activity's refreshListUI each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatRefreshRunnable implements Runnable {

    final ChatActivityV2_ activity;

    ChatRefreshRunnable(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListUI();
    }
}
