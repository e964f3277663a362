/*
 * Click listener that calls notifyStartPointClick on the route head view it was built with, on
 * every click.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

class SearchHeadStartPointClickListener implements View.OnClickListener {
    final SearchRouteHeadView_ headView;

    SearchHeadStartPointClickListener(SearchRouteHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.notifyStartPointClick();
    }
}
