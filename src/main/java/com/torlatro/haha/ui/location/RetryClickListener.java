/*
 * Retry button handler whose only action is calling the activity's removeTipView.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ChooseLocationActivity activity;

    RetryClickListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeTipView();
    }

}
