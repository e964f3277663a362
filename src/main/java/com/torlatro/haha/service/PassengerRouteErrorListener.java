package com.torlatro.haha.service;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.Logger;

/**
 * 常用拼车请求加载失败：保留本地已有的请求
 */
class PassengerRouteErrorListener implements BaseRequest.ErrorCallback {

    final WorkService service;

    PassengerRouteErrorListener(WorkService service) {
        this.service = service;
    }

    @Override
    public void onError(int code, String msg) {
        Logger.logWarn("WorkService", "load quick passenger routes failed, code:" + code + " msg:" + msg);
    }
}
