/*
 * Runnable that calls the activity's updateNewMessageTip each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatUpdateRunnable implements Runnable {

    final ChatActivityV2_ activity;

    ChatUpdateRunnable(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateNewMessageTip();
    }
}
