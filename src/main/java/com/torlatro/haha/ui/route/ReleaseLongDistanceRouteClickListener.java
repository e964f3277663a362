package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseLongDistanceRouteClickListener implements View.OnClickListener {

    final ReleaseLongDistanceRouteActivity_ activity;

    ReleaseLongDistanceRouteClickListener(ReleaseLongDistanceRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goTimePage();
    }
}
