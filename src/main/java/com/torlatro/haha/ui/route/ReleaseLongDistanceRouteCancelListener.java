package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseLongDistanceRouteCancelListener implements View.OnClickListener {

    final ReleaseLongDistanceRouteActivity_ activity;

    ReleaseLongDistanceRouteCancelListener(ReleaseLongDistanceRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goDatePage();
    }
}
