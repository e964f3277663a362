package com.torlatro.haha.ui.view;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

    final TradeItemView2 owner;

    CancelOrderClickListener(TradeItemView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancelTrade();
    }
}
