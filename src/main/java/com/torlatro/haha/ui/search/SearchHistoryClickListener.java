/*
 * Click listener whose only action is calling the search activity's searchOffDuty; the clicked
 * view is not used.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchHistoryClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchOffDuty();
    }
}
