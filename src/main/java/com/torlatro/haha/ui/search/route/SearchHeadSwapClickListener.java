/*
 * Click listener that calls swapPoints on the route head view it was built with, on every click.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

class SearchHeadSwapClickListener implements View.OnClickListener {
    final SearchRouteHeadView_ headView;

    SearchHeadSwapClickListener(SearchRouteHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.swapPoints();
    }
}
