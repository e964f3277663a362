/*
 * Background task that calls the activity's loadMsgsPageInBackground with the message and top flag
 * captured at construction; id, delay and serial go to the executor's Task constructor.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.MsgV3;

class SystemMsgUpdateTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final MsgV3 msg;
    final SystemMsgActivity_ activity;
    final boolean top;

    SystemMsgUpdateTask(final SystemMsgActivity_ activity, String id, int delay, String serial, final MsgV3 msg, final boolean top) {
        super(id, delay, serial);
        this.activity = activity;
        this.msg = msg;
        this.top = top;
    }

    @Override
    public void execute() {
        try {
            // Any throwable is forwarded to the default uncaught-exception handler instead of
            // ending inside the executor.
            activity.loadMsgsPageInBackground(msg, top);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
