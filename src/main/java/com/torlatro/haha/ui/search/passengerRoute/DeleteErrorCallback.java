/*
 * Handles a failed delete request from RecommendPassengerRouteFragment by closing the loading
 * dialog that deleteItem opened and passing the status code and message to
 * BaseRequest.showToastForCode.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DeleteErrorCallback implements BaseRequest.ErrorCallback {

    final RecommendPassengerRouteFragment fragment;

    DeleteErrorCallback(RecommendPassengerRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int statusCode, String message) {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        if (!BaseRequest.showToastForCode(fragment.getActivity(), statusCode,
                message)) {
        }
    }
}
