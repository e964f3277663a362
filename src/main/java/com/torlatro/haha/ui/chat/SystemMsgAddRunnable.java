/*
 * Runnable that holds one message and, when run, passes it to the activity's updateMsgOnUi.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.MsgV3;

class SystemMsgAddRunnable implements Runnable {
    final MsgV3 msg;
    final SystemMsgActivity_ activity;

    SystemMsgAddRunnable(final SystemMsgActivity_ activity, final MsgV3 msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.updateMsgOnUi(msg);
    }
}
