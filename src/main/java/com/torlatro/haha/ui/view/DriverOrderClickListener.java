/*
 * Forwards a click on whatever view it is attached to into the owning DriverOrderListItemView_'s
 * processTrade call.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class DriverOrderClickListener implements View.OnClickListener {
    final DriverOrderListItemView_ owner;

    DriverOrderClickListener(DriverOrderListItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View paramView) {
        owner.processTrade();
    }
}
