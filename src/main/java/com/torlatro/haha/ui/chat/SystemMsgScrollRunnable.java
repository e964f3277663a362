/*
 * Runnable that holds a list position and, when run, passes it to the activity's deleteMsgAtOnUi.
 */
package com.torlatro.haha.ui.chat;

class SystemMsgScrollRunnable implements Runnable {
    final SystemMsgActivity_ activity;
    final int position;

    SystemMsgScrollRunnable(final SystemMsgActivity_ activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.deleteMsgAtOnUi(position);
    }
}
