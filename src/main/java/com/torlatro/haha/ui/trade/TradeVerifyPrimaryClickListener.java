/*
 * Forwards a click to cancelHideTimer on the verify activity, keeping only the activity reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeVerifyPrimaryClickListener implements android.view.View.OnClickListener {
    final TradeVerifyActivity_ activity;

    TradeVerifyPrimaryClickListener(TradeVerifyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelHideTimer();
    }
}
