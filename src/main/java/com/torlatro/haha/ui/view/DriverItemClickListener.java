package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * “处理订单”按钮
 */
class DriverItemClickListener implements View.OnClickListener {

    final DriverOrderListItemView_ itemView;

    DriverItemClickListener(DriverOrderListItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.showProcessDialog();
    }
}
