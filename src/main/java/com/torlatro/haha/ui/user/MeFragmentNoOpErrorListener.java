/*
 * Request error callback for MeFragment that ignores both the error code and the description, so a
 * failed request leaves the fragment unchanged.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class MeFragmentNoOpErrorListener implements BaseRequest.ErrorCallback {
    final MeFragment fragment;

    MeFragmentNoOpErrorListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String desc) {
        // NO_OP
    }
}
