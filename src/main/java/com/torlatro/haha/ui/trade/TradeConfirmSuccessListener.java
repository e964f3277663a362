/*
 * On a successful confirm response it closes the dialog, sets the shared trade to status 2 and
 * broadcasts the success.
 */
package com.torlatro.haha.ui.trade;

import com.android.volley.Response;

class TradeConfirmSuccessListener implements Response.Listener<Integer> {
    final TradeConfirmDialog dialog;

    TradeConfirmSuccessListener(TradeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Integer integer) {
        // Errors while closing are ignored so the status update and broadcast below still happen.
        try {
            dialog.hideLoading();
            dialog.closeDialog();
        } catch (Exception e) { }
        dialog.trade.setTrade_status(2);
        dialog.broadcastSuccess();
        
    }
}
