/*
 * Click listener that calls the search activity's chooseTime and nothing else; which view was
 * clicked does not matter.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchMapClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchMapClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.chooseTime();
    }
}
