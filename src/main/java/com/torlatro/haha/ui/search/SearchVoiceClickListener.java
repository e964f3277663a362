/*
 * Click listener that forwards each click to the search activity's searchOnDuty, ignoring the view
 * passed in.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchVoiceClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchVoiceClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchOnDuty();
    }
}
