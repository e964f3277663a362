/*
 * Runnable that passes its stored index to the activity's markAudioRead each time it runs.
 */
package com.torlatro.haha.ui.chat;

class ChatIndexRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final int index;

    ChatIndexRunnable(final ChatActivityV2_ activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.markAudioRead(index);
    }
}
