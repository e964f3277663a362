/*
 * Handler tied to the trade detail activity whose handleMessage only passes each message to the
 * base Handler.
 */
package com.torlatro.haha.ui.trade;

import android.os.Handler;
import android.os.Message;

class TradeDetailHandler extends Handler {
    final TradeDetailActivity activity;

    TradeDetailHandler(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
