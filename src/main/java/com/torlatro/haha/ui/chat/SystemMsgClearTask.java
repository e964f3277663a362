package com.torlatro.haha.ui.chat;

class SystemMsgClearTask extends n.a.a.a_2.a_3 {
    final SystemMsgActivity_ activity;

    SystemMsgClearTask(final SystemMsgActivity_ activity, String s, int i, String tag) {
        super(s, i, tag);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            activity.clearMsgsInBackground();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
