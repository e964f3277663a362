package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * “评价乘客”按钮
 */
class DriverItemSecondClickListener implements View.OnClickListener {

    final DriverOrderListItemView_ itemView;

    DriverItemSecondClickListener(DriverOrderListItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.showScoreDialog();
    }
}
