package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseRouteTimeClickListener implements View.OnClickListener {

    final ReleaseRouteActivity_ activity;

    ReleaseRouteTimeClickListener(ReleaseRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goTimePage();
    }
}
