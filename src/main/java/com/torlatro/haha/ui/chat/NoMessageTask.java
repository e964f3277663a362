package com.torlatro.haha.ui.chat;

class NoMessageTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SingleChatDetailActivity_ activity;
    final boolean isTop;

    NoMessageTask(final SingleChatDetailActivity_ activity, String s, int i, String tag, final boolean isTop) {
        super(s, i, tag);
        this.activity = activity;
        this.isTop = isTop;
    }

    @Override
    public void execute() {
        try {
            activity.updateNoMessageSetting(isTop);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
