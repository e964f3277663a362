package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.MsgV3;

class SystemMsgDeleteTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final MsgV3 msg;
    final SystemMsgActivity_ activity;

    SystemMsgDeleteTask(final SystemMsgActivity_ activity, String s, int i, String tag, final MsgV3 msg) {
        super(s, i, tag);
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void execute() {
        try {
            activity.deleteMsgInBackground(msg);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
