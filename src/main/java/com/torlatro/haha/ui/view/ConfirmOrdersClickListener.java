package com.torlatro.haha.ui.view;

import android.view.View;

class ConfirmOrdersClickListener implements View.OnClickListener {

    final TradeItemView2 owner;

    ConfirmOrdersClickListener(TradeItemView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showTradeConfirmDialog();
    }
}
