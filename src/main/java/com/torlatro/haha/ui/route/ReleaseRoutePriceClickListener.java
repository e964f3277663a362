package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseRoutePriceClickListener implements View.OnClickListener {

    final ReleaseRouteActivity_ activity;

    ReleaseRoutePriceClickListener(ReleaseRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goSinglePricePage();
    }
}
