/*
 * Forwards a click to submitOrder on the trade message activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeMsgSecondClickListener implements android.view.View.OnClickListener {
    final TradeMsgDetailActivity_ activity;

    TradeMsgSecondClickListener(TradeMsgDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitOrder();
    }
}
