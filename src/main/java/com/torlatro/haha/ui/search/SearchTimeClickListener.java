/*
 * Click listener that calls the search activity's confirmClearHistory on each click, regardless of
 * which view fired it.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchTimeClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchTimeClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmClearHistory();
    }
}
