/*
 * Handles a failed delete request in the recommend list: it dismisses the loading dialog and lets
 * BaseRequest.showToastForCode present the error for its code.
 */
package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

 class RecommendDeleteErrorListener implements BaseRequest.ErrorCallback {
     final RecommendRouteFragment fragment;

    RecommendDeleteErrorListener(RecommendRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String error) {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        if (!BaseRequest.showToastForCode(fragment.getActivity(), errorCode, error)) {

        }
    }
}
