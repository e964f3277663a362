package com.torlatro.haha.ui.search;

class ActivityPositionTask extends n.a.a.a_2.a_3 {
    final int position;
    final SearchActivity_ activity;

    ActivityPositionTask(SearchActivity_ searchActivity_, String string, int n, String string2, int n2) {
        super(string, n, string2);
        this.activity = searchActivity_;
        this.position = n2;
    }

    @Override
    public void a() {
        try {
            this.activity.loadHistory(this.position);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
