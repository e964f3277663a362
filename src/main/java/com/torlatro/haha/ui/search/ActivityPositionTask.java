/*
 * Background task that calls the activity's superLoadHistory with the position fixed at
 * construction; id, delay and serial go unchanged to the base Task, which schedules execute.
 */
package com.torlatro.haha.ui.search;

class ActivityPositionTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final int position;
    final SearchActivity_ activity;

    ActivityPositionTask(SearchActivity_ activity, String id, int delay, String serial, int position) {
        super(id, delay, serial);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void execute() {
        try {
            this.activity.superLoadHistory(this.position);
            return;
        }
        catch (Throwable throwable) {
            // Any throwable, errors included, goes to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
