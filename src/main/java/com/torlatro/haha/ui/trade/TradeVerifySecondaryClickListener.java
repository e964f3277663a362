/*
 * Forwards a click to removeTipView on the verify activity, keeping only the activity reference.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeVerifySecondaryClickListener implements android.view.View.OnClickListener {
    final TradeVerifyActivity_ activity;

    TradeVerifySecondaryClickListener(TradeVerifyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.removeTipView();
    }
}
