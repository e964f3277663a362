package com.torlatro.haha.ui.route;

import android.view.View;

class StartAddressClickListener implements View.OnClickListener {

    final SetRouteAddressActivity activity;

    StartAddressClickListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chooseStart();
    }
}
