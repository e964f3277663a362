/*
 * Runnable that calls the activity's updateSendStatus with the start and end stored at
 * construction, in that order.
 */
package com.torlatro.haha.ui.chat;

class ChatRangeRunnable implements Runnable {

    final ChatActivityV2_ activity;
    final int start;
    final int end;

    ChatRangeRunnable(final ChatActivityV2_ activity, final int start, final int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        activity.updateSendStatus(start, end);
    }
}
