/*
 * Click listener that forwards every click to the owning TradeItemViewBinder's inherited
 * cancelTrade method; the clicked view is not used.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

    final TradeItemViewBinder owner;

    CancelOrderClickListener(TradeItemViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancelTrade();
    }
}
