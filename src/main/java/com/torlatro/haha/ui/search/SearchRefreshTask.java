package com.torlatro.haha.ui.search;

class SearchRefreshTask extends n.a.a.a_2.a_3 {
    final SearchActivity_ activity;

    SearchRefreshTask(SearchActivity_ searchActivity_, String string, int n, String string2) {
        super(string, n, string2);
        this.activity = searchActivity_;
    }

    @Override
    public void a() {
        try {
            this.activity.refreshHistory();
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
