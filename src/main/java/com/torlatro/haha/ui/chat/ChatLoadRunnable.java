/*
 * Runnable that calls the activity's loadPreviousMessages each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatLoadRunnable implements Runnable {

    final ChatActivityV2_ activity;

    ChatLoadRunnable(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPreviousMessages();
    }
}
