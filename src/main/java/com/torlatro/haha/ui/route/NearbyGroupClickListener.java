package com.torlatro.haha.ui.route;

import android.view.View;

class NearbyGroupClickListener implements View.OnClickListener {

    final SelectGroupActivity activity;

    NearbyGroupClickListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleNearby(SelectGroupActivity.asItem(view));
    }
}
