package com.torlatro.haha.ui;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.Logger;

/**
 * 订单说明同步失败：沿用上次保存的说明
 */
class TradeDescErrorCallback implements BaseRequest.ErrorCallback {

    final MainActivity activity;

    TradeDescErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        Logger.logWarn("MainActivity", "sync trade desc failed, code:" + code + " msg:" + msg);
    }
}
