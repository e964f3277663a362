/*
 * Runnable that, when run, calls the activity's stopRefreshOnUi and does nothing else.
 */
package com.torlatro.haha.ui.chat;

class SystemMsgInitRunnable implements Runnable {
    final SystemMsgActivity_ activity;

    SystemMsgInitRunnable(final SystemMsgActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopRefreshOnUi();
    }
}
