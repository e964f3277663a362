/*
 * Click listener that forwards every click to the owning TradeItemViewBinder's inherited
 * openScorePage method, ignoring the clicked view.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class CommentsClickListener implements View.OnClickListener {

    final TradeItemViewBinder owner;

    CommentsClickListener(TradeItemViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openScorePage();
    }
}
