/*
 * Runnable that holds a message list and a loadMore flag and, when run, passes both unchanged to
 * the activity's appendMsgsOnUi.
 */
package com.torlatro.haha.ui.chat;

import java.util.List;

class SystemMsgAppendRunnable implements Runnable {
    final List data;
    final SystemMsgActivity_ activity;
    final boolean loadMore;

    SystemMsgAppendRunnable(final SystemMsgActivity_ activity, final List data, final boolean loadMore) {
        this.activity = activity;
        this.data = data;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        activity.appendMsgsOnUi(data, loadMore);
    }
}
