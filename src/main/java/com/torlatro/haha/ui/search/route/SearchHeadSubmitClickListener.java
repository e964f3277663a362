/*
 * Click listener that calls submitSearch on the route head view it was built with, on every click.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

class SearchHeadSubmitClickListener implements View.OnClickListener {
    final SearchRouteHeadView_ headView;

    SearchHeadSubmitClickListener(SearchRouteHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.submitSearch();
    }
}
