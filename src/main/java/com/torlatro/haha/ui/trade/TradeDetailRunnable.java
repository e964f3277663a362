/*
 * Runnable that asks the trade detail activity to request the trade detail again when it runs.
 */
package com.torlatro.haha.ui.trade;

class TradeDetailRunnable implements Runnable {
    final TradeDetailActivity activity;

    TradeDetailRunnable(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestTradeDetail();
    }
}
