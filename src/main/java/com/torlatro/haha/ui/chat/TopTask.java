/*
 * Background task that passes its isTop flag to the activity's updateTopSetting; id, delay and
 * serial go to the AndroidAnnotations executor.
 */
package com.torlatro.haha.ui.chat;

class TopTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SingleChatDetailActivity_ activity;
    final boolean isTop;

    TopTask(final SingleChatDetailActivity_ activity, String id, int delay, String serial, final boolean isTop) {
        super(id, delay, serial);
        this.activity = activity;
        this.isTop = isTop;
    }

    @Override
    public void execute() {
        try {
            activity.updateTopSetting(isTop);
        } catch (Throwable e) {
            // Throwables are forwarded to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
