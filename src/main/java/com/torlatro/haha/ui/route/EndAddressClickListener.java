package com.torlatro.haha.ui.route;

import android.view.View;

class EndAddressClickListener implements View.OnClickListener {

    final SetRouteAddressActivity activity;

    EndAddressClickListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chooseEnd();
    }
}
