/*
 * Runnable that carries a list and, when run, hands that same list object to the activity's
 * superShowHistory.
 */
package com.torlatro.haha.ui.search;

import java.util.ArrayList;

class SearchResultUpdateRunnable implements Runnable {
    final SearchActivity_ activity;
    final ArrayList list;

    SearchResultUpdateRunnable(SearchActivity_ searchActivity_, ArrayList arrayList) {
        this.activity = searchActivity_;
        this.list = arrayList;
    }

    @Override
    public void run() {
        this.activity.superShowHistory(this.list);
    }
}
