package com.torlatro.haha.service;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.Logger;

/**
 * 常用线路加载失败：保留本地已有的线路
 */
class RouteErrorListener implements BaseRequest.ErrorCallback {

    final WorkService service;

    RouteErrorListener(WorkService service) {
        this.service = service;
    }

    @Override
    public void onError(int code, String msg) {
        Logger.logWarn("WorkService", "load quick routes failed, code:" + code + " msg:" + msg);
    }
}
