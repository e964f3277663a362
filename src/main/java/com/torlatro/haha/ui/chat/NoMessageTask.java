/*
 * Background task that calls the activity's updateNoMessageSetting with the isTop flag it was
 * built with. The id, delay and serial go to the AndroidAnnotations BackgroundExecutor, which uses
 * them to cancel, delay and order tasks.
 */
package com.torlatro.haha.ui.chat;

class NoMessageTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SingleChatDetailActivity_ activity;
    final boolean isTop;

    NoMessageTask(final SingleChatDetailActivity_ activity, String id, int delay, String serial, final boolean isTop) {
        super(id, delay, serial);
        this.activity = activity;
        this.isTop = isTop;
    }

    @Override
    public void execute() {
        try {
            activity.updateNoMessageSetting(isTop);
        } catch (Throwable e) {
            // Any throwable is handed to the default uncaught-exception handler instead of ending
            // inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
