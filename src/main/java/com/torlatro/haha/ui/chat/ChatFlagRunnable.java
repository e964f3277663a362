/*
 * Runnable that passes its stored boolean to the activity's refreshNearbyChat each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatFlagRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final boolean flag;

    ChatFlagRunnable(final ChatActivityV2_ activity, final boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        activity.refreshNearbyChat(flag);
    }
}
