/*
 * Forwards a click to cancelHideTimer on the trade detail activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeDetailFourthClickListener implements android.view.View.OnClickListener {
    final TradeDetailActivity_ activity;

    TradeDetailFourthClickListener(TradeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelHideTimer();
    }
}
