package com.torlatro.haha.ui.route;

import android.view.View;

class AddMiddlePointClickListener implements View.OnClickListener {

    final SetRouteAddressActivity activity;

    AddMiddlePointClickListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chooseMiddlePoint();
    }
}
