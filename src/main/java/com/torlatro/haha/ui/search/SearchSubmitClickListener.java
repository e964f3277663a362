/*
 * Click listener that only calls the search activity's cancelHideTimer, without looking at the
 * view that was clicked.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchSubmitClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.cancelHideTimer();
    }
}
