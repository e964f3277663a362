/*
 * Runnable that hands its stored message list to the activity's appendMessages each time it runs.
 */
package com.torlatro.haha.ui.chat;

import java.util.List;

class ChatMessagesRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final List messages;

    ChatMessagesRunnable(final ChatActivityV2_ activity, final List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void run() {
        activity.appendMessages(messages);
    }
}
