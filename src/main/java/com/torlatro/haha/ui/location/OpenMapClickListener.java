/*
 * Opens ChooseLocationByMapActivity, using ChooseLocationActivity's activity field both as the
 * Intent's Context and as the caller of startActivity.
 */
package com.torlatro.haha.ui.location;

import android.content.Intent;
import android.view.View;

class OpenMapClickListener implements View.OnClickListener {
    final ChooseLocationActivity activity;

    OpenMapClickListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.activity.startActivity(new Intent(activity.activity, ChooseLocationByMapActivity.class));
    }
}
