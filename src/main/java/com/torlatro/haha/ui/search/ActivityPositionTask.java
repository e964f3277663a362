package com.torlatro.haha.ui.search;

class ActivityPositionTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final int position;
    final SearchActivity_ activity;

    ActivityPositionTask(SearchActivity_ searchActivity_, String string, int n, String string2, int n2) {
        super(string, n, string2);
        this.activity = searchActivity_;
        this.position = n2;
    }

    @Override
    public void execute() {
        try {
            this.activity.superLoadHistory(this.position);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
