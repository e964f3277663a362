/*
 * Runnable that holds a message list and a top flag and, when run, passes both to the activity's
 * setMsgsOnUi.
 */
package com.torlatro.haha.ui.chat;

import java.util.List;

class SystemMsgShowRunnable implements Runnable {
    final List data;
    final SystemMsgActivity_ activity;
    final boolean top;

    SystemMsgShowRunnable(final SystemMsgActivity_ activity, final List data, final boolean top) {
        this.activity = activity;
        this.data = data;
        this.top = top;
    }

    @Override
    public void run() {
        activity.setMsgsOnUi(data, top);
    }
}
