/*
 * Background task that runs the activity's superRefreshHistory; the base Task receives the id,
 * delay and serial that control its scheduling.
 */
package com.torlatro.haha.ui.search;

class SearchRefreshTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SearchActivity_ activity;

    SearchRefreshTask(SearchActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            this.activity.superRefreshHistory();
            return;
        }
        catch (Throwable throwable) {
            // Failures go to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
