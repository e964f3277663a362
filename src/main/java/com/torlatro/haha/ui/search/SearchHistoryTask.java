/*
 * Background task that passes one SearchHistory to the activity's superSaveHistoryRecord;
 * scheduling by id, delay and serial is left to the base Task.
 */
package com.torlatro.haha.ui.search;

import com.torlatro.haha.model.SearchHistory;

class SearchHistoryTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SearchHistory history;
    final SearchActivity_ activity;

    SearchHistoryTask(SearchActivity_ activity, String id, int delay, String serial, SearchHistory history) {
        super(id, delay, serial);
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void execute() {
        try {
            this.activity.superSaveHistoryRecord(this.history);
            return;
        }
        catch (Throwable throwable) {
            // A failure is passed to the default uncaught handler rather than thrown back into the
            // executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
