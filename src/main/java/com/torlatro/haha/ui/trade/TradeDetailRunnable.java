package com.torlatro.haha.ui.trade;

class TradeDetailRunnable implements Runnable {
    final TradeDetailActivity activity;

    TradeDetailRunnable(TradeDetailActivity tradedetailactivity) {
        activity = tradedetailactivity;
    }

    @Override
    public void run() {
        activity.requestTradeDetail();
    }
}
