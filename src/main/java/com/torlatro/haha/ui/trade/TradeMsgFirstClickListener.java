/*
 * Forwards a click to onUseDiscountClick on the trade message activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeMsgFirstClickListener implements android.view.View.OnClickListener {
    final TradeMsgDetailActivity_ activity;

    TradeMsgFirstClickListener(TradeMsgDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onUseDiscountClick();
    }
}
