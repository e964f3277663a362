/*
 * Click listener that calls notifyEndPointClick on the route head view it was built with, on every
 * click.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

class SearchHeadEndPointClickListener implements View.OnClickListener {
    final SearchRouteHeadView_ headView;

    SearchHeadEndPointClickListener(SearchRouteHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.notifyEndPointClick();
    }
}
