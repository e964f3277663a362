package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.MsgV3;

class SystemMsgDeleteTask extends n.a.a.a_2.a_3 {
    final MsgV3 msg;
    final SystemMsgActivity_ activity;

    SystemMsgDeleteTask(final SystemMsgActivity_ activity, String s, int i, String tag, final MsgV3 msg) {
        super(s, i, tag);
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void a() {
        try {
            activity.deleteMsgInBackground(msg);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
