/*
 * Background task that runs MoreFragment_.runBackgroundTask for one fragment when the executor
 * schedules it, using the id, delay and serial passed to the task.
 */
package com.torlatro.haha.ui.more;

class BackgroundTaskAction extends org.androidannotations.api.BackgroundExecutor.Task {
    private final MoreFragment_ fragment;

    BackgroundTaskAction(MoreFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            MoreFragment_.runBackgroundTask(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
