/*
 * Error callback for a work service request that keeps the service and ignores every error.
 */
package com.torlatro.haha.service;

import com.torlatro.haha.api.BaseRequest;

class EmptyWorkCallbackB implements BaseRequest.ErrorCallback {
    final WorkService service;

    EmptyWorkCallbackB(WorkService service) {
        this.service = service;
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
