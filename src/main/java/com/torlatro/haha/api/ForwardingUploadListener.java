/*
 * A ResultHandler that relays both onResult and onResultString calls, with their codes and
 * payloads unchanged, to the handler given at construction.
 */
package com.torlatro.haha.api;

final class ForwardingUploadListener extends ResultHandler {
    final ResultHandler listener;

    ForwardingUploadListener(ResultHandler mListener) {
        listener = mListener;
    }

    @Override
    public void onResult(int code, Object data) {
        listener.onResult(code, data);
    }

    @Override
    public void onResultString(int code, String result) {
        listener.onResultString(code, result);
    }
}
