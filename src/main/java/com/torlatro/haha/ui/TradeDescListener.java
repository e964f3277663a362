package com.torlatro.haha.ui;

import com.android.volley.Response;
import com.torlatro.haha.util.PageCache;

/**
 * 订单说明同步完成：保存最新的说明
 */
class TradeDescListener implements Response.Listener<String> {

    final MainActivity activity;

    TradeDescListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            PageCache.getInstance().putPage(MainActivity.class, "trade_desc", response);
        }
    }
}
