package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 点线路标题：看这条线路的全部订单
 */
class DriverHeadAltClickListener implements View.OnClickListener {

    final DriverOrderListItemHeadView_ headView;

    DriverHeadAltClickListener(DriverOrderListItemHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        headView.openTradeDetail();
    }
}
