/*
 * Forwards a click to openScoreActivity on the trade detail activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeDetailSecondClickListener implements android.view.View.OnClickListener {
    final TradeDetailActivity_ activity;

    TradeDetailSecondClickListener(TradeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreActivity();
    }
}
