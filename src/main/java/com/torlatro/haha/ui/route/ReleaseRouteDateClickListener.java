package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseRouteDateClickListener implements View.OnClickListener {

    final ReleaseRouteActivity_ activity;

    ReleaseRouteDateClickListener(ReleaseRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goDatePage();
    }
}
