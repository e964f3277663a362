package com.torlatro.haha.ui.search;

import com.torlatro.haha.model.SearchHistory;

class SearchHistoryTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SearchHistory history;
    final SearchActivity_ activity;

    SearchHistoryTask(SearchActivity_ searchActivity_, String string, int n, String string2, SearchHistory searchHistory) {
        super(string, n, string2);
        this.activity = searchActivity_;
        this.history = searchHistory;
    }

    @Override
    public void execute() {
        try {
            this.activity.superSaveHistoryRecord(this.history);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
