/*
 * Click listener that forwards every click to the owning TradeItemViewBinder's inherited
 * showContactDialog method, ignoring the clicked view.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class ContactClickListener implements View.OnClickListener {

    final TradeItemViewBinder owner;

    ContactClickListener(TradeItemViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showContactDialog();
    }
}
