package com.torlatro.haha.ui.chat;

class SystemMsgLoadTask extends n.a.a.a_2.a_3 {
    final SystemMsgActivity_ activity;

    SystemMsgLoadTask(final SystemMsgActivity_ activity, String s, int i, String tag) {
        super(s, i, tag);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            activity.loadMsgsInBackground();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
