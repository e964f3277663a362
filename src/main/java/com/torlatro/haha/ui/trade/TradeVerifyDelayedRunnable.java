/*
 * Runnable that holds a chosen insurant and, when it runs, hands it with the activity to
 * callSuperOnInsurantChosen, so the choice is applied later.
 */
package com.torlatro.haha.ui.trade;

import com.app.model.detail.Insurant;

class TradeVerifyDelayedRunnable implements Runnable {
    final TradeVerifyActivity_ activity;
    final Insurant result;

    TradeVerifyDelayedRunnable(TradeVerifyActivity_ activity, Insurant insurant) {
        this.activity = activity;
        this.result = insurant;
    }

    @Override
    public void run() {
        TradeVerifyActivity_.callSuperOnInsurantChosen(activity, result);
    }
}
