package com.torlatro.haha.api;

/**
 * Passes every callback on to the wrapped handler.
 */
final class ForwardingAdapter extends ResultHandler {
    /**
     * Target of both callbacks; it must be non-null because each call goes straight to it.
     */
    final ResultHandler delegate;

    ForwardingAdapter(final ResultHandler resultHandler) {
        delegate = resultHandler;
    }

    @Override
    public void onResult(int method, Object result) {
        // The method id and result are passed through unchanged, just as status code and content
        // are below.
        delegate.onResult(method, result);
    }

    @Override
    public void onResultString(int statusCode, String content) {
        delegate.onResultString(statusCode, content);
    }
}
