package com.torlatro.haha.ui.route;

import android.view.View;

class CommutingGroupClickListener implements View.OnClickListener {

    final SelectGroupActivity activity;

    CommutingGroupClickListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleCommuting(SelectGroupActivity.asItem(view));
    }
}
