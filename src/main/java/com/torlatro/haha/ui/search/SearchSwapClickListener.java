/*
 * Click listener whose single effect is calling the search activity's removeTipView; the clicked
 * view is ignored.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

class SearchSwapClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchSwapClickListener(SearchActivity_ searchActivity_) {
        this.activity = searchActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.removeTipView();
    }
}
