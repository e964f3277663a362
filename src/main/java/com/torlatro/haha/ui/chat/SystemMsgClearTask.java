/*
 * Background task that runs the activity's loadMoreMsgsInBackground; id, delay and serial go to
 * the AndroidAnnotations executor for cancelling, delaying and ordering.
 */
package com.torlatro.haha.ui.chat;

class SystemMsgClearTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SystemMsgActivity_ activity;

    SystemMsgClearTask(final SystemMsgActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadMoreMsgsInBackground();
        } catch (Throwable e) {
            // Throwables are passed to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
