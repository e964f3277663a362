/*
 * Click listener that forwards every click to the owning QuotePriceBottom_'s cancelBtn method,
 * ignoring the clicked view.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class BottomPrimaryClickListener implements View.OnClickListener {

    final QuotePriceBottom_ owner;

    BottomPrimaryClickListener(QuotePriceBottom_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancelBtn();
    }
}
