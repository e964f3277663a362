/*
 * Receives the loaded trade message: it hides loading and, for a non-null result, marks the screen
 * as synced, stores the message and binds it to the views.
 */
package com.torlatro.haha.ui.trade;

import com.android.volley.Response;
import com.torlatro.haha.model.TradeMsg;
import com.torlatro.haha.model.TradeMsgItem;

import java.util.ArrayList;

class TradeMsgLoadListener implements Response.Listener<TradeMsg> {
    final TradeMsgDetailActivity activity;

    TradeMsgLoadListener(TradeMsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TradeMsg tradeMsg) {
        activity.hideLoading();
        if (null != tradeMsg) {
        	TradeMsgDetailActivity tradeMsgDetailActivity = activity;
            tradeMsgDetailActivity.syncWithServer = true;
            tradeMsgDetailActivity.tradeMsg = tradeMsg;
            ArrayList<TradeMsgItem> list = tradeMsg.getList();
            // The first list item becomes the current item only when the list is non-empty;
            // otherwise tradeMsgItem keeps its earlier value while binding still runs.
            if (list != null && !list.isEmpty())
                activity.tradeMsgItem = tradeMsg.getList().get(0);
            activity.bindTradeMsg();
        }
    }
}
