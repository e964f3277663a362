package com.torlatro.haha.ui.chat;

class SystemMsgClearTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SystemMsgActivity_ activity;

    SystemMsgClearTask(final SystemMsgActivity_ activity, String s, int i, String tag) {
        super(s, i, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadMoreMsgsInBackground();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
