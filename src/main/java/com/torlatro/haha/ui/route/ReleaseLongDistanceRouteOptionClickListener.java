package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseLongDistanceRouteOptionClickListener implements View.OnClickListener {

    final ReleaseLongDistanceRouteActivity_ activity;

    ReleaseLongDistanceRouteOptionClickListener(ReleaseLongDistanceRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goSinglePricePage();
    }
}
