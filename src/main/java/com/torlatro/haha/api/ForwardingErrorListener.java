/*
 * Wraps an ErrorCallback and passes each error code and message straight to it, unchanged.
 */
package com.torlatro.haha.api;

class ForwardingErrorListener implements BaseRequest.ErrorCallback {

    final BaseRequest.ErrorCallback listener;

    ForwardingErrorListener(BaseRequest.ErrorCallback mListener) {
        listener = mListener;
    }

    @Override
    public void onError(int code, String error) {
        listener.onError(code, error);
    }

}
