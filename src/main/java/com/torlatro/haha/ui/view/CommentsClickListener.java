package com.torlatro.haha.ui.view;

import android.view.View;

class CommentsClickListener implements View.OnClickListener {

    final TradeItemView2 owner;

    CommentsClickListener(TradeItemView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openScorePage();
    }
}
