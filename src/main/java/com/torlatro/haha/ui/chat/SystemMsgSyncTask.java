/*
 * Background task that runs the activity's syncMsgsInBackground; id, delay and serial go to the
 * AndroidAnnotations executor.
 */
package com.torlatro.haha.ui.chat;

class SystemMsgSyncTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SystemMsgActivity_ activity;

    SystemMsgSyncTask(final SystemMsgActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.syncMsgsInBackground();
        } catch (Throwable e) {
            // Throwables are passed to the thread's default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
