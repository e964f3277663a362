/*
 * On a successful verify submit it opens the order success screen with the new trade id and the
 * activity's action, then finishes the verify screen.
 */
package com.torlatro.haha.ui.trade;

import com.android.volley.Response;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.service.NetworkService;

class TradeVerifySuccessListener implements Response.Listener<ResultData<Integer>> {
    final TradeVerifyActivity activity;

    TradeVerifySuccessListener(TradeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultData<Integer> resultdata) {
        // With a null result the id stays 0 and no messages are sent, so the success screen opens
        // with trade id "0".
        int i = 0;
        if (resultdata != null) {
            i = resultdata.getData().intValue();
            NetworkService.sendSelfMessage(activity, resultdata.getMsgList());
        }
        TradeOrderSuccessActivity_.intent(activity).setTradeId(String.valueOf(i))
                .setAction(activity.action)
                .start();
        activity.finish();
    }
}
