/*
 * Click listener that forwards every click to the owning QuotePriceBottom_'s okBtn method,
 * ignoring the clicked view.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class BottomSecondaryClickListener implements View.OnClickListener {

    final QuotePriceBottom_ owner;

    BottomSecondaryClickListener(QuotePriceBottom_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.okBtn();
    }
}
