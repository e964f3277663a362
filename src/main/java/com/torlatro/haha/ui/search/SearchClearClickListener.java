/*
 * Click listener that ignores the clicked view and calls the search activity's searchCurrent.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchClearClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchCurrent();
    }
}
