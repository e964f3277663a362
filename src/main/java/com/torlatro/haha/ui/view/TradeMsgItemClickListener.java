package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 订单消息的处理按钮：打开订单消息详情
 */
class TradeMsgItemClickListener implements View.OnClickListener {

    final TradeMsgListItemView_ itemView;

    TradeMsgItemClickListener(TradeMsgListItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.onActionClick();
    }
}
