/*
 * Click listener that calls notifySearch on the nearby route head view it was built with, on every
 * click.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

class NearbyHeadFirstClickListener implements View.OnClickListener {
    final SearchNearbyRouteHeadView_ headView;

    NearbyHeadFirstClickListener(SearchNearbyRouteHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.notifySearch();
    }
}
