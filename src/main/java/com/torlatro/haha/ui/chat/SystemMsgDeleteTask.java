/*
 * Background task that holds one message and passes it to the activity's deleteMsgInBackground
 * when it runs; id, delay and serial go to the executor's Task constructor.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.MsgV3;

class SystemMsgDeleteTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final MsgV3 msg;
    final SystemMsgActivity_ activity;

    SystemMsgDeleteTask(final SystemMsgActivity_ activity, String id, int delay, String serial, final MsgV3 msg) {
        super(id, delay, serial);
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void execute() {
        try {
            activity.deleteMsgInBackground(msg);
        } catch (Throwable e) {
            // Throwables go to the default handler, so a failure is reported instead of being
            // swallowed by the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
