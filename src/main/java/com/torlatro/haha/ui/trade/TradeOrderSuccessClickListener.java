/*
 * Forwards a click to onOkClick on the order success activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeOrderSuccessClickListener implements android.view.View.OnClickListener {
    final TradeOrderSuccessActivity_ activity;

    TradeOrderSuccessClickListener(TradeOrderSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOkClick();
    }
}
