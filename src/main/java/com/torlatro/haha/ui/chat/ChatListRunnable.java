/*
 * Carries a message list and two flags to the activity's insertOlderMessages when run, passing
 * append and then fromStart in the same order the constructor takes them.
 */
package com.torlatro.haha.ui.chat;

import java.util.List;

class ChatListRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final List list;
    final boolean append;
    final boolean fromStart;

    ChatListRunnable(final ChatActivityV2_ activity, final List list,
                     final boolean append, final boolean fromStart) {
        this.activity = activity;
        this.list = list;
        this.append = append;
        this.fromStart = fromStart;
    }

    @Override
    public void run() {
        activity.insertOlderMessages(list, append, fromStart);
    }
}
