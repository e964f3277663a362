package com.torlatro.haha.ui.view;

import android.view.View;

class ContactClickListener implements View.OnClickListener {

    final TradeItemView2 owner;

    ContactClickListener(TradeItemView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showContactDialog();
    }
}
