/*
 * Runnable that calls showRefreshUI on the ChatActivityV2 it holds.
 */
package com.torlatro.haha.ui.chat;

class ChatQRunnable implements Runnable {

    final ChatActivityV2 activity;

    ChatQRunnable(final ChatActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRefreshUI();
    }
}
