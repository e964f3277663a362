package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 线路标题上的群图标：进入这趟车的群聊
 */
class DriverHeadClickListener implements View.OnClickListener {

    final DriverOrderListItemHeadView_ headView;

    DriverHeadClickListener(DriverOrderListItemHeadView_ headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        headView.enterChatGroup();
    }
}
