package com.torlatro.haha.ui.route;

import android.view.View;

class ReleaseSuccessHomeClickListener implements View.OnClickListener {

    final ReleaseSuccessActivity_ activity;

    ReleaseSuccessHomeClickListener(ReleaseSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goHome();
    }
}
