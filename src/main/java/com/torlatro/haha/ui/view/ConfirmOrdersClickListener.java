/*
 * Click listener that forwards every click to the owning TradeItemViewBinder's inherited
 * showTradeConfirmDialog method; the clicked view is not used.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class ConfirmOrdersClickListener implements View.OnClickListener {

    final TradeItemViewBinder owner;

    ConfirmOrdersClickListener(TradeItemViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showTradeConfirmDialog();
    }
}
