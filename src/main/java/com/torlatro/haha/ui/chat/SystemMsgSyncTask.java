package com.torlatro.haha.ui.chat;

class SystemMsgSyncTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SystemMsgActivity_ activity;

    SystemMsgSyncTask(final SystemMsgActivity_ activity, String s, int i, String tag) {
        super(s, i, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.syncMsgsInBackground();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
