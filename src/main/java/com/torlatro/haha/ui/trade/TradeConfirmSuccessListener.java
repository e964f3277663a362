package com.torlatro.haha.ui.trade;

import com.android.volley.Response;

class TradeConfirmSuccessListener implements Response.Listener<Integer> {
    final TradeConfirmDialog dialog;

    TradeConfirmSuccessListener(TradeConfirmDialog tradeconfirmdialog) {
        this.dialog = tradeconfirmdialog;
    }

    @Override
    public void onResponse(Integer integer) {
        try {
            dialog.hideLoading();
            dialog.closeDialog();
        } catch (Exception e) { }
        dialog.trade.setTrade_status(2);
        dialog.broadcastSuccess();
        
    }
}
