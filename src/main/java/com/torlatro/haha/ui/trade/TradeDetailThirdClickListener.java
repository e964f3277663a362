/*
 * Forwards a click to removeTipView on the trade detail activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeDetailThirdClickListener implements android.view.View.OnClickListener {
    final TradeDetailActivity_ activity;

    TradeDetailThirdClickListener(TradeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.removeTipView();
    }
}
