package com.torlatro.haha.ui.trade;

import com.android.volley.Response;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.service.NetworkService;

class TradeVerifySuccessListener implements Response.Listener<ResultData<Integer>> {
    final TradeVerifyActivity activity;

    TradeVerifySuccessListener(TradeVerifyActivity tradeVerifyactivity) {
        this.activity = tradeVerifyactivity;
    }

    @Override
    public void onResponse(ResultData<Integer> resultdata) {
        int i = 0;
        if (resultdata != null) {
            i = resultdata.getData().intValue();
            NetworkService.handleMsgList(activity, resultdata.getMsgList());
        }
        TradeOrderSuccessActivity_.builder(activity).tradeId(String.valueOf(i))
                .action(activity.action)
                .start();
        activity.finish();
    }
}
