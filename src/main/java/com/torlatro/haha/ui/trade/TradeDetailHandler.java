package com.torlatro.haha.ui.trade;

import android.os.Handler;
import android.os.Message;

class TradeDetailHandler extends Handler {
    final TradeDetailActivity activity;

    TradeDetailHandler(TradeDetailActivity tradedetailactivity) {
        this.activity = tradedetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
