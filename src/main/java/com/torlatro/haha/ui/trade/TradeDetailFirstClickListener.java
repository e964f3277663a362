/*
 * Forwards a click to showConfirmDialog on the trade detail activity, keeping only the activity
 * reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeDetailFirstClickListener implements android.view.View.OnClickListener {
    final TradeDetailActivity_ activity;

    TradeDetailFirstClickListener(TradeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog();
    }
}
