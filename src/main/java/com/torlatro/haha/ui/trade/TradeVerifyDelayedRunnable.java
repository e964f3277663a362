package com.torlatro.haha.ui.trade;

import com.app.model.detail.Insurant;

class TradeVerifyDelayedRunnable implements Runnable {
    final TradeVerifyActivity_ activity;
    final Insurant result;

    TradeVerifyDelayedRunnable(TradeVerifyActivity_ tradeverifyactivity_, Insurant insurant) {
        this.activity = tradeverifyactivity_;
        this.result = insurant;
    }

    @Override
    public void run() {
        TradeVerifyActivity_.callSuperOnInsurantChosen(activity, result);
    }
}
