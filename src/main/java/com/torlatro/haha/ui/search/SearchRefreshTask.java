package com.torlatro.haha.ui.search;

class SearchRefreshTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final SearchActivity_ activity;

    SearchRefreshTask(SearchActivity_ searchActivity_, String string, int n, String string2) {
        super(string, n, string2);
        this.activity = searchActivity_;
    }

    @Override
    public void execute() {
        try {
            this.activity.superRefreshHistory();
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
